/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * What the screen shows once a player stops.
 */
package com.hisilicon.dtv.play;

public enum EnStopType {
    BLACKSCREEN
}
