/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The entry point to the analog TV, picture, sound and PC settings of the set.
 */
package com.hisilicon.android.tvapi;

import com.hisilicon.android.tvapi.customer.CustomerSetImpl;

public class HitvManager {
    private static HitvManager instance = null;
    private final AtvChannel atvChannel = new AtvChannel();
    private final SystemSetting systemSetting = new SystemSetting();
    private Picture picture = new Picture();
    private Audio audio = new Audio();
    private PCSetting pcSetting = new PCSetting();

    public static synchronized HitvManager getInstance() {
        if (instance == null) {
            instance = new HitvManager();
        }
        return instance;
    }

    public AtvChannel getAtvChannel() {
        return atvChannel;
    }

    public Picture getPicture() {
        return picture;
    }

    public Audio getAudio() {
        return audio;
    }

    public PCSetting getPCSetting() {
        return pcSetting;
    }

    public SystemSetting getSystemSetting() {
        return systemSetting;
    }

    /** Puts picture, sound and PC settings back to their defaults; programs and signals stay. */
    void restoreDefault() {
        pcSetting = new PCSetting();
        CustomerSetImpl.getInstance().restoreDefaultUser();
    }

    /** Puts the device's picture and sound values back; CustomerSetImpl.restoreDefaultUser calls it. */
    public void restoreDefaultUser() {
        picture = new Picture();
        audio = new Audio();
    }
}
