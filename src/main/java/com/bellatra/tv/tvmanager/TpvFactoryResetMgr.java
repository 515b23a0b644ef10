/*
 * Restores TV settings to factory defaults and clears channels by driving the picture, sound and
 * common setting objects it caches when constructed. restoreFactorySettings copies back the user
 * settings database and has the picture and sound objects reload from it. It then forces fixed
 * defaults and pushes HDMI-CEC values read from the common settings. Other methods reset single
 * groups of settings, delete every ATV and DTV channel, switch the system locale, or set a flag
 * through a content provider. The object is a process-wide singleton that
 * clearTpvTvConfigMgrInstance can drop.
 */
package com.bellatra.tv.tvmanager;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.SystemSetting;
import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.ChannelManager;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SCommonImpl;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SPictureImpl;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SSoundImpl;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseFileOperater;
import com.bellatra.tv.tvmanager.tpvtvfactorymgr.TvFactorySetting;
import com.bellatra.tv.tvmanager.tpvtvhdmimgr.TpvTvHdmiCecMgr;

import java.util.Locale;

public class TpvFactoryResetMgr extends TVManager {
	/**
	 * Shared singleton; only the arguments of the first getInstance call take effect until
	 * clearTpvTvConfigMgrInstance resets it.
	 */
	private static TpvFactoryResetMgr instance = null;
	private final String TAG = "TpvTvConfigMgr";
	private SPictureImpl pictureInstance = null;
	private SSoundImpl soundInstance = null;
	private SCommonImpl commonInstance = null;
	private Context mContext = null;
	private TvFactorySetting mTpvFactorySetting = null;


	public static SystemSetting getSystemSettingManager() {
		return HitvManager.getInstance().getSystemSetting();
	}

	private TpvFactoryResetMgr(Context context) {
		mContext = context;
		pictureInstance = SPictureImpl.getPictureMgrInstance(context);
		soundInstance = SSoundImpl.getSoundMgrInstance(context);
		commonInstance = SCommonImpl.getCommonInstance(context);
	}

	/**
	 * Lazily creates the singleton; if one already exists, the given context is ignored and the
	 * existing object is returned, possibly one built with an input source.
	 */
	public static TpvFactoryResetMgr getInstance(Context context) {
		if (instance == null) {
			instance = new TpvFactoryResetMgr(context);
		}
		return instance;
	}
	/**
	 * Same as the one-argument form, but a new instance binds its picture object to inputsource;
	 * an existing instance is returned unchanged whatever inputsource is passed.
	 */
	public static TpvFactoryResetMgr getInstance(Context context,int inputsource) {
		if (instance == null) {
			instance = new TpvFactoryResetMgr(context,inputsource);
		}
		return instance;
	}
	private TpvFactoryResetMgr(Context context,int inputsource) {
		mContext = context;
		pictureInstance = SPictureImpl.getPictureMgrInstance(context,inputsource);
		soundInstance = SSoundImpl.getSoundMgrInstance(context);
		commonInstance = SCommonImpl.getCommonInstance(context);
	}
	/**
	 * Nulls the singleton so the next getInstance call builds a fresh one, for example to pick up
	 * a different input source or context.
	 */
	public static void clearTpvTvConfigMgrInstance() {
		instance = null;
	}

	public void reinstallTV() {
		getSystemSettingManager().restoreDefault();
	}

