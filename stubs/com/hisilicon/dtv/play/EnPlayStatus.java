/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * States of a player.
 */
package com.hisilicon.dtv.play;

public enum EnPlayStatus {
    STOP, PLAY, RELEASEPLAYRESOURCE
}
