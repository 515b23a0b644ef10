/*
 * Adapts picture-setting requests between the UI and the TV platform's Picture, PCSetting and
 * CustomerSetImpl interfaces. Most getters and setters pass values straight through to one of
 * those objects. Several methods remap UI index values to driver values through fixed switch
 * tables. A cached video-settings record, loaded from TpvTvDatabaseMgr at construction and
 * reloaded on demand, holds per-picture-mode values that ExecVideoItem writes back to the database
 * and GetVideoItem reads, with the record's current picture mode choosing the entry. Backlight and
 * picture-mode changes also broadcast intents through the stored Context, and VGA auto adjustment
 * reports from a background thread through a volatile status field.
 */
package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.PCSetting;
import com.hisilicon.android.tvapi.Picture;
import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.hisilicon.android.tvapi.vo.ColorTempInfo;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabase;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseMgr;
import com.bellatra.tv.tvmanager.tpvtvinputmgr.TpvTvInputMgr;

public class SPictureImpl {
    private static final int AMBI_LIGHT_ONOFF = 0;
    private static final int AMBI_MUSIC_ONOFF = 1;
    private static final int AMBI_L_DYNAMIC = 2;
    private static final int AMBI_L_BRIGHT = 3;
    private static final int AMBI_L_COLOUR = 4;
    private static final int AMBI_L_PALLETE = 5;
    private static final int AMBI_L_SAT = 6;
    /**
     * Each getPictureMgrInstance call overwrites this with a freshly built instance, so it holds
     * whichever instance was created last.
     */
    private static SPictureImpl pictureMgrImpl = null;
    private TpvTvDatabaseMgr databaseMgrImpl = null;
    /**
     * Cached video settings, replaced wholesale by refleshPictureSettingsFromDB; its astPicture
     * entries are indexed by the ordinal of its own ePicture field, so ePicture must stay within
     * astPicture's bounds.
     */
    private TpvTvDatabase.T_MS_VIDEO videoPara = null;
    private TpvTvDatabase.T_MS_COLOR_TEMPEX m_stFactoryColorTempEx = null;
    /**
     * Volatile because the worker thread started by startVgaAutoAdjustment writes it while callers
     * poll getVgaAutoAdjustment from another thread; it is 0 until the first adjustment starts.
     */
    private volatile int vga_auto_adjustment_result = 0;

    private Context mContext;
    /**
     * Stays -1 unless the two-argument factory is used.
     */
    private int mInputSourceID = -1;
    private static final String TAG = "SPictureImpl";

    /**
     * Fetches the platform Picture object on each call instead of caching it; nearly every
     * instance method below goes through this.
     */
    public static Picture getPictureManager() {
        return HitvManager.getInstance().getPicture();
    }

    /**
     * Used only by the VGA position, clock, phase and auto-adjust methods.
     */
    public static PCSetting getPCSettingManager() {
        return HitvManager.getInstance().getPCSetting();
    }

    // / <summary>
    // / Create a new picture manager instance
    // / </summary>
    public static SPictureImpl getPictureMgrInstance(Context context) {
        // No reuse: every call builds a new object, which queries the database for video settings
        // again.
        pictureMgrImpl = new SPictureImpl(context);
        return pictureMgrImpl;
    }

    public static SPictureImpl getPictureMgrInstance(Context context, int inputSource) {
        pictureMgrImpl = new SPictureImpl(context, inputSource);
        return pictureMgrImpl;
    }

    // / <summary>
    // / Constructor
    // / </summary>
    private SPictureImpl(Context context) {
        // The database manager must be assigned before the refresh on the next lines, because the
        // refresh queries it.
        mContext = context;
        databaseMgrImpl = TpvTvDatabaseMgr.getInstance(context);
        refleshPictureSettingsFromDB();
    }

    private SPictureImpl(Context context, int inputSource) {
        // Delegating first means the video settings are already loaded when the input source is
        // stored.
        this(context);
        mInputSourceID = inputSource; 
    }

    public void refleshPictureSettingsFromDB() {
        // Any in-memory edits not yet saved are lost; ExecVideoItem, updateArc and setPictureMode
        // save immediately, so normally nothing is pending.
        videoPara = databaseMgrImpl.queryVideoSetting();
    }

