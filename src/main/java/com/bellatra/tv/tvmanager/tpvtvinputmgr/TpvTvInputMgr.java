/*
 * Reads the main window's current source id from SourceManagerImpl and sorts it against the
 * TVGeneralDefs source constants. Each is* method asks for the id again, so it reflects a source
 * switch made since the previous call. setVideoMute is passed straight through.
 */
package com.bellatra.tv.tvmanager.tpvtvinputmgr;

import android.content.Context;

import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVManager;

/**
 * The input source of the main window, numbered as TVGeneralDefs.TpvInputSource_*.
 */
public class TpvTvInputMgr extends TVManager {
    /**
     * The window index passed to getCurSourceId; Example sets its source with setCurSourceId on
     * this same index 0.
     */
    private static final int MAIN_WINDOW = 0;
    private static TpvTvInputMgr instance = null;

    private TpvTvInputMgr(Context context) {
    }

    /**
     * The first call creates the instance. Later calls return it and ignore their context.
     */
    public static TpvTvInputMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TpvTvInputMgr(context);
        }
        return instance;
    }

    public int getCurInputSource() {
        return SourceManagerImpl.getInstance().getCurSourceId(MAIN_WINDOW);
    }

    public boolean isATV() {
        return getCurInputSource() == TVGeneralDefs.TpvInputSource_ATV;
    }

    public boolean isDTV() {
        int source = getCurInputSource();
        // Either of the two DTV ids counts as DTV. After Example sets TpvInputSource_DTV_1, isDTV
        // is true and isATV is false.
        return source == TVGeneralDefs.TpvInputSource_DTV_1 || source == TVGeneralDefs.TpvInputSource_DTV_2;
    }

    public boolean isStorageSource() {
        int source = getCurInputSource();
        // Either of the two storage ids counts as a storage source.
        return source == TVGeneralDefs.TpvInputSource_Storage || source == TVGeneralDefs.TpvInputSource_Storage_2;
    }

    public void setVideoMute(int type, boolean flag) {
        SourceManagerImpl.getInstance().setVideoMute(type, flag);
    }
}
