/*
 * Lazily creates one shared object for system software update settings and scans; the context
 * passed to getInstance is not kept. Each int method returns 0 and GetAllow returns true, so every
 * call looks like a success.
 */
package com.bellatra.tv.tvmanager.tpvtvssumgr;

import android.content.Context;

import com.bellatra.tv.tvmanager.TVManager;

public class TvSSUManager extends TVManager {
    private static TvSSUManager instance = null;
    private TvSSUManager(Context context) {
    }
    public static TvSSUManager getInstance(Context context) {
        if(null == instance) {
            instance = new TvSSUManager(context);
        }
        return instance;
    }

    public int SetAllow(boolean bAllow){
        return 0;
    }
    public int SetSearchTime(int time){
        return 0;
    }
    /**
     * Returns true whatever SetAllow was last given, since that value is not stored.
     */
    public boolean GetAllow(){
        return true;
    }

    public int GetSearchTime(){
        return 0;
    }

    public int StartSSU(){
        return 0;
    }
    public int StartSSUManually(){
        return 0;
    }
    public int AbortCurrentSSU(){
        return 0;
    }

    /**
     * The listener is not kept, so this class never calls onScanError or onScanComplete on it.
     */
    public int AddSSUScanListener(SSUScanListener listener){
        return 0;
    }
    public interface SSUScanListener{
        public void onScanError();
        public void onScanComplete(boolean isOadimageFind);
    }
}