    /**
     * Writes one item into the current picture mode's entry, then saves the whole record. Natural
     * motion, 100Hz clear LCD, and light-sensor values other than 0 or 1 change nothing yet still
     * save the record, and every branch ends in returning true.
     */
    private boolean ExecVideoItem(TpvTvDatabase.EN_MS_VIDEOITEM eIndex, short value) {

        int idx = videoPara.ePicture.ordinal();
        if ((eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_NATURAL_MOTION)
                || (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_100HZ_CLEAR_LCD)) {
            // Natural motion and clear LCD are not stored here
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_GAMMA) {
            videoPara.astPicture[idx].eGamma = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_BRIGHTNESS) {

            videoPara.astPicture[idx].brightness = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_CONTRAST) {

            videoPara.astPicture[idx].contrast = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_SATURATION) {

            videoPara.astPicture[idx].saturation = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_SHARPNESS) {

            videoPara.astPicture[idx].sharpness = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_HUE) {

            videoPara.astPicture[idx].hue = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_BACKLIGHT) {

            videoPara.astPicture[idx].backlight = value;
            // The backlight intent goes out after the in-memory change but before the database
            // write below.
            broadCastBackLight(value);
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_PERFECT_CLEAR) {

            videoPara.astPicture[idx].ePerfectClear = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_DYNAMIC_CONTRAST) {

            videoPara.astPicture[idx].eDynamicContrast = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_DYNAMIC_BACKLIGHT) {

            // Unlike the backlight case, the broadcast is sent before the value is stored.
            broadCastDynamicBackLight(value);
            videoPara.astPicture[idx].eDynamicBacklight = value;
        }
        else if (eIndex == TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_LIGHT_SENSOR) {
            // Only 0 (off) and 1 (low) are accepted; for example, a value of 2 leaves the stored
            // sensor state as it was.
            if (value == 0) {
                videoPara.astPicture[idx].eAutoBrightnessSensor = TpvTvDatabase.EN_MS_PIC_ADV.MS_OFF;
            }
            else if (value == 1) {
                videoPara.astPicture[idx].eAutoBrightnessSensor = TpvTvDatabase.EN_MS_PIC_ADV.MS_LOW;
            }
        }
        // Saves the entire record even when no field changed.
        databaseMgrImpl.updateVideoSetting(videoPara);
        return true;

    }

    // Reads back, from the current picture mode's entry, what ExecVideoItem stores; the items it
    // does not store report the same fixed value
    private short GetVideoItem(TpvTvDatabase.EN_MS_VIDEOITEM eIndex) {
        // Initial value kept by the natural-motion, clear-LCD and default branches; for example,
        // getMfc reports 80.
        short result = 80;
        int idx = videoPara.ePicture.ordinal();
        switch (eIndex) {
            case MS_VIDEOITEM_BRIGHTNESS:
                result = videoPara.astPicture[idx].brightness;
                break;
            case MS_VIDEOITEM_CONTRAST:
                result = videoPara.astPicture[idx].contrast;
                break;
            case MS_VIDEOITEM_SATURATION:
                result = videoPara.astPicture[idx].saturation;
                break;
            case MS_VIDEOITEM_SHARPNESS:
                result = videoPara.astPicture[idx].sharpness;
                break;
            case MS_VIDEOITEM_HUE:
                result = videoPara.astPicture[idx].hue;
                break;
            case MS_VIDEOITEM_BACKLIGHT:
                result = videoPara.astPicture[idx].backlight;
                break;
            case MS_VIDEOITEM_DYNAMIC_BACKLIGHT:
                result = videoPara.astPicture[idx].eDynamicBacklight;
                break;
            case MS_VIDEOITEM_DYNAMIC_CONTRAST:
                result = videoPara.astPicture[idx].eDynamicContrast;
                break;
            case MS_VIDEOITEM_PERFECT_CLEAR:
                result = videoPara.astPicture[idx].ePerfectClear;
                break;
            case MS_VIDEOITEM_GAMMA:
                result = videoPara.astPicture[idx].eGamma;
                break;
            case MS_VIDEOITEM_LIGHT_SENSOR:
                // Returns the enum's ordinal rather than echoing the 0 or 1 that ExecVideoItem
                // accepted.
                result = (short) videoPara.astPicture[idx].eAutoBrightnessSensor.ordinal();
                break;
            case MS_VIDEOITEM_NATURAL_MOTION:
            case MS_VIDEOITEM_100HZ_CLEAR_LCD:
                break;
            default:
                System.out.println("Haven't this item internal error !!");
                break;
        }
        return result;
    }

    // / <summary>
    // / Get picture brightness
    // / </summary>
    public short getPictureBrightness() {
        // Reads the live driver value, not the cached record, and narrows the int to short.
        return (short) getPictureManager().getBrightness();
    }

    // / <summary>
    // / Set picture brightness
    // / </summary>
    public boolean setPictureBrightness(int value) {
        // The platform call's outcome is not checked; the result is fixed at true, as in the other
        // simple setters here.
        getPictureManager().setBrightness(value);
        return true;
    }

    // / <summary>
    // / Get picture contrast
    // / </summary>
    public short getPictureContrast() {
        return (short) getPictureManager().getContrast();
    }

