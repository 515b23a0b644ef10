/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The sound output: each setter stores, each getter returns what was stored or the default.
 */
package com.hisilicon.android.tvapi;

import java.util.HashMap;
import java.util.Map;

public class Audio {
    private static final int VOLUME_DEFAULT = 30;
    private final Map<Integer, Integer> volumes = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> effectParameters = new HashMap<Integer, Integer>();
    private int hangMode = 0;
    private int spdifMode = 1;

    Audio() {
    }

    /** Returns 0 on success. */
    public int setVolume(int output, int volume) {
        volumes.put(output, volume);
        return 0;
    }

    public int getVolume(int output) {
        Integer volume = volumes.get(output);
        return volume == null ? VOLUME_DEFAULT : volume;
    }

    public int setEffectParameter(int index, int value) {
        effectParameters.put(index, value);
        return 0;
    }

    public int getEffectParameter(int index) {
        Integer value = effectParameters.get(index);
        return value == null ? 0 : value;
    }

    /** How the set is mounted, for the sound tuning: 0 on a stand, 1 on the wall. */
    public int setHangMode(int mode) {
        hangMode = mode;
        return 0;
    }

    public int getHangMode() {
        return hangMode;
    }

    public int setSpdifMode(int mode) {
        spdifMode = mode;
        return 0;
    }

    public int getSpdifMode() {
        return spdifMode;
    }
}
