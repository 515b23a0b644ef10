/*
 * Lazily created singleton that passes ambilight reads and writes, keyed by an int type, to
 * CustomerSetImpl's shared instance. Each call logs the type, and reads also log the value
 * returned.
 */
package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.android.tvapi.customer.CustomerSetImpl;

public class SAmbiImpl {

    private static SAmbiImpl ambiImpl = null;
    private Context mContext = null;
    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their context.
     */
    public static SAmbiImpl getCommonInstance(Context context) {
        if (ambiImpl == null) {
            ambiImpl = new SAmbiImpl(context);
        }
        return ambiImpl;
    }
    /**
     * Instantiates a new SAmbiImpl.
     *
     * @param context the context
     */
    private SAmbiImpl(Context context) {
        System.out.println("===============SAmbiImpl Constructor called=====================");

        mContext = context;
    }

    /**
     * Returns true whatever the underlying setter does, so callers learn nothing about whether the
     * value was applied.
     */
    public boolean setAmbilightValue(int type, int value){
        Log.d("SAmbiImpl","dbg test setAmbilightValue type = " + type);
         CustomerSetImpl.getInstance().setAmbilightValue(type, value);
              
        return true;
    }

    public int getAmbilightValue(int type){
        Log.d("SAmbiImpl","dbg test getAmbilightValue type = " + type);
        int value = CustomerSetImpl.getInstance().getAmbilightValue(type);
        Log.d("SAmbiImpl","dbg test getAmbilightValue value = " + value);
        return value;
    }

    /**
     * Uses neither argument and always reports false.
     */
    public boolean setAmbilightArrayValue(int type, int[] arrayValue){
        return false;
    }
}
