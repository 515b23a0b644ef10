/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Which channels a list or scan keeps by service type; the ordinal is the channel group type.
 */
package com.hisilicon.dtv.channel;

public enum EnTVRadioFilter {
    ALL, TV, RADIO
}
