/*
 * Connects the sound settings screen to the platform audio layer and a settings database. Most
 * setters pass a value straight to the HitvManager Audio object or the CustomerSetImpl singleton
 * and return true without checking the result; only setVolume reports the platform's return code.
 * Sound mode, NoneIMusic and PreKtvSoundMode are also written into the cached user sound record
 * and saved through TpvTvDatabaseMgr. That record is loaded in the constructor, so methods that
 * use userSoundSetting need querySoundSetting to have returned non-null. Bass, treble, balance and
 * sound mode are translated between UI and platform values.
 */
package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.android.tvapi.Audio;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabase;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseMgr;

public class SSoundImpl{
	/**
	 * Overwritten by each getSoundMgrInstance call, so it holds only the most recent instance.
	 */
	private static SSoundImpl soundMgrImpl = null;
	private TpvTvDatabaseMgr databaseMgrImpl;
	/**
	 * Cached database record. Setters change one field and then save the whole record, so other
	 * fields are saved as they were last loaded.
	 */
	private TpvTvDatabase.MS_USER_SOUND_SETTING userSoundSetting;
	private TpvTvDatabase.SoundModeSeting[] astSoundModeSetting;
	

	/**
	 * Fetched from the HitvManager singleton on each call rather than kept in a field.
	 */
	public static Audio getAudioManager() {
		return HitvManager.getInstance().getAudio();
	}
	

	// Creates a new instance on every call.
	public static SSoundImpl getSoundMgrInstance(Context context){
		soundMgrImpl = new SSoundImpl(context);
		return soundMgrImpl;
	}

	private SSoundImpl(Context context) {
		databaseMgrImpl = TpvTvDatabaseMgr.getInstance(context);
		userSoundSetting = null;
		astSoundModeSetting = null;
		
		
		System.out.println("===============SSoundImpl Constructor called=====================");
		refleshSoundSettingsFromDB();
	}
	
	/**
	 * Replaces both cached references. The constructor runs it once, so both are loaded from the
	 * start.
	 */
	public void refleshSoundSettingsFromDB(){
		astSoundModeSetting = databaseMgrImpl.querySoundModeSettings();
		userSoundSetting = databaseMgrImpl.querySoundSetting();			
	}
	
	public int getKeypadSound()
	{
		// The platform reports a boolean, which is turned into 1 or 0 here.
		return (CustomerSetImpl.getInstance().getKeypadSound()?1:0);
	}
	
	public void setKeypadSound(int value)
	{
		CustomerSetImpl.getInstance().setKeypadSound(value);
	}
	
	public int getTvMountValue()
	{
		return getAudioManager().getHangMode();
	}
	
	public void setTvMountValue(int value)
	{
		getAudioManager().setHangMode(value);
	}
	
	// Maps the UI sound mode index to the platform sound mode value.
	public boolean setSoundMode(int value)
	{
		int tmpVal = 0;
		// For example, UI index 1 becomes platform value 4, and getSoundMode maps 4 back to 1.
		// Values outside 0 to 6 pass through unchanged.
		switch(value)
		{
			case 0:
				tmpVal = 0;
				break;
			case 1:
				tmpVal = 4;
				break;
			case 2:
				tmpVal = 1;
				break;
			case 3:
				tmpVal = 5;
				break;
			case 4:
				tmpVal = 2;
				break;
			case 5:
				tmpVal = 3;
				break;
			case 6:
				tmpVal = 8;
				break;
			default:
				tmpVal = value;
				break;
		}
		// The platform is updated before the database, so a failure on the next line leaves the
		// platform already changed.
		CustomerSetImpl.getInstance().setTpvSoundMode(tmpVal);
		// The enum is indexed by the UI value, not tmpVal. A value past the enum's length throws
		// ArrayIndexOutOfBoundsException.
		userSoundSetting.SoundMode = TpvTvDatabase.EN_SOUND_MODE.values()[value];
		databaseMgrImpl.updateSoundSetting(userSoundSetting);
		return true;
	}

