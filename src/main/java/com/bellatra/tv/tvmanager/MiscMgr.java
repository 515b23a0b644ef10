/*
 * Singleton whose getInstance refreshes the stored context on each call. Static helpers change or
 * read the system locale through the activity manager, and constants name the main or sub window
 * and picture-in-picture results.
 */
package com.bellatra.tv.tvmanager;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MiscMgr {
	private static final String TAG = "MiscMgr";
	private static MiscMgr mInstance;
	private Context mContext;
	private void setContext(Context con){
		mContext = con;
	}
	private MiscMgr(Context con) {
		mContext = con;
	}

	/**
	 * The first call creates the instance; each later call swaps in the newest context.
	 */
	public static MiscMgr getInstance(Context con) {
		if(mInstance == null) {
			mInstance = new MiscMgr(con);
		} else {
			mInstance.setContext(con);
		}
		return mInstance;
	}

	public static final int E_SUB_WINDOW = 1;
	public static final int E_MAIN_WINDOW = 0;

    public static final int E_PIP_NOT_SUPPORT = 0;
    public static final int E_PIP_WINDOW_SETTING_ERROR = 1;
    public static final int E_PIP_SUCCESS = 2;
    public static final int E_PIP_PIP_MODE_OPENED = 3;
    public static final int E_PIP_POP_MODE_OPENED = 4;
    public static final int E_PIP_POP_MODE_NUM = 5;

	public void setMiuSsc(boolean enable, int speed, int deviation) {
	}

	public void setLvdsSsc(boolean enable, int speed, int deviation) {
	}

	public void setLightLogoMode(int logoMode) {
	}

	public int getLightLogoModeInt() {
		return 0;
	}
	
	/**
	 * Reads the current configuration, sets its locale, marks it as user-chosen and applies it
	 * system-wide, then notifies the backup manager that settings provider data changed. A
	 * RemoteException is only printed and not rethrown.
	 */
	public static void setOsdLanguage(Locale loc) {
		IActivityManager am = ActivityManagerNative.getDefault();
		try {
			Configuration config = am.getConfiguration();
			config.locale = loc;
			config.userSetLocale = true;
			am.updateConfiguration(config);

			BackupManager.dataChanged("com.android.providers.settings");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static Locale getOsdLanguage() {
		Configuration config = null;
		IActivityManager am = ActivityManagerNative.getDefault();
		try {
			config = am.getConfiguration();

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return config.locale;
	}
	
	public static void setBlueScreen(boolean value) {
	}

	public static boolean getBlueScreen() {
		return false;
	}

	/**
	 * Logs the window id; any value other than E_SUB_WINDOW or E_MAIN_WINDOW logs a second
	 * message, and every call returns false.
	 */
	public static boolean disablePip(int scalewin) {
		Log.i(TAG, "disablePip, scalewin="+scalewin);
		switch (scalewin) {
		 case E_SUB_WINDOW:
			 break;
		 case E_MAIN_WINDOW:
			 break;
		 default:
			 Log.i(TAG, "scalewin is incorrect, nothing done.");
			 break;
		}
		return false;
	}
	
	public static int enablePip(int input, int x, int y, int w, int h) {
		Log.i(TAG, "enablePip input="+input+" x="+x+" y="+y+" w="+w+" h="+h);
		int b = -1;

		Log.i(TAG, "return value is "+b+".");

		return b;
	}

	public static void setPipWindowSize(int x, int y, int w, int h) {
	}

	public static ArrayList<HashMap<String, Object>> getInputList() {
		return null;
	}	

	public static void setLogoLight(boolean on) {
	}
}