    /**
     * Default contrast for the user picture mode comes from the customer interface, not from the
     * database defaults.
     */
    public int getUserModeContrastDefault() {
        return CustomerSetImpl.getInstance().getUserModeContrastDefault();
    }

    public int getUserModeSaturationDefault() {
        return CustomerSetImpl.getInstance().getUserModeSaturationDefault();
    }

    // / <summary>
    // / Set picture contrast
    // / </summary>
    public boolean setPictureContrast(int value) {
        getPictureManager().setContrast(value);
        return true;
    }

    // / <summary>
    // / Get picture saturation
    // / </summary>
    public short getPictureColor() {
        return (short) getPictureManager().getSaturation();
    }

    // / <summary>
    // / Set picture saturation
    // / </summary>
    public boolean setPictureColor(int value) {
        getPictureManager().setSaturation(value);
        return true;
    }

    // / <summary>
    // / Get picture sharpness
    // / </summary>
    public short getPictureSharpness() {
        return (short) getPictureManager().getSharpness();
    }

    // / <summary>
    // / Set picture sharpness
    // / </summary>
    public boolean setPictureSharpness(int value) {
        getPictureManager().setSharpness(value);
        return true;
    }

    // / <summary>
    // / Get picture tint
    // / </summary>
    public short getPictureTint() {
        return (short) getPictureManager().getHue();
    }

    // / <summary>
    // / Set picture tint
    // / </summary>
    public boolean setPictureTint(int value) {
        getPictureManager().setHue(value);
        return true;
    }

    // / <summary>
    // / Get picture backlight
    // / </summary>
    public short getPictureBacklight() {
        return (short) getPictureManager().getBacklight();
    }

    // / <summary>
    // / Set picture backlight
    // / </summary>
    public boolean setPictureBacklight(int value) {
        // Driver first, then the BgColor intent carrying the value; unlike ExecVideoItem, this
        // does not touch the database.
        getPictureManager().setBacklight(value);
        broadCastBackLight(value);
        return true;
    }

    public void enableBacklight() {
        getPictureManager().enableBacklight(true);
    }

    public void disableBacklight() {
        getPictureManager().enableBacklight(false);
    }

    public boolean isBacklightEnable() {
        return getPictureManager().isBacklightEnable();
    }

    public boolean setBacklightOnly(int value) {
        // Unlike most setters here, this passes on the customer interface's own result.
        return CustomerSetImpl.getInstance().setBacklightOnly(value);
    }

    // / <summary>
    // / Get dynamic backlight mode
    // / </summary>
    public short getPictureDynamicBacklight() {
        // Read from the customer interface, not from the cached record that ExecVideoItem's
        // dynamic backlight case writes.
        return (short) CustomerSetImpl.getInstance().getDynamicBLMode();
    }

    // / <summary>
    // / Set dynamic backlight mode
    // / </summary>
    public boolean setPictureDynamicBacklight(int value) {
        // The intent is broadcast before the mode is applied, so it goes out even when the
        // customer call returns false.
        broadCastDynamicBackLight(value);
        return CustomerSetImpl.getInstance().setDynamicBLMode(value);
    }

    public short getLightSensorValue() {
        // Fixed value; no sensor reading is taken.
        return 0;
    }

    public short getPictureLightSensor() {
        // Comes from the cached record, so it reflects the last setPictureLightSensor call or the
        // last database refresh.
        return GetVideoItem(TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_LIGHT_SENSOR);
    }

    // / <summary>
    // / Set light sensor state
    // / </summary>
    public boolean setPictureLightSensor(int value) {
        // The int is narrowed to short; only 0 or 1 is stored, but the result is true in any case.
        return ExecVideoItem(TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_LIGHT_SENSOR, (short) value);
    }

    // / <summary>
    // / Set picture NR item
    // / </summary>
    public boolean setNR(int value) {
        // Noise reduction goes to the driver; the result is fixed at true.
        getPictureManager().setNR(value);
        return true;
    }

    public int getNR() {
        return getPictureManager().getNR();
    }

    // / <summary>
    // / Set picture MpegNr item
    // / </summary>
    public boolean setMpegNR(int value) {
        // Returns true without applying or storing the value.
        return true;
    }

    // / <summary>
    // / Get picture MpegNr item
    // / </summary>
    public int getMpegNR() {
        // Two-step lookup: the current picture mode's colour-temperature ordinal indexes eNRMode.
        // The MPEG NR level is therefore read per colour temperature; for example, a colour-temp
        // ordinal of 2 reads eNRMode[2].
        int idx = videoPara.ePicture.ordinal();
        idx = videoPara.astPicture[idx].eColorTemp.ordinal();
        return videoPara.eNRMode[idx].eMPEG_NR.ordinal();
    }

