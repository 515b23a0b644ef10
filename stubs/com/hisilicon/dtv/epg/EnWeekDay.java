/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Days of the week.
 */
package com.hisilicon.dtv.epg;

public enum EnWeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
