/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Which channels a scan keeps by scrambling; the stand-in's services are all free.
 */
package com.hisilicon.dtv.channel;

public enum EnScrambleFilter {
    ALL
}
