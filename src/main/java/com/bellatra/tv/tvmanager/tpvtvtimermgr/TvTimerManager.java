/*
 * Lazily creates one shared object for power-on, power-off and sleep timer calls. Each add, cancel
 * and update method returns 0 for any date and type, and the two boolean setters return false. No
 * timer is stored, so nothing set here can be read back later.
 */
package com.bellatra.tv.tvmanager.tpvtvtimermgr;

import android.content.Context;

import com.bellatra.tv.tvmanager.TVManager;

import java.util.Date;

public class TvTimerManager extends TVManager {

    private static final String TAG = "TvTimerManager";

    private static TvTimerManager instance = null;

    private TvTimerManager(Context context) {

    }

    /**
     * Only the first call creates the instance. Later calls return it and ignore their context.
     */
    public static TvTimerManager getInstance(Context context) {
        if (instance == null) {
            instance = new TvTimerManager(context);
        }
        return instance;
    }

    /**
     * pDate is not read, so a null date is accepted and the result is still 0.
     */
    public int tpvTimerAddPowerOnTimer(Date pDate, int type)
    {
        return 0;
    }
    /**
     * Reports false whether enabling or disabling, so a caller cannot use the result to tell the
     * two cases apart.
     */
    public boolean tpvTimerSetPowerOnTimer(boolean isEnabled)
    {
        return false;
    }

    public int tpvTimerCancelPowerOnTimer(int type)
    {
        return 0;
    }

    public int tpvTimerUpdatePowerOnTimer(Date pDate, int type)
    {
        return 0;
    }

    public int tpvTimerAddPowerOffTimer(Date pDate, int type)
    {
        return 0;
    }

    public int tpvTimerCancelPowerOffTimer(int type)
    {
        return 0;
    }

    public int tpvTimerUpdatePowerOffTimer(Date pDate, int type)
    {
        return 0;
    }

    /**
     * Returns false for every type, including 0 or negative values.
     */
    public boolean tpvTimerSetSleepTimer(int type)
    {
        return false;
    }

}
