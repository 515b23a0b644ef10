/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Reminders and recordings booked on the DTV; the library books none.
 */
package com.hisilicon.dtv.book;

public class BookManager {
}
