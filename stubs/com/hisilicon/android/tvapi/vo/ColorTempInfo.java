/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Red, green and blue gains and offsets of a colour temperature.
 */
package com.hisilicon.android.tvapi.vo;

public class ColorTempInfo {
    private int rGain;
    private int gGain;
    private int bGain;
    private int rOffset;
    private int gOffset;
    private int bOffset;

    public int getrGain() {
        return rGain;
    }

    public void setrGain(int rGain) {
        this.rGain = rGain;
    }

    public int getgGain() {
        return gGain;
    }

    public void setgGain(int gGain) {
        this.gGain = gGain;
    }

    public int getbGain() {
        return bGain;
    }

    public void setbGain(int bGain) {
        this.bGain = bGain;
    }

    public int getrOffset() {
        return rOffset;
    }

    public void setrOffset(int rOffset) {
        this.rOffset = rOffset;
    }

    public int getgOffset() {
        return gOffset;
    }

    public void setgOffset(int gOffset) {
        this.gOffset = gOffset;
    }

    public int getbOffset() {
        return bOffset;
    }

    public void setbOffset(int bOffset) {
        this.bOffset = bOffset;
    }
}