    // / <summary>
    // / Get color temp mode; UI and driver swap the first two values
    // / </summary>
    public int getColorTempMode() {
        int tmpVal = 0;
        int value = getPictureManager().getColorTemp();
        // Driver 0 becomes UI 1 and driver 1 becomes UI 0; any other value, such as 3, passes
        // through unchanged.
        switch (value) {
            case 0:
                tmpVal = 1;
                break;
            case 1:
                tmpVal = 0;
                break;
            default:
                tmpVal = value;
                break;
        }
        return tmpVal;
    }

    private boolean applyColorTempMode(int value) {
        return true;
    }

    // / <summary>
    // / Set color temp mode; UI and driver swap the first two values
    // / </summary>
    public boolean setColorTempMode(int value) {
        int tmpVal = 0;
        // Same swap as getColorTempMode; the mapping is its own inverse, so setting UI 0 sends
        // driver 1, which reads back as UI 0.
        switch (value) {
            case 0:
                tmpVal = 1;
                break;
            case 1:
                tmpVal = 0;
                break;
            default:
                tmpVal = value;
                break;
        }
        getPictureManager().setColorTemp(tmpVal);

        return true;
    }

    public boolean setVideoArc(int value) {
        // Sends the driver aspect value unmapped; setAspectRatioValue is the UI-mapped form.
        getPictureManager().setAspect(value, false);
        return true;
    }

    public int getVideoArc() {
        // Raw driver aspect value; getAspectRatioValue translates it for the UI.
        return getPictureManager().getAspect();
    }

    // / <summary>
    // / Get aspect ratio, mapped from driver value to UI value
    // / </summary>
    public int getAspectRatioValue() {
        int tmpVal = 0;
        int value = getPictureManager().getAspect();
        // Driver to UI mapping: 8→0, 2→1, 4→2, 6→3, 1→4, 11→5, 0→6, and both 3 and 5→7. Values
        // outside the table, such as 7, 9 or 10, pass through unchanged.
        switch (value) {
            case 0:
                tmpVal = 6;
                break;
            case 1:
                tmpVal = 4;
                break;
            case 2:
                tmpVal = 1;
                break;
            case 3:
                // Fallthrough
            case 5:
                tmpVal = 7;
                break;
            case 4:
                tmpVal = 2;
                break;
            case 6:
                tmpVal = 3;
                break;
            case 8:
                tmpVal = 0;
                break;
            case 11:
                tmpVal = 5;
                break;
            default:
                tmpVal = value;
                break;
        }
        return tmpVal;
    }

    public boolean isHdmiSignalMode() {
        int val = CustomerSetImpl.getInstance().getHdmiSignalMode();
        // Only a mode value of exactly 1 counts as true.
        if (val == 1)
            return true;
        return false;
    }

    public int isHdmiProgressiveMode() {
        // Returns the raw int from the customer interface without mapping it.
        int val = CustomerSetImpl.getInstance().IsHdmiFormatProgressive();
        Log.d(TAG,"qrp test isHdmiProgressiveMode val = " + val);
        return val;
    }

    public boolean isHdmiPCSignalMode() {
        // Reports the driver's graphics-mode flag.
        boolean value = getPictureManager().isGraphicsMode();
        Log.d("SPictureImpl", "Wren>>> isHdmiPCSignalMode = " + value);
        return value;
    }

    public void setHDMIPCSignalMode(int val){
        // 0 turns graphics mode off; any other value turns it on.
        if(val == 0){
            getPictureManager().setGraphicsMode(false);
        }else{
            getPictureManager().setGraphicsMode(true);
        }
    }

    // / <summary>
    // / Set aspect ratio type in the video settings
    // / </summary>
    public boolean updateArc(int value) {
        // The value indexes the ARC enum directly, so an out-of-range value throws before anything
        // is stored. Only the database record changes, not the driver.
        videoPara.enARCType = TpvTvDatabase.MAPI_VIDEO_ARC_Type.values()[value];
        databaseMgrImpl.updateVideoSetting(videoPara);

        return true;
    }

    // / <summary>
    // / Set aspect ratio, mapped from UI value to driver value
    // / </summary>
    public void setAspectRatioValue(int value) {
        int tmpVal = 0;
        // UI to driver mapping, the inverse of getAspectRatioValue's table. UI 7 sends 5 for a
        // storage source and 3 otherwise, and both read back as 7. Unlisted values pass through;
        // for example, UI 9 sends driver 9.
        switch (value) {
            case 0:
                tmpVal = 8;
                break;
            case 1:
                tmpVal = 2;
                break;
            case 2:
                tmpVal = 4;
                break;
            case 3:
                tmpVal = 6;
                break;
            case 4:
                tmpVal = 1;
                break;
            case 5:
                tmpVal = 11;
                break;
            case 6:
                tmpVal = 0;
                break;
            case 7:
                if (TpvTvInputMgr.getInstance(mContext).isStorageSource()) {
                    tmpVal = 5;
                }else {
                    tmpVal = 3;
                }
                break;
            default:
                tmpVal = value;
                break;
        }
        Log.d("SPictureImpl", "tomlin@setAspectRatioValue UiValue = "+value+" FuncValue = " + tmpVal);
        getPictureManager().setAspect(tmpVal, false);
    }

