/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The local DTV service; the library holds a reference only.
 */
package com.dolphin.dtv;

public class LocalDTV {
}
