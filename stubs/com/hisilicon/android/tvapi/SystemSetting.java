/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * System-wide operations of the set.
 */
package com.hisilicon.android.tvapi;

public class SystemSetting {

    SystemSetting() {
    }

    /** Factory defaults for the picture, sound and PC settings. */
    public int restoreDefault() {
        HitvManager.getInstance().restoreDefault();
        return 0;
    }
}