    public void setAspectRatioApi(int value){
        // The screen edge is reset to 0 before any aspect code is chosen.
        SCommonImpl.getCommonInstance(mContext).setScreenEdge(0);
        // UI to API codes: 0→4, 1→2, 2→5, 3→10, 4→8, 5→1, and 6 or any other value→0.
        switch (value) {
            case 0:
                setVideoArcApi(4);
                break;
            case 1:
                setVideoArcApi(2);
                break;
            case 2:
                setVideoArcApi(5);
                break;
            case 3:
                setVideoArcApi(10);
                break;
            case 4:
                setVideoArcApi(8);
                break;
            case 5:
                setVideoArcApi(1);
                break;
            case 6:
            default:
                setVideoArcApi(0);
                break;
                
        }
    }
    
    // / <summary>
    // / Set aspect ratio
    // / only for set pq api
    public boolean setVideoArcApi(int value) {
        return true;
    }

    // / <summary>
    // / Set picture mode, mapped from UI value to driver value
    // / </summary>
    public boolean setPictureMode(int value) {
        int tmpVal = 0;
        // UI to driver mode: 0→4, 1→5, 2→0, 3→2, 4→1, 5→6, 6→3; other values pass through.
        // getPictureMode holds the inverse table.
        switch (value) {
            case 0:
                tmpVal = 4;
                break;
            case 1:
                tmpVal = 5;
                break;
            case 2:
                tmpVal = 0;
                break;
            case 3:
                tmpVal = 2;
                break;
            case 4:
                tmpVal = 1;
                break;
            case 5:
                tmpVal = 6;
                break;
            case 6:
                tmpVal = 3;
                break;
            default:
                tmpVal = value;
                break;
        }
        // The driver gets the mapped mode before the record is updated, so a value outside the
        // enum range reaches the driver and then throws below.
        getPictureManager().setPictureMode(tmpVal);
        // The record stores the UI value, not the driver value. ExecVideoItem, GetVideoItem and
        // getPictureModeEnergyCost therefore index astPicture by UI numbering.
        videoPara.ePicture = TpvTvDatabase.EN_MS_PICTURE.values()[value];
        databaseMgrImpl.updateVideoSetting(videoPara);
        // Same action as broadcastBackLight, but sent without the BgColorValue extra.
        Intent intent = new Intent("com.xmic.BgColor.FunctionFlag");
        mContext.sendBroadcast(intent);
        return true;
    }

    /**
     * Uses the same UI to driver table as setPictureMode but applies it only through the customer
     * interface, with no database write or broadcast.
     */
    public boolean setDTVPictureMode(int value) {
        int tmpVal = 0;
        switch (value) {
            case 0:
                tmpVal = 4;
                break;
            case 1:
                tmpVal = 5;
                break;
            case 2:
                tmpVal = 0;
                break;
            case 3:
                tmpVal = 2;
                break;
            case 4:
                tmpVal = 1;
                break;
            case 5:
                tmpVal = 6;
                break;
            case 6:
                tmpVal = 3;
                break;
            default:
                tmpVal = value;
                break;
        }
        CustomerSetImpl.getInstance().setDTVPictureMode(tmpVal);
        return true;
    }

    public boolean setDTVBrightness(int value) {
        // The DTV picture values go only to the customer interface; the result is fixed at true.
        CustomerSetImpl.getInstance().setDTVBrightness(value);
        return true;
    }

    public boolean setDTVContrast(int value) {
        CustomerSetImpl.getInstance().setDTVContrast(value);
        return true;
    }

    public boolean setDTVSaturation(int value) {
        CustomerSetImpl.getInstance().setDTVSaturation(value);
        return true;
    }

    public boolean setDTVSharpness(int value) {
        CustomerSetImpl.getInstance().setDTVSharpness(value);
        return true;
    }

    public int getDTVUserModeSaturationDefault() {
        return CustomerSetImpl.getInstance().getDTVUserModeSaturationDefault();
    }

    public int getDTVUserModeContrastDefault() {
        return CustomerSetImpl.getInstance().getDTVUserModeContrastDefault();
    }

