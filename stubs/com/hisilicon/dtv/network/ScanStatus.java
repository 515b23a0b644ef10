/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Where a network's scan stands.
 */
package com.hisilicon.dtv.network;

public class ScanStatus {
    private final int progress;

    ScanStatus(int progress) {
        this.progress = progress;
    }

    /** Percent of the multiplexes in scope that have been scanned. */
    public int getProgress() {
        return progress;
    }
}
