/*
 * Exposes TV system settings as getter and setter pairs backed by one of two stores: a user
 * system-setting record kept in a database through TpvTvDatabaseMgr, or values held by the
 * CustomerSetImpl and SourceManagerImpl singletons. Database-backed getters reload the record into
 * the shared stUsrData field. The matching setters change one field on that cached record and
 * write the whole record back, so a getter must run on the instance before such a setter. Some
 * setters also send broadcast intents through the stored Context. One shared instance serves all
 * callers.
 */
package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabase;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseMgr;

public class SCommonImpl {

    /**
     * Single shared instance, created lazily by getCommonInstance and never replaced afterwards.
     */
    private static SCommonImpl commonImpl = null;
    private TpvTvDatabaseMgr databaseMgrImpl = null;
    /**
     * Record from the most recent database query; it stays null until a getter or setGestureInit
     * has run, and database-backed setters change this object in place before persisting it.
     */
    private TpvTvDatabase.MS_USER_SYSTEM_SETTING stUsrData = null;
    private int gamma_map[] = {1,2,3,4,0,5,6,7,8};
    private int currentScreenEdge = 0;

    /**
     * Context used only to send the broadcast intents below.
     */
    private Context mContext = null;

    /**
     * Creates the instance on the first call; the context passed then is the one kept, and the
     * context argument of every later call is ignored.
     */
    public static SCommonImpl getCommonInstance(Context context) {
        if (commonImpl == null) {
            commonImpl = new SCommonImpl(context);
        }
        return commonImpl;
    }

    private SCommonImpl(Context context) {
        System.out
                .println("===============SCommonImpl Constructor called=====================");
        this.mContext = context;
        // The database manager is fetched once here and reused by every database-backed getter and
        // setter.
        databaseMgrImpl = TpvTvDatabaseMgr.getInstance(context);
    }

    public void setLanguage(int lan) {

    }

    public boolean setGestureCtrlEnable(int val) {
        Log.i("TvConfigMgr", "setGestureCtrlEnable " + val);
        // Changes the record cached by the last query instead of reloading it, then writes the
        // whole record back, so any other field in that cached copy is written too.
        stUsrData.bGestureControl = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getGestureCtrlEnable() {
        // Reloading here refreshes stUsrData, which the next database-backed setter will modify
        // and save.
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bGestureControl;
    }

    public boolean setGestureListEnable(int val) {
        Log.i("TvConfigMgr", "setGestureListEnable " + val);
        stUsrData.bGestureList = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getGestureListEnable() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bGestureList;
    }

    public boolean setGestureInit(int val) {
        Log.i("TvConfigMgr", "setGestureInit " + val);
        // Unlike most setters, reloads the record before changing it, so it does not depend on an
        // earlier getter call.
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        stUsrData.bGestureInit = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getGestureInit() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bGestureInit;
    }

    public int getDemoMeEnable() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bFreezeControl;
    }

    public boolean updateDemoMeEnableValue(int val) {
        Log.i("TvConfigMgr", "setDemoMeEnable " + val);
        // Writes bFreezeControl, the same field getDemoMeEnable reads, so the two form a pair
        // despite the differing names.
        stUsrData.bFreezeControl = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public boolean setVoiceCtrlEnable(int val) {
        Log.i("TvConfigMgr", "setVoiceCtrlEnable " + val);
        stUsrData.bVoiceControl = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getVoiceCtrlEnable() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bVoiceControl;
    }

    public boolean setVoiceListEnable(int val) {
        Log.i("TvConfigMgr", "setVoiceListEnable " + val);
        stUsrData.bVoiceList = val;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getVoiceListEnable() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bVoiceList;
    }

    public boolean setAutoChannelUpdate(int val) {
        return false;
    }

    public int getAutoChannelUpdate() {
        return 0;
    }

    public boolean setAutoChannelUpdateMsg(int val) {
        return false;
    }

    public int getAutoChannelUpdateMsg() {
        return 0;
    }

    public boolean setMyRemoteEnable(int value) {

        return true;
    }

    public int getMyRemoteEnable() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        // Reports the stored enum as its ordinal position, so the number returned depends on the
        // declaration order of that enum's constants.
        return stUsrData.myRemote.ordinal();
    }