    // / <summary>
    // / Get picture mode, mapped from driver value to UI value
    // / </summary>
    public int getPictureMode() {
        // Inverse of setPictureMode's table; for example, driver 5 becomes UI 1, matching
        // setPictureMode(1), which sends 5.
        int tmpVal = 0;
        int value = getPictureManager().getPictureMode();
        switch (value) {
            case 0:
                tmpVal = 2;
                break;
            case 1:
                tmpVal = 4;
                break;
            case 2:
                tmpVal = 3;
                break;
            case 3:
                tmpVal = 6;
                break;
            case 4:
                tmpVal = 0;
                break;
            case 5:
                tmpVal = 1;
                break;
            case 6:
                tmpVal = 5;
                break;
            default:
                tmpVal = value;
                break;
        }
        return tmpVal;
    }

    /**
     * Scales the current mode's cached backlight by two factors in tenths: dynamic backlight 0
     * keeps 10, any other value gives 9; sensor ordinal 0 keeps 10, any other gives 6. With
     * backlight 80 and both on, the result is 80*9*6/100 = 4320/100 = 43 after integer truncation;
     * with both off, it is 80.
     */
    public int getPictureModeEnergyCost() {
        int picModeIndex = videoPara.ePicture.ordinal();
        int coefDynamicBacklight = 10;
        int coefLightSensor = 10;
        switch (videoPara.astPicture[picModeIndex].eDynamicBacklight) {
            case 0:
                coefDynamicBacklight = 10;
                break;
            default:
                coefDynamicBacklight = 9;
                break;
        }
        switch (videoPara.astPicture[picModeIndex].eAutoBrightnessSensor.ordinal()) {
            case 0:
                coefLightSensor = 10;
                break;
            default:
                coefLightSensor = 6;
                break;
        }
        return (videoPara.astPicture[picModeIndex].backlight * coefDynamicBacklight * coefLightSensor) / 100;
    }

    public boolean setColorCorrection(int value) {
        // Colour correction maps to the customer interface's ACM gain mode; edge enhancement and
        // adaptive contrast below use its sharpness and DCI gain modes.
        CustomerSetImpl.getInstance().setAcmGainMode(value);
        return true;
    }

    public int getColorCorrection() {
        return CustomerSetImpl.getInstance().getAcmGainMode();
    }

    public int getEdgeEnhancement() {
        return CustomerSetImpl.getInstance().getSharpGainMode();
    }

    public boolean setEdgeEnhancement(int value) {
        CustomerSetImpl.getInstance().setSharpGainMode(value);
        return true;
    }

    public int getAdaptiveContrast() {
        return CustomerSetImpl.getInstance().getDciGainMode();
    }

    public boolean setAdaptiveContrast(int value) {
        CustomerSetImpl.getInstance().setDciGainMode(value);
        return true;
    }

    public boolean setNaturalMotion(int val) {
        Log.i(TAG, "Wren>>>SPictureImpl setNaturalMotion()");
        // Natural motion is the driver's MEMC level; the result is fixed at true.
        getPictureManager().setMEMCLevel(val);
        return true;
    }

    private boolean callAPINaturalMotion(int val) {
        Log.i(TAG, "setNaturalMotion(), empty func. val=" + val);
        return false;
    }

    public int getNaturalMotion() {
        Log.i(TAG, "Wren>>>SPictureImpl getNaturalMotion()");
        return getPictureManager().getMEMCLevel();
    }

    public boolean setMemcDemoMode(int mode) {
        return false;
    }

    public int setMemcUpgrade(int mode) {
        Log.i(TAG, "Wren>>>setMemcUpgrade(" + mode + ")");
        // Returns the customer interface's result unchanged.
        return CustomerSetImpl.getInstance().setTpvUpgradeMemc(mode);
    }

    public boolean setAnalogNrLevel(int level) {
        return false;
    }

    public boolean setDigitalNrLevel(int level) {
        return false;
    }

    private void callAPIClearLCD(int val) {
        Log.i(TAG, "callAPIClearLCD(), empty func.");
    }

    public void setClearLCD(int value) {
        Log.i(TAG, "Wren>>>SPictureImpl setClearLCD()");
        // Any nonzero value enables MEMC and 0 disables it; getClearLCD reports the flag as 1 or
        // 0, so writing 5 reads back as 1.
        if (value != 0) {
            getPictureManager().setMEMCEnable(true);
        }
        else {
            getPictureManager().setMEMCEnable(false);
        }
    }

    public int getClearLCD() {
        Log.i(TAG, "Wren>>>SPictureImpl getClearLCD()");
        if (getPictureManager().getMEMCEnable()) {
            return 1;
        }
        else {
            return 0;
        }
    }

    public void setMfc(int val) {
    }

