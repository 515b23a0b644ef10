/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * One analog program; its attributes are kept, not copied.
 */
package com.hisilicon.android.tvapi.vo;

public class TvProgram {
    private final TvChannelAttr channelAttr = new TvChannelAttr();

    public TvChannelAttr getStChannelAttr() {
        return channelAttr;
    }
}