    public boolean setWifiMirrcastEnable(int value) {

        return true;
    }

    public int getWifiMirrcastEnable() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        // Same ordinal mapping as getMyRemoteEnable, applied to the stored wifiMirrcast enum.
        return stUsrData.wifiMirrcast.ordinal();
    }

    public boolean setTvName(String value) {
        // The string is stored as given; a null name is written to the record without any check
        // here.
        stUsrData.tvName = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public String getTvName() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.tvName;
    }

    public boolean setPinCode(String value) {

        // Parses the text as a decimal integer, so leading zeros are dropped (a PIN of "0042" is
        // stored as 42), and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException before anything is stored.
        int tmpValue = Integer.valueOf(value);
        CustomerSetImpl.getInstance().setTpvPinCode(tmpValue);
        return true;
    }

    public String getPinCode() {

        int pincode = CustomerSetImpl.getInstance().getTpvPinCode();
        // Pad the pin code to four digits
        if (pincode == 0) {
            return "0000";
        } else if (pincode < 10) {
            // Single-digit values get three zeros, e.g. a stored 7 reads back as "0007", restoring
            // the leading zeros that setPinCode dropped.
            return "000" + pincode;
        } else if (pincode < 100) {
            return "00" + pincode;
        } else if (pincode < 1000) {
            return "0" + pincode;
        }
        // Values of 1000 and above are returned as plain decimal text without padding or
        // truncation, e.g. 4321 gives "4321" and 12345 gives all five digits.
        return pincode + "";
    }

    public int getTvSpeaker() {
        // Speaker mode is read from CustomerSetImpl, not from the database record, so no earlier
        // getter is needed.
        return CustomerSetImpl.getInstance().getTvSpeakerMode();
    }

    public boolean setTvSpeaker(int value) {
        CustomerSetImpl.getInstance().setTvSpeakerMode(value);
        return true;
    }

    public int getMiracastEnable() {
        return CustomerSetImpl.getInstance().getScreenSaveMode();
    }

    public boolean setMiracastEnable(int value) {
        CustomerSetImpl.getInstance().setScreenSaveMode(value);
        return true;
    }

    public int getRcKeyBeep() {
        // Converts the boolean keypad-sound flag to 1 or 0 so the getter returns the same int form
        // the setter accepts.
        return CustomerSetImpl.getInstance().getKeypadSound() ? 1 : 0;
    }

    public boolean setRcKeyBeep(int value) {
        CustomerSetImpl.getInstance().setKeypadSound(value);
        return true;
    }

    public int getVoicePrompt() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bVoicePrompt;
    }

    public boolean setVoicePrompt(int value) {
        stUsrData.bVoicePrompt = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    /**
     * Reloads the record, so calling this also refreshes stUsrData for a later
     * setCurTvServiceType.
     */
    public int getCurTvServiceType() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bCurTvServiceType;
    }

    public boolean setCurTvServiceType(int value) {

        stUsrData.bCurTvServiceType = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getDlnaDmr() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bDlnaDmr;
    }

    public boolean setDlnaDmr(int value) {

        stUsrData.bDlnaDmr = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getDlnaDmp() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bDlnaDmp;
    }

    public boolean setDlnaDmp(int value) {

        stUsrData.bDlnaDmp = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getDlnaDms() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bDlnaDms;
    }

    public boolean setDlnaDms(int value) {

        stUsrData.bDlnaDms = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getAutoSwitchOffSetting() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.uAutoSwitchOff;
    }

    public boolean setAutoSwitchOffSetting(int value) {

        // The value is persisted before the broadcast is sent, so it is already in the database
        // record when the intent goes out; the intent carries no value.
        stUsrData.uAutoSwitchOff = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        broadCastAutoSwitchOffTimeChanged();
        return true;
    }

    public int getSleepTimerSetting() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.uSleepTimer;
    }

    /**
     * Stores the sleep timer without sending a broadcast, whereas setSleepTimerSetting also
     * announces the new value.
     */
    public boolean updateSleepTimerSettingValue(int value) {

        stUsrData.uSleepTimer = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }


    public boolean setSleepTimerSetting(int value) {

        stUsrData.uSleepTimer = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        // The broadcast carries the new value under the extra key "Time".
        broadCastSleepTimeChanged(value);
        return true;
    }

    public int getPowerOffTimer() {
        // The power-off and sleep timers here are read from and written to CustomerSetImpl,
        // separately from the uSleepTimer field in the database record.
        return CustomerSetImpl.getInstance().getPowerOffTimer();
    }

    public void setPowerOffTimer(int mode) {
        CustomerSetImpl.getInstance().setPowerOffTimer(mode);
    }

    public int getSleepTimer() {
        return CustomerSetImpl.getInstance().getSleepTimer();
    }

    public void setSleepTimer(int mode) {
        CustomerSetImpl.getInstance().setSleepTimer(mode);
    }

    public boolean setGamma(int value) {

        return true;
    }

    public int getGamma() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        // Reset an out-of-range gamma value to 0
        if( (stUsrData.u8Gamma > 4) || (stUsrData.u8Gamma < -4 )){
            stUsrData.u8Gamma = 0;
            // The reset is written back to the database, so the stored value stays in the range
            // -4..4 afterwards; e.g. a stored 7 is returned as 0 and saved as 0.
            databaseMgrImpl.updateUserSysSetting(stUsrData);
        }
        return stUsrData.u8Gamma;

    }

    public boolean setHdmiPcMode(int value) {
        return true;
    }

    public int getHdmiPcMode() {
        return 0;
    }

    public boolean setScreenEdge(int value) {

        // Applies the edge value through CustomerSetImpl only; the database record is left
        // unchanged.
        CustomerSetImpl.getInstance().setScreenEdges(value);
        return true;
    }

    public boolean setScreenEdgeApi(int value) {

        return true;
    }

    public boolean updateScreenEdgeValue(int value) {

        // Writes bScreenEdge to the database record only, while getScreenEdge reads its value from
        // CustomerSetImpl.
        stUsrData.bScreenEdge = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getScreenEdge() {
        return CustomerSetImpl.getInstance().getScreenEdges();
    }

    public boolean setHdmiCecRc(int value) {
        // Like the other database-backed setters, this relies on stUsrData having been loaded by
        // an earlier getter.
        stUsrData.bHdmiCecRc = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getHdmiCecRc() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bHdmiCecRc;
    }

    public boolean setVolumeBarVisible(int value) {

        stUsrData.bVolumeBarVisible = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getVolumeBarVisible() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bVolumeBarVisible;
    }

    public boolean setTvMount(int value) {

        stUsrData.bTvMount = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getTvMount() {

        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bTvMount;
    }

    public boolean setUpdateLogoJpg(String logoPath) {

        // The logo path string is passed through unchanged, and the method reports true regardless
        // of what CustomerSetImpl does with it.
        CustomerSetImpl.getInstance().setUpdateLogoJpg(logoPath);
        return true;
    }

    public int getTpvPowerOnLogo() {

        return CustomerSetImpl.getInstance().getTpvPowerOnLogo();
    }

    public boolean setTpvPowerOnLogo(int value) {

        CustomerSetImpl.getInstance().setTpvPowerOnLogo(value);
        return true;
    }

    public int getTpvLightLogo() {

        return CustomerSetImpl.getInstance().getTpvLightLogo();
    }

    public boolean setTpvLightLogo(int value) {

        CustomerSetImpl.getInstance().setTpvLightLogo(value);
        return true;
    }

    public int getTpvLightSensor() {

        return CustomerSetImpl.getInstance().getTpvLightSensor();
    }

    public boolean setTpvLightSensor(int value) {

        CustomerSetImpl.getInstance().setTpvLightSensor(value);
        return true;
    }

    public int getTpvDemoMeMode() {

        return CustomerSetImpl.getInstance().getTpvDemoMeMode();
    }

    public boolean setTpvDemoMeMode(int value) {

        CustomerSetImpl.getInstance().setTpvDemoMeMode(value);
        return true;
    }

    public int getAmbilightValue(int icomand) {

        // The command code selects which value CustomerSetImpl returns; it is passed through
        // without any range check here.
        return CustomerSetImpl.getInstance().getAmbilightValue(icomand);
    }

    public boolean setAmbilightValue(int icomand, int ivalue) {

        // Command and value are forwarded unchanged, and the method always returns true.
        CustomerSetImpl.getInstance().setAmbilightValue(icomand, ivalue);
        return true;
    }

    public int getTpvLightSensorData() {
        // The sensor reading comes straight from CustomerSetImpl and is not cached or stored in
        // the record.
        return CustomerSetImpl.getInstance().getLightSensorData();
    }

    public boolean setSleepDetection(int value) {
        // Changes the cached record and saves it; nothing is broadcast for this setting.
        stUsrData.bSleepDetection = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getSleepDetection() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bSleepDetection;
    }

    public boolean setHdmiArcEnable(int value) {
        stUsrData.bHdmiArc = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        return true;
    }

    public int getHdmiArcEnable() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bHdmiArc;
    }

    public boolean setHdmiEdidVersion(int value) {
        stUsrData.bHdmiEdidVersion = value;
        databaseMgrImpl.updateUserSysSetting(stUsrData);
        // Persists the version first and then applies the same stored value through
        // CustomerSetImpl, so the database and the device receive identical values.
        CustomerSetImpl.getInstance().setHdmiEdidVersion(stUsrData.bHdmiEdidVersion);
        return true;
    }

    public int getHdmiEdidVersion() {
        stUsrData = databaseMgrImpl.queryUserSysSetting();
        return stUsrData.bHdmiEdidVersion;
    }

    public boolean setHdmiEdidVersionBySource(int value) {
        // Looks up the current source id and sets the EDID version for that source only; the
        // database field bHdmiEdidVersion is not touched.
        int curSourceId = SourceManagerImpl.getInstance().getCurSourceId(0);
        CustomerSetImpl.getInstance().setHdmiEdidVersionBySource(curSourceId, value);
        return true;
    }

    public int getHdmiEdidVersionBySource() {
        int curSourceId = SourceManagerImpl.getInstance().getCurSourceId(0);
        // The result depends on which source is current at the time of the call, so the same call
        // can return different values after a source change.
        return CustomerSetImpl.getInstance().getHdmiEdidVersionBySource(curSourceId);
    }

    public boolean getHeadPhonePlug() {
        // Any nonzero plug state counts as plugged in, e.g. 0 gives false and 1 or 2 give true.
        int value = CustomerSetImpl.getInstance().getHeadPhonePlug();
        if (value == 0) {
            return false;
        } else {
            return true;
        }
    }
    public void broadCastAutoSwitchOffTimeChanged() {
        // The intent has only an action and no extras, so it signals the change without carrying
        // the new value.
        Intent intent = new Intent("com.bellatra.xmic.AUTO_SWITCHOFFTIME_CHANGED");
        mContext.sendBroadcast(intent);
    }

    public void broadCastSleepTimeChanged(int value) {
        Intent intent = new Intent("com.bellatra.floatui.receiver.SLEEP_TIMER");
        intent.putExtra("Time", value);
        mContext.sendBroadcast(intent);
    }

    public TpvTvDatabase.FactoryBurnIn getBurnIn() {
        // Reads the burn-in record directly from the database; stUsrData is not involved.
        return databaseMgrImpl.queryFactoryBurnIn();
    }

    public boolean setBurnIn(TpvTvDatabase.FactoryBurnIn burnIn){
        boolean bRet = databaseMgrImpl.updateBurnIn(burnIn);
        // The broadcast is sent whatever updateBurnIn returned, so callers learn whether the write
        // succeeded only from the returned flag.
        broadcastBurnInChanged();
        return bRet;
    }

    public void broadcastBurnInChanged() {
        // Sent through the Context kept from the first getCommonInstance call, like the other
        // broadcasts.
        Intent intent = new Intent("com.bellatra.xmic.FACTORY_BURNIN_CHANGED");
        mContext.sendBroadcast(intent);
    }
}