	public boolean setAMPmute(boolean bmute){
		System.out.println("SSoundImpl, setAMPmute : "+bmute);
		return true;
	}

	// Maps the platform sound mode value back to the UI sound mode index.
	public int getSoundMode()
	{
		int tmpVal = 0;
		int value = CustomerSetImpl.getInstance().getTpvSoundMode();
		// Inverse of the setSoundMode table. For example, platform 8 gives UI 6. Unlisted values
		// such as 6 or 7 are returned as they are.
		switch(value)
		{
			case 0:
				tmpVal = 0;
				break;
			case 1:
				tmpVal = 2;
				break;
			case 2:
				tmpVal = 4;
				break;
			case 3:
				tmpVal = 5;
				break;
			case 4:
				tmpVal = 1;
				break;
			case 5:
				tmpVal = 3;
				break;	
			case 8:
				tmpVal = 6;
				break;
			default:
				tmpVal = value;
				break;
		}
		return tmpVal;
	}

	public boolean setSurroundMode(int value)
	{	
		CustomerSetImpl.getInstance().setTpvSurround(value);
		return true;
	}

	public int getSurroundMode()
	{
		return CustomerSetImpl.getInstance().getTpvSurround();
	}

	public boolean setSRSTruVolume(int value)
	{
		Log.d("SSoundImpl", "Dbg>>> setSRSTruVolume: "+value);
		CustomerSetImpl.getInstance().setSRSTruVolume(value);
		return true;
	}

	public int getSRSTruVolume() {
		Log.d("SSoundImpl", "Dbg>>> getSRSTruVolume: ");
		return CustomerSetImpl.getInstance().getSRSTruVolume();
	}

