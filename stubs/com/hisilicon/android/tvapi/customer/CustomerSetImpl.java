/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The set maker's settings layer: each setter stores its value, each getter returns what was
 * stored or the setting's default. restoreDefaultUser puts the picture and sound settings back.
 */
package com.hisilicon.android.tvapi.customer;

import com.hisilicon.android.tvapi.HitvManager;

import java.util.HashMap;
import java.util.Map;

public class CustomerSetImpl {
    /** Keys of the picture and sound settings start with this. */
    private static final String USER = "user.";
    /** Bass, treble and balance are kept with an offset of 8, so 8 is the middle. */
    private static final int TONE_MIDDLE = 8;
    private static final int PICTURE_DEFAULT = 50;
    private static final int GAIN_DEFAULT = 128;
    private static CustomerSetImpl instance = null;
    private final Map<String, Integer> values = new HashMap<String, Integer>();
    private String ethernetMacAddress = null;
    private String logoPath = null;

    public static synchronized CustomerSetImpl getInstance() {
        if (instance == null) {
            instance = new CustomerSetImpl();
        }
        return instance;
    }

    private synchronized int get(String key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }

    private synchronized void set(String key, int value) {
        values.put(key, value);
    }

    public synchronized void restoreDefaultUser() {
        values.keySet().removeIf(key -> key.startsWith(USER));
        HitvManager.getInstance().restoreDefaultUser();
    }

    public int getTpvSoundMode() { return get(USER + "SoundMode", 0); }
    public void setTpvSoundMode(int value) { set(USER + "SoundMode", value); }
    public int getTpvSurround() { return get(USER + "Surround", 0); }
    public void setTpvSurround(int value) { set(USER + "Surround", value); }
    public int getSRSTruVolume() { return get(USER + "SRSTruVolume", 0); }
    public void setSRSTruVolume(int value) { set(USER + "SRSTruVolume", value); }
    public int getTpvAVC() { return get(USER + "AVC", 0); }
    public void setTpvAVC(int value) { set(USER + "AVC", value); }
    public int getTpvBass() { return get(USER + "Bass", TONE_MIDDLE); }
    public void setTpvBass(int value) { set(USER + "Bass", value); }
    public int getTpvTreble() { return get(USER + "Treble", TONE_MIDDLE); }
    public void setTpvTreble(int value) { set(USER + "Treble", value); }
    public int getTpvBalance() { return get(USER + "Balance", TONE_MIDDLE); }
    public void setTpvBalance(int value) { set(USER + "Balance", value); }
    public int getClearSoundMode() { return get(USER + "ClearSound", 0); }
    public void setClearSoundMode(int value) { set(USER + "ClearSound", value); }

    public int getAcmGainMode() { return get(USER + "AcmGain", 0); }
    public void setAcmGainMode(int value) { set(USER + "AcmGain", value); }
    public int getSharpGainMode() { return get(USER + "SharpGain", 0); }
    public void setSharpGainMode(int value) { set(USER + "SharpGain", value); }
    public int getDciGainMode() { return get(USER + "DciGain", 0); }
    public void setDciGainMode(int value) { set(USER + "DciGain", value); }
    public int getDynamicBLMode() { return get(USER + "DynamicBL", 0); }
    public boolean setDynamicBLMode(int value) { set(USER + "DynamicBL", value); return true; }
    public int getGammaIndex() { return get(USER + "Gamma", 0); }
    public void setGammaIndex(int value) { set(USER + "Gamma", value); }
    public int getColorTempUserRGain() { return get(USER + "RGain", GAIN_DEFAULT); }
    public void setColorTempUserRGain(int value) { set(USER + "RGain", value); }
    public int getColorTempUserGGain() { return get(USER + "GGain", GAIN_DEFAULT); }
    public void setColorTempUserGGain(int value) { set(USER + "GGain", value); }
    public int getColorTempUserBGain() { return get(USER + "BGain", GAIN_DEFAULT); }
    public void setColorTempUserBGain(int value) { set(USER + "BGain", value); }
    public int getColorTempUserROffset() { return get(USER + "ROffset", 0); }
    public void setColorTempUserROffset(int value) { set(USER + "ROffset", value); }
    public int getColorTempUserGOffset() { return get(USER + "GOffset", 0); }
    public void setColorTempUserGOffset(int value) { set(USER + "GOffset", value); }
    public int getColorTempUserBOffset() { return get(USER + "BOffset", 0); }
    public void setColorTempUserBOffset(int value) { set(USER + "BOffset", value); }
    public int getUserModeContrastDefault() { return PICTURE_DEFAULT; }
    public int getUserModeSaturationDefault() { return PICTURE_DEFAULT; }
    public int getDTVPictureMode() { return get(USER + "DTVPictureMode", 0); }
    public void setDTVPictureMode(int value) { set(USER + "DTVPictureMode", value); }
    public void setDTVBrightness(int value) { set(USER + "DTVBrightness", value); }
    public void setDTVContrast(int value) { set(USER + "DTVContrast", value); }
    public void setDTVSaturation(int value) { set(USER + "DTVSaturation", value); }
    public void setDTVSharpness(int value) { set(USER + "DTVSharpness", value); }
    public int getDTVUserModeContrastDefault() { return PICTURE_DEFAULT; }
    public int getDTVUserModeSaturationDefault() { return PICTURE_DEFAULT; }

