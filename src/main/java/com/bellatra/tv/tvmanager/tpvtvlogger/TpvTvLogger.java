/*
 * Gates Android log output behind one static flag that starts false: e, i, w and v forward to
 * android.util.Log only while the flag is true.
 */
package com.bellatra.tv.tvmanager.tpvtvlogger;

import android.util.Log;

public class TpvTvLogger{

    private static boolean isDebugMode = false;

    public TpvTvLogger() {}
    /**
     * Although this is an instance method, it writes the static flag, so one call switches logging
     * for every caller.
     */
    public void setLogMode(boolean isEnabled)
    {
        isDebugMode = isEnabled;
    }

    public static final void e(String tag, String msg, Throwable tr){
        if(isDebugMode)
            Log.e(tag, msg, tr);
    }

    public static final void i(String tag, String msg){
        if(isDebugMode)
            Log.i(tag, msg);
    }

    public static final void w(String tag, String msg){
        if(isDebugMode)
            Log.w(tag, msg);
    }

    public static final void v(String tag, String msg){
        if(isDebugMode)
            Log.v(tag, msg);
    }
}