	public boolean setVolume(int volume) {
		Log.i("soundDev", "SSoundImpl, setVolume is" + volume);
		// Channel argument 0 is also used by getVolume. True is returned only when the platform
		// returns 0.
		int ret = getAudioManager().setVolume(0, volume);
		if (ret == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public short getVolume() {
		// The cached Volume is only logged. The returned value comes from the platform.
		if (userSoundSetting != null) {
			System.out.println("SSoundImpl, getVolume is" + userSoundSetting.Volume);
		}
		return (short) getAudioManager().getVolume(0);
	}
	

	public boolean setAutoVolume(int mode) {
		CustomerSetImpl.getInstance().setTpvAVC(mode);
		return true;
	}
	

	public short getAutoVolume() {
		return (short) CustomerSetImpl.getInstance().getTpvAVC();
	}

	// The platform stores bass with an offset of 8.
	public boolean setBass(int bassValue) {

		// For example, UI bass -3 is stored as 5, and getBass returns 5 - 8 = -3.
		CustomerSetImpl.getInstance().setTpvBass(bassValue + 8);
		return true;
	}
	

	public short getBass() {
		return (short) (CustomerSetImpl.getInstance().getTpvBass() - 8);
	}


	// The platform stores treble with an offset of 8.
	public boolean setTreble(int trebleValue) {

		CustomerSetImpl.getInstance().setTpvTreble(trebleValue + 8);
		return true;
	}
	

	public short getTreble() {
		return (short) (CustomerSetImpl.getInstance().getTpvTreble() - 8);
	}
	
	public boolean setEqBand120(int eqValue)
	{
		// Each band writes a fixed effect parameter index, from 3 to 7, and its getter reads the
		// same index back.
		getAudioManager().setEffectParameter(3, eqValue);
		return true;
	}
	
	public short getEqBand120()
	{
		return (short) getAudioManager().getEffectParameter(3);
	}

	public boolean setEqBand500(int eqValue)
	{
		getAudioManager().setEffectParameter(4, eqValue);
		return true;
	}
	
	public short getEqBand500()
	{
		return (short) getAudioManager().getEffectParameter(4);
	}

	public boolean setEqBand1500(int eqValue)
	{
		getAudioManager().setEffectParameter(5, eqValue);
		return true;
	}
	
	public short getEqBand1500()
	{
		return (short) getAudioManager().getEffectParameter(5);
	}

	public boolean setEqBand5k(int eqValue)
	{
		getAudioManager().setEffectParameter(6, eqValue);
		return true;
	}
	
	public short getEqBand5k()
	{
		return (short) getAudioManager().getEffectParameter(6);
	}

	public boolean setEqBand10k(int eqValue)
	{
		getAudioManager().setEffectParameter(7, eqValue);
		return true;
	}
	
	public short getEqBand10k()
	{
		return (short) getAudioManager().getEffectParameter(7);
	}

	public boolean setSpdifOutMode(int value)
	{
		getAudioManager().setSpdifMode(value);
		  return true;
	}

	public int getSpdifOutMode()
	{
		return getAudioManager().getSpdifMode();
	}
	
	public boolean updateSpdifOutModeValue(int value)
	{
		TpvTvDatabase.EN_SPDIF_MODE SpdifMode = TpvTvDatabase.EN_SPDIF_MODE.values()[value];
		return true;
	}

	public boolean setSpdifOutModeApi(int value)
	{
		TpvTvDatabase.EN_SPDIF_MODE SpdifMode = TpvTvDatabase.EN_SPDIF_MODE.values()[value];
		
		return true;
	}

	// The platform stores balance with an offset of 8.
	public boolean setAudioBalance(int val)
	{
		CustomerSetImpl.getInstance().setTpvBalance(val + 8);
		return true;
	}

	public int getAudioBalance()
	{
		return CustomerSetImpl.getInstance().getTpvBalance() - 8;
	}

	public int getAudioCrystalClear()
	{
		return CustomerSetImpl.getInstance().getClearSoundMode();
	}
	
	public boolean setAudioCrystalClear(int value)
	{
		CustomerSetImpl.getInstance().setClearSoundMode(value);
		return true;
	}

	
	public void resetSoundVarUnderCurrentSoundMode()
	{
		// The stored mode is read before the database is reset and reloaded.
		refleshSoundSettingsFromDB();
		// The ordinal is later passed to setSoundMode as a UI index, so the enum order must match
		// the UI order.
		int soundMode = userSoundSetting.SoundMode.ordinal();
		
		// Resets the stored sound values. The next line still reads SoundMode from the record
		// loaded before this reset.
		databaseMgrImpl.initVarSound();
		TpvTvDatabase.SoundModeSeting astSoundModeSettingDefault = databaseMgrImpl.getSoundMode(userSoundSetting.SoundMode);
		// The default settings for the current mode are written at that mode's index.
		databaseMgrImpl.updateSoundModeSetting(astSoundModeSettingDefault, soundMode);

		// The two 300 ms pauses block the calling thread for about 600 ms in total.
		sleepMillis(300);
		refleshSoundSettingsFromDB();
		sleepMillis(300);

		// Applies the preserved mode to the platform again and saves it into the freshly loaded
		// record.
		setSoundMode(soundMode);
		
	}
	

	private void sleepMillis(int time) {
		try {
			// If interrupted, the pause ends early and the stack trace is printed. The interrupt
			// flag is not set again.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
	public boolean setNoneIMusic(int flag)
	{
		// Only 1 turns the flag on; any other value turns it off.
		if(1==flag)
		{
			userSoundSetting.bNoneIMusic = true;
		}
		else
		{
			userSoundSetting.bNoneIMusic = false;
		}
		
		databaseMgrImpl.updateSoundSetting(userSoundSetting);
		return true;
	}
	
	public int getNoneIMusic()
	{
		return (userSoundSetting.bNoneIMusic?1:0);
	}
	
	public boolean setPreKtvSoundMode(int value)
	{
		// The value must be a valid EN_SOUND_MODE ordinal, or the array lookup throws.
		userSoundSetting.PreKtvSoundMode = TpvTvDatabase.EN_SOUND_MODE.values()[value];
		databaseMgrImpl.updateSoundSetting(userSoundSetting);
		return true;
	}

	public int getPreKtvSoundMode()
	{
		return userSoundSetting.PreKtvSoundMode.ordinal();
	}

}