    public int getMfc() {
        // The value comes from GetVideoItem's fallback, not from the MEMC state that getClearLCD
        // reads.
        int ret = GetVideoItem(TpvTvDatabase.EN_MS_VIDEOITEM.MS_VIDEOITEM_100HZ_CLEAR_LCD);
        Log.i(TAG, "getMfc(), ret=" + ret);
        return ret;
    }

    public void setGamma(int val) {
        // The gamma index goes through the customer interface, not the cached eGamma field.
        CustomerSetImpl.getInstance().setGammaIndex(val);

    }

    public int getGamma() {
        return CustomerSetImpl.getInstance().getGammaIndex();
    }

    private void setColorTempPara(TpvTvDatabase.T_MS_COLOR_TEMPEX_DATA stColorTemp) {
        // Read-modify-write: it starts from the ColorTempInfo the platform returns, overwrites its
        // three gains and three offsets, and sends that same object back.
        ColorTempInfo colorTmpInfo = getPictureManager().getColorTempPara();
        colorTmpInfo.setrGain(stColorTemp.redgain);
        colorTmpInfo.setgGain(stColorTemp.greengain);
        colorTmpInfo.setbGain(stColorTemp.bluegain);
        colorTmpInfo.setrOffset(stColorTemp.redoffset);
        colorTmpInfo.setgOffset(stColorTemp.greenoffset);
        colorTmpInfo.setbOffset(stColorTemp.blueoffset);
        getPictureManager().setColorTempPara(colorTmpInfo);
    }

    private TpvTvDatabase.T_MS_COLOR_TEMPEX_DATA getColorTempPara() {
        ColorTempInfo colorTmpInfo = getPictureManager().getColorTempPara();

        // Argument order is red, green and blue gain, then red, green and blue offset.
        return new TpvTvDatabase.T_MS_COLOR_TEMPEX_DATA(colorTmpInfo.getrGain(), colorTmpInfo.getgGain(),
                colorTmpInfo.getbGain(), colorTmpInfo.getrOffset(), colorTmpInfo.getgOffset(),
                colorTmpInfo.getbOffset());
    }

    public int sourceTypeSelect() {
        // Fixed value.
        return -1;
    }

    public int getRedGain() {
        // User colour-temperature gains and offsets go through the customer interface, not through
        // the ColorTempInfo helpers above.
        return CustomerSetImpl.getInstance().getColorTempUserRGain();
    }

    public boolean setRedGain(int value) {
        CustomerSetImpl.getInstance().setColorTempUserRGain(value);
        return true;
    }

    public int getGreenGain() {
        // Queries the platform twice, once for the log line and once for the returned value.
        Log.d(TAG, " Hisi gGain = " + CustomerSetImpl.getInstance().getColorTempUserGGain());
        return CustomerSetImpl.getInstance().getColorTempUserGGain();
    }

    public boolean setGreenGain(int value) {
        CustomerSetImpl.getInstance().setColorTempUserGGain(value);
        return true;
    }

    public int getBlueGain() {
        return CustomerSetImpl.getInstance().getColorTempUserBGain();
    }

    public boolean setBlueGain(int value) {
        CustomerSetImpl.getInstance().setColorTempUserBGain(value);
        return true;
    }

    public int getRedOffset() {
        return CustomerSetImpl.getInstance().getColorTempUserROffset();
    }

    public boolean setRedOffset(int value) {
        CustomerSetImpl.getInstance().setColorTempUserROffset(value);
        return true;

    }

    public int getGreenOffset() {
        return CustomerSetImpl.getInstance().getColorTempUserGOffset();
    }

    public boolean setGreenOffset(int value) {
        CustomerSetImpl.getInstance().setColorTempUserGOffset(value);
        return true;
    }

    public int getBlueOffset() {
        return CustomerSetImpl.getInstance().getColorTempUserBOffset();
    }

    public boolean setBlueOffset(int value) {
        CustomerSetImpl.getInstance().setColorTempUserBOffset(value);
        return true;
    }

    // VGA input source - horizontal position
    public boolean setVgaHPos(int val) {
        // Only a platform result of -1 maps to false; any other result counts as success. The
        // vertical position, clock and phase setters follow the same rule.
        int ret = getPCSettingManager().setHPosition(val);
        if (ret == -1) {
            return false;
        }

        return true;
    }

    public int getVgaHPos() {
        return getPCSettingManager().getHPosition();
    }

    // VGA input source - vertical position
    public boolean setVgaVPos(int val) {
        int ret = getPCSettingManager().setVPosition(val);
        if (ret == -1) {
            return false;
        }

        return true;
    }

    public int getVgaVPos() {
        return getPCSettingManager().getVPosition();
    }