	/**
	 * Blocks the calling thread; if interrupted, the stack trace is printed, the wait ends early
	 * and the method returns normally.
	 */
	private void sleepMillis(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void CleanChannel() {
		HitvManager.getInstance().getAtvChannel().clearAll();				// delete all ATV channels
		// delete all DTV channels and save the change in the background
		DTV dtv = DTV.getInstance("dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin");
		ChannelManager channelManager = dtv.getChannelManager();
		channelManager.deleteAll();
		// The save runs on its own thread, so CleanChannel returns before the deletion is
		// persisted.
		new Thread(new Runnable() {
			public void run() {
				channelManager.save();
			}
		}).start();
	}

	/**
	 * Replaces only the locale in the current global configuration and marks it as user-set; a
	 * RemoteException from the activity manager passes to the caller.
	 */
	public void UpdateLanguage(Locale language) throws RemoteException {
		IActivityManager am = ActivityManagerNative.getDefault();
		Configuration config = am.getConfiguration();
		config.locale = language;
		config.userSetLocale = true;
		am.updateConfiguration(config);
		// Trigger the dirty bit for the Settings Provider.
		BackupManager.dataChanged("com.android.providers.settings");
	}

	public void restoreFactorySettings() {
		TpvTvDatabaseFileOperater dbFileOperater = TpvTvDatabaseFileOperater.getInstance();
		// If the database file cannot be restored, nothing else is reset and the method returns
		// early.
		boolean ret = dbFileOperater.restoreUserSettingDBFile();
		Log.e(TAG, "restore file user_setting.db: " + ret);
		if (!ret) {
			return;
		}
		// The pauses total 1400 ms on the calling thread, spacing the reloads of picture and sound
		// settings from the restored database before the defaults are applied.
		sleepMillis(300);
		pictureInstance.refleshPictureSettingsFromDB();
		sleepMillis(300);
		soundInstance.refleshSoundSettingsFromDB();
		sleepMillis(300);
		sleepMillis(500);

		// These fixed defaults come after the reload, so they override whatever the restored
		// database holds for aspect ratio, picture mode, VGA geometry and sound mode.
		pictureInstance.setVideoArcApi(TVGeneralDefs.E_AR_DEFAULT);
		pictureInstance.updateArc(TVGeneralDefs.E_AR_DEFAULT);
		pictureInstance.setPictureMode(TVGeneralDefs.PICTURE_MODE_VIVID);

		pictureInstance.setVgaHPos(TVGeneralDefs.VGA_HORIZONTAL_POS_DEFAULT);
		pictureInstance.setVgaVPos(TVGeneralDefs.VGA_VERTICAL_POS_DEFAULT);
		pictureInstance.setVgaClock(TVGeneralDefs.VGA_CLOCK_DEFAULT);
		pictureInstance.setVgaPhase(TVGeneralDefs.VGA_PHASE_DEFAULT);
		
		soundInstance.setSoundMode(TVGeneralDefs.SOUND_MODE_STANDARD);
		
		// Runs after the reload, so the CEC values it reads from the common settings come from the
		// restored database.
		applyDefaultHdmiCecSetting();
		
		commonInstance.broadCastAutoSwitchOffTimeChanged();
	}

	public void restorePictureSettings() {
		pictureInstance.resetPictureVarUnderCurrentPicMode();
	}

	public void restoreSoundSettings() {
		soundInstance.resetSoundVarUnderCurrentSoundMode();
	}

	public void restorePicSoundSettings() {
		CustomerSetImpl.getInstance().restoreDefaultUser();
	}

	/**
	 * Widens the first six entries of the personal picture-mode defaults from short to int, in the
	 * order backlight, contrast, brightness, color, sharpness, hue; the source array must hold at
	 * least six entries.
	 */
	public int[] getPictureModePersonalDefaultPara() {
		short[] psPictureModePersonalDefaultPara = pictureInstance.getPictureModePersonalDefault();

		final int PICTURE_BACKLIGHT_DEFAULT = psPictureModePersonalDefaultPara[0];
		final int PICTURE_CONTRAST_DEFAULT = psPictureModePersonalDefaultPara[1];
		final int PICTURE_BRIGHTNESS_DEFAULT = psPictureModePersonalDefaultPara[2];
		final int PICTURE_COLOR_DEFAULT = psPictureModePersonalDefaultPara[3];
		final int PICTURE_SHARPNESS_DEFAULT = psPictureModePersonalDefaultPara[4];
		final int PICTURE_HUE_DEFAULT = psPictureModePersonalDefaultPara[5];

		int iPictureModePersonalDefaultPara[] = { PICTURE_BACKLIGHT_DEFAULT, PICTURE_CONTRAST_DEFAULT, PICTURE_BRIGHTNESS_DEFAULT,
				PICTURE_COLOR_DEFAULT, PICTURE_SHARPNESS_DEFAULT, PICTURE_HUE_DEFAULT };
		return iPictureModePersonalDefaultPara;
	}

	private void applyDefaultHdmiCecSetting() {
		TpvTvHdmiCecMgr hdmiCecMgr = TpvTvHdmiCecMgr.getInstance(mContext);
		{
			// Any positive value turns the remote-control setting on, so 2 gives true and 0 gives
			// false.
			boolean bVal = commonInstance.getHdmiCecRc() > 0;
			hdmiCecMgr.setEasylinkRemoteControl(bVal);
		}
		{
			// Only a value of exactly 1 turns the TV speaker on; 0 and 2 both give false.
			boolean bVal = commonInstance.getTvSpeaker() == 1;
			hdmiCecMgr.setTvSeaker(bVal, false);
		}
	}

	public void enableOOBE() {
		// ret stays -1 if update throws SQLException, which is swallowed, so that case shows up
		// only in the print below.
		long ret = -1;
		ContentValues value = new ContentValues();

		value.put("bOOBE_Action", 1);

		try {
			ret = mContext.getContentResolver().update(Uri.parse("content://mstar.tv.factory/adcadjust/sourceid/0"), value, null, null);
		} catch (SQLException e) {

		}

		if (-1 == ret) {
			System.out.println("update tbl_SystemSetting ignored");
		}
	}
}
