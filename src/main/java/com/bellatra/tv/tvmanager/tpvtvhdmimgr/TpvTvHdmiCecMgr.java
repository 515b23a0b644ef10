/*
 * A singleton that passes two HDMI-CEC switches straight to HdmiCec.getInstance(). It keeps no
 * state and reports no result.
 */
package com.bellatra.tv.tvmanager.tpvtvhdmimgr;

import android.content.Context;

import com.hisilicon.android.tvapi.HdmiCec;
import com.bellatra.tv.tvmanager.TVManager;

/**
 * HDMI-CEC options, passed to the device's CEC layer.
 */
public class TpvTvHdmiCecMgr extends TVManager {
    private static TpvTvHdmiCecMgr instance = null;

    /**
     * The context is ignored, because nothing is kept.
     */
    private TpvTvHdmiCecMgr(Context context) {
    }

    /**
     * The first call creates the instance. Later calls return it and ignore their context.
     */
    public static TpvTvHdmiCecMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TpvTvHdmiCecMgr(context);
        }
        return instance;
    }

    public void setEasylinkRemoteControl(boolean enable) {
        HdmiCec.getInstance().setRemoteControl(enable);
    }

    /**
     * Both flags are passed on unchanged in a single call.
     */
    public void setTvSeaker(boolean tvSpeaker, boolean audioSystem) {
        HdmiCec.getInstance().setTvSpeaker(tvSpeaker, audioSystem);
    }
}
