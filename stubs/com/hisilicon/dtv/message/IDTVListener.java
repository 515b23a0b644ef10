/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Receives the DTV's events, and the analog tuner's scan events.
 */
package com.hisilicon.dtv.message;

public interface IDTVListener {
    /** A scan added a channel; param1 is its channel ID. */
    int EVENT_SCAN_CHANNEL_FOUND = 1;
    /** A scan finished a multiplex; obj is the network being scanned. */
    int EVENT_SCAN_PROGRESS = 2;
    /** A scan ended; obj is the network that was scanned. */
    int EVENT_SCAN_FINISH = 3;
    /** The analog auto scan found a program; param1 is its frequency in kHz. */
    int EVENT_ATV_SCAN_PROGRESS = 4;
    /** The analog auto scan ended; param1 is the number of programs. */
    int EVENT_ATV_SCAN_FINISH = 5;

    void notifyMessage(int messageID, int param1, int param2, Object obj);
}
