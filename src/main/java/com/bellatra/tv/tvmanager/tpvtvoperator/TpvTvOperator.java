/*
 * Supplies one shared object for overscan, picture edge, backlight, S/PDIF output, power-off
 * timer, wakeup and SPI flash calls. getInstance builds it on the first call and keeps that call's
 * context in a static field; later contexts are dropped. Each body here either does nothing or
 * returns a fixed value, so callers read back no device state.
 */
package com.bellatra.tv.tvmanager.tpvtvoperator;

import android.content.Context;

import com.bellatra.tv.tvmanager.TVManager;

public class TpvTvOperator extends TVManager {
    private static TpvTvOperator instance = null;
    private static Context mContext = null;
    // Define the wakeup purpose
    private static final int WAKEUP_NONE = 0;
    private static final int WAKEUP_BOOKING = 1;
    private static final int WAKEUP_RECORDING = 2;
    private static final int WAKEUP_OAD = 3;
    private static final int WAKEUP_ONTIMER = 4;

    private TpvTvOperator(Context context) {

    }

    public static TpvTvOperator getInstance(Context context) {
        if(null == instance) {
            instance = new TpvTvOperator(context);
            // Set only when the instance is created, so a context passed on a later call never
            // replaces it.
            mContext = context;
        }
        return instance;
    }

    public void enableOverScan() {

    }

    public void disableOverScan() {

    }

    public void setPictureEdge(int length) {

    }

    public void enableBacklight() {

    }

    public void disableBacklight() {

    }

    public void disableSpdifOutput() {

    }

    public void enableSpdifOutput() {

    }

    /**
     * Returns 1 for any delay, including zero or negative values; delaySeconds is neither checked
     * nor kept.
     */
    public int setPowerOffTimer(int delaySeconds) {
        return 1;
    }

    public int disablePowerOffTimer() {
        return 1;
    }

    public void powerOffUnusedDevices() {

    }

    /**
     * The three wakeup getters each return 1, whatever happened before the call.
     */
    public int getWakeupReason() {
        return 1;
    }

    public int getWakeupInputSource() {
        return 1;
    }

    public int getWakeupChannel() {
        return 1;
    }

    /**
     * Returns null for every address and size, so a caller must null-check before reading the
     * array.
     */
    public short[] readFromSpiFlashByAddress(int addr, int size) {
        return null;
    }

    public boolean writeToSpiFlashByAddress(int addr, short[] data) {
        return false;
    }

    /**
     * Always reports false, so code that branches on 4K2K mode takes the non-4K path.
     */
    public boolean is4K2KMode(){
        return false;
    }
}
