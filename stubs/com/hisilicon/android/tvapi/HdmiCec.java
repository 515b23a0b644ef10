/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The HDMI-CEC layer: it keeps the options it is given.
 */
package com.hisilicon.android.tvapi;

public class HdmiCec {
    private static HdmiCec instance = null;
    private boolean remoteControl = false;
    private boolean tvSpeaker = true;
    private boolean audioSystem = false;

    public static synchronized HdmiCec getInstance() {
        if (instance == null) {
            instance = new HdmiCec();
        }
        return instance;
    }

    /** Whether the TV remote controls the connected CEC devices. */
    public void setRemoteControl(boolean enable) {
        remoteControl = enable;
    }

    public boolean isRemoteControl() {
        return remoteControl;
    }

    /** Whether sound plays on the TV speakers, and whether a CEC audio system is asked to play it. */
    public void setTvSpeaker(boolean tvSpeaker, boolean audioSystem) {
        this.tvSpeaker = tvSpeaker;
        this.audioSystem = audioSystem;
    }

    public boolean isTvSpeaker() {
        return tvSpeaker;
    }
}
