/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Kinds of broadcast network.
 */
package com.hisilicon.dtv.network;

public enum EnNetworkType {
    NONE, CABLE, TERRESTRIAL, DTMB, ATSC_CAB, ISDB_CAB
}
