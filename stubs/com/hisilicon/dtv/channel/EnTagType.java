/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Flags a channel can carry.
 */
package com.hisilicon.dtv.channel;

public enum EnTagType {
    LOCK
}
