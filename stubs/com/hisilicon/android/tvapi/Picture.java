/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The picture settings of the current source: each setter stores, each getter returns what was
 * stored or the default.
 */
package com.hisilicon.android.tvapi;

import com.hisilicon.android.tvapi.vo.ColorTempInfo;

public class Picture {
    private int brightness = 50;
    private int contrast = 50;
    private int saturation = 50;
    private int sharpness = 50;
    private int hue = 50;
    private int backlight = 80;
    private boolean backlightEnable = true;
    private int nr = 1;
    private int colorTemp = 0;
    private int aspect = 0;
    private int pictureMode = 0;
    private int memcLevel = 0;
    private boolean memcEnable = false;
    private boolean graphicsMode = false;
    private final int[] colorTempPara = {128, 128, 128, 0, 0, 0};

    Picture() {
    }

    public int getBrightness() {
        return brightness;
    }

    public int setBrightness(int value) {
        brightness = value;
        return 0;
    }

    public int getContrast() {
        return contrast;
    }

    public int setContrast(int value) {
        contrast = value;
        return 0;
    }

    public int getSaturation() {
        return saturation;
    }

    public int setSaturation(int value) {
        saturation = value;
        return 0;
    }

    public int getSharpness() {
        return sharpness;
    }

    public int setSharpness(int value) {
        sharpness = value;
        return 0;
    }

    public int getHue() {
        return hue;
    }

    public int setHue(int value) {
        hue = value;
        return 0;
    }

    public int getBacklight() {
        return backlight;
    }

    public int setBacklight(int value) {
        backlight = value;
        return 0;
    }

    public int enableBacklight(boolean enable) {
        backlightEnable = enable;
        return 0;
    }

    public boolean isBacklightEnable() {
        return backlightEnable;
    }

    public int getNR() {
        return nr;
    }

    public int setNR(int value) {
        nr = value;
        return 0;
    }

    public int getColorTemp() {
        return colorTemp;
    }

    public int setColorTemp(int value) {
        colorTemp = value;
        return 0;
    }

    public int getAspect() {
        return aspect;
    }

    /** The stand-in keeps one aspect for every source and does not use the flag. */
    public int setAspect(int value, boolean flag) {
        aspect = value;
        return 0;
    }

    public int getPictureMode() {
        return pictureMode;
    }

    public int setPictureMode(int value) {
        pictureMode = value;
        return 0;
    }

    public int getMEMCLevel() {
        return memcLevel;
    }

    public int setMEMCLevel(int value) {
        memcLevel = value;
        return 0;
    }

    public boolean getMEMCEnable() {
        return memcEnable;
    }

    public int setMEMCEnable(boolean enable) {
        memcEnable = enable;
        return 0;
    }

    public boolean isGraphicsMode() {
        return graphicsMode;
    }

    public int setGraphicsMode(boolean enable) {
        graphicsMode = enable;
        return 0;
    }

    /** A copy of the current gains and offsets. */
    public ColorTempInfo getColorTempPara() {
        ColorTempInfo info = new ColorTempInfo();
        info.setrGain(colorTempPara[0]);
        info.setgGain(colorTempPara[1]);
        info.setbGain(colorTempPara[2]);
        info.setrOffset(colorTempPara[3]);
        info.setgOffset(colorTempPara[4]);
        info.setbOffset(colorTempPara[5]);
        return info;
    }

    public int setColorTempPara(ColorTempInfo info) {
        colorTempPara[0] = info.getrGain();
        colorTempPara[1] = info.getgGain();
        colorTempPara[2] = info.getbGain();
        colorTempPara[3] = info.getrOffset();
        colorTempPara[4] = info.getgOffset();
        colorTempPara[5] = info.getbOffset();
        return 0;
    }

    /** The stand-in shows no HDR signal: 0, SDR. */
    public int getHdrType() {
        return 0;
    }

    /** The average brightness of the picture shown; the stand-in shows no picture: 0. */
    public int getAvrBrightness() {
        return 0;
    }
}
