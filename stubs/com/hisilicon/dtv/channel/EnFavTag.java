/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Favourite groups a channel can be in.
 */
package com.hisilicon.dtv.channel;

public enum EnFavTag {
    FAV_1
}
