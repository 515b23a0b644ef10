/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The VGA input's geometry. Setters return 0, or -1 on failure.
 */
package com.hisilicon.android.tvapi;

public class PCSetting {
    private static final int CENTRE = 50;
    private int hPosition = CENTRE;
    private int vPosition = CENTRE;
    private int clock = CENTRE;
    private int phase = CENTRE;

    PCSetting() {
    }

    public int setHPosition(int value) {
        hPosition = value;
        return 0;
    }

    public int getHPosition() {
        return hPosition;
    }

    public int setVPosition(int value) {
        vPosition = value;
        return 0;
    }

    public int getVPosition() {
        return vPosition;
    }

    public int setClock(int value) {
        clock = value;
        return 0;
    }

    public int getClock() {
        return clock;
    }

    public int setPhase(int value) {
        phase = value;
        return 0;
    }

    public int getPhase() {
        return phase;
    }

    /** The stand-in has no VGA signal to fit, so auto adjustment centres all four values. */
    public int autoAdjust() {
        hPosition = CENTRE;
        vPosition = CENTRE;
        clock = CENTRE;
        phase = CENTRE;
        return 0;
    }
}