    // VGA input source - clock
    public boolean setVgaClock(int val) {
        int ret = getPCSettingManager().setClock(val);
        if (ret == -1) {
            return false;
        }

        return true;
    }

    public int getVgaClock() {
        return getPCSettingManager().getClock();
    }

    // VGA input source - phase
    public boolean setVgaPhase(int val) {
        int ret = getPCSettingManager().setPhase(val);
        if (ret == -1) {
            return false;
        }

        return true;
    }

    public int getVgaPhase() {
        return getPCSettingManager().getPhase();
    }

    // Runs VGA auto adjustment in the background; result: -1 running, 1 done, 2 failed
    private boolean startVgaAutoAdjustment() {
        Log.v("VGA_AA", "enter into VGA_AUTO_ADJUST");
        // Set before the thread starts, so a poll right after this call already sees the running
        // state.
        vga_auto_adjustment_result = -1;

        new Thread(new Runnable() {
            public void run() {
                System.out.println("start run");
                // Any autoAdjust result other than -1 counts as success.
                boolean autotune_flag = getPCSettingManager().autoAdjust() != -1;
                try {
                    // The result is published one second after autoAdjust returns; an interrupt is
                    // only printed, and the result is still written.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (autotune_flag) {
                    Log.d(TAG, "VGA auto adjustment finish");
                    vga_auto_adjustment_result = 1;

                }
                else {
                    Log.d(TAG, "VGA auto adjustment fail");
                    vga_auto_adjustment_result = 2;

                }
            }

        }).start();

        // Returns as soon as the thread starts, without waiting for the adjustment.
        return true;
    }

    public boolean setVgaAutoAdjustment(int val) {
        // The argument is ignored; each call starts another adjustment thread.
        return startVgaAutoAdjustment();
    }

    public int getVgaAutoAdjustment() {

        // A poll before any adjustment has run returns 0.
        return vga_auto_adjustment_result;

    }

    public short[] getPictureModePersonalDefault() {
        // Queries the database defaults for the personal mode with 2 as the first argument. The
        // array order is backlight, contrast, brightness, saturation, sharpness, hue.
        TpvTvDatabase.T_MS_PICTURE picModeSetting = databaseMgrImpl.queryDefaultPicModeSetting(
                2, TpvTvDatabase.EN_MS_PICTURE.PICTURE_PERSONAL);
        short[] result = new short[6];
        result[0] = picModeSetting.backlight;
        result[1] = picModeSetting.contrast;
        result[2] = picModeSetting.brightness;
        result[3] = picModeSetting.saturation;
        result[4] = picModeSetting.sharpness;
        result[5] = picModeSetting.hue;
        return result;
    }

    public void resetPictureVarUnderCurrentPicMode() {
        // The stored current mode, captured before the second refresh, is then passed to
        // setPictureMode as its UI value. The two sleeps block the calling thread for at least 600 ms.
        refleshPictureSettingsFromDB();
        int currentPicMode = videoPara.ePicture.ordinal();
        sleepMillis(300);
        refleshPictureSettingsFromDB();
        sleepMillis(300);
        // setPictureMode sends the mapped driver mode and writes the freshly loaded record back to
        // the database.
        setPictureMode(currentPicMode);
    }

    private void sleepMillis(int time) {
        try {
            // An interrupt is printed and swallowed, so the caller carries on as if the full time
            // had passed.
            Thread.sleep(time);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Set ambilight parameter value
    public boolean setAmbilightDynamic(int iValue) {
        return false;
    }

    // Get ambilight parameter value
    public int getAmbilightDynamic() {
        return -1;
    }

    public boolean setAmbilightOnOff(int onoff) {
        return false;
    }

    // Get ambilight on/off state
    public int getAmbilightOnOff() {
        return -1;
    }
    
    public int getavrbrightness() {
    	// Same platform Picture object as getPictureManager, fetched directly.
    	return HitvManager.getInstance().getPicture().getAvrBrightness();
    }
    
    private void broadCastDynamicBackLight(int value) {
    	
    	// Carries the dynamic backlight value under the DynamicBacklight extra.
    	Intent intent = new Intent("com.xmic.DynamicBacklight.FunctionFlag");
    	intent.putExtra("DynamicBacklight", value);
    	this.mContext.sendBroadcast(intent);
    }
    
    private void broadCastBackLight(int value) {
    	
    	// Shares its action with setPictureMode's broadcast; this one carries the value under the
    	// BgColorValue extra.
    	Intent intent = new Intent("com.xmic.BgColor.FunctionFlag");
    	intent.putExtra("BgColorValue", value);
    	this.mContext.sendBroadcast(intent);
    }
    
    public int getHdrType(){
    	// Returns the driver's HDR type value without mapping.
    	return getPictureManager().getHdrType();
    }
}