    /** Sets the panel backlight, the same value the picture settings hold. */
    public boolean setBacklightOnly(int value) {
        HitvManager.getInstance().getPicture().setBacklight(value);
        return true;
    }

    /** Starts the MEMC firmware upgrade in the given mode; 0 when started. */
    public int setTpvUpgradeMemc(int mode) {
        set("UpgradeMemc", mode);
        return 0;
    }

    public int getTpvPinCode() { return get("PinCode", 0); }
    public void setTpvPinCode(int value) { set("PinCode", value); }
    /** 1 when the sound plays on the TV speakers. */
    public int getTvSpeakerMode() { return get("TvSpeaker", 1); }
    public void setTvSpeakerMode(int value) { set("TvSpeaker", value); }
    public int getScreenSaveMode() { return get("ScreenSave", 0); }
    public void setScreenSaveMode(int value) { set("ScreenSave", value); }
    public boolean getKeypadSound() { return get("KeypadSound", 0) != 0; }
    public void setKeypadSound(int value) { set("KeypadSound", value); }
    public int getPowerOffTimer() { return get("PowerOffTimer", 0); }
    public void setPowerOffTimer(int value) { set("PowerOffTimer", value); }
    public int getSleepTimer() { return get("SleepTimer", 0); }
    public void setSleepTimer(int value) { set("SleepTimer", value); }
    public int getScreenEdges() { return get("ScreenEdges", 0); }
    public void setScreenEdges(int value) { set("ScreenEdges", value); }
    public int getTpvPowerOnLogo() { return get("PowerOnLogo", 0); }
    public void setTpvPowerOnLogo(int value) { set("PowerOnLogo", value); }
    public int getTpvLightLogo() { return get("LightLogo", 0); }
    public void setTpvLightLogo(int value) { set("LightLogo", value); }
    public int getTpvLightSensor() { return get("LightSensor", 0); }
    public void setTpvLightSensor(int value) { set("LightSensor", value); }
    public int getTpvDemoMeMode() { return get("DemoMe", 0); }
    public void setTpvDemoMeMode(int value) { set("DemoMe", value); }
    public int getAmbilightValue(int type) { return get("Ambilight" + type, 0); }
    public void setAmbilightValue(int type, int value) { set("Ambilight" + type, value); }
    public void setHdmiEdidVersion(int value) { set("HdmiEdid", value); }
    public int getHdmiEdidVersionBySource(int source) { return get("HdmiEdid" + source, get("HdmiEdid", 1)); }
    public void setHdmiEdidVersionBySource(int source, int value) { set("HdmiEdid" + source, value); }
    public void setUpdateLogoJpg(String path) { logoPath = path; }

    /** The stand-in receives no HDMI signal and has no sensors or headphones plugged: these read 0. */
    public int getHdmiSignalMode() { return 0; }
    public int IsHdmiFormatProgressive() { return 0; }
    public int getHeadPhonePlug() { return 0; }
    public int getLightSensorData() { return 0; }

    /** null until the set's Ethernet MAC address is known. */
    public String getEthernetMacAddress() { return ethernetMacAddress; }
    public void setEthernetMacAddress(String mac) { ethernetMacAddress = mac; }
}
