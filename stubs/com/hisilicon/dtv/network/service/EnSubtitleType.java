/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Kinds of subtitle stream.
 */
package com.hisilicon.dtv.network.service;

public enum EnSubtitleType {
    SUBTITLE, TELETEXT
}
