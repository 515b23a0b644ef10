/*
 * Lists the system's input methods for a settings screen with the LatinIME entry hidden. It maps
 * positions in that displayed list back to the full list, either to open an input method's
 * settings activity or to make it the stored default. It also converts pointer speed between a 0
 * to 14 scale and the system scale. getInputMethodList must run first, because it fills the cached
 * list and the default and hidden positions that the other input method calls read. Changing the
 * default writes the secure setting and sends a DEFAULT_INPUT_METHOD_CHANGED broadcast.
 */
package com.bellatra.tv.tvmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.hardware.input.InputSettings;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class InputDeviceManager {
    public static final String TAG = "InputDeviceManager";

//=====InputMethod======
    // ime
	private Context mContext;
    private InputManager mIm;
    private InputMethodManager mImm;
    /**
     * Full list from the last getInputMethodList call; null until that call.
     */
    private List<InputMethodInfo> mInputMethodProperties;
    private String mLastInputMethodId; 
    /**
     * Position in the full list of the stored default, or -1 if no entry matched it.
     */
    private int mDefaultInputMethod;
    /**
     * Position of the hidden LatinIME entry in the full list, or 255 when it is absent, so no
     * display index shifts for shorter lists.
     */
    private int mRemoveInputMethod;
    
//=========MouseSpeed=========
	
	public static final int MAXSPEED = 14;	
    private static final int RANGE = 14;
    private static final int MINIMUM = -7;

    private static InputDeviceManager instance = null;
    /**
     * Keeps the context of the first call; contexts passed later are ignored.
     */
    public static InputDeviceManager getInstance(Context con) {
    	if(instance==null)
    		instance = new InputDeviceManager(con);
    	return instance;
    }

    @SuppressLint("InlinedApi")
	public InputDeviceManager(Context con) { 
        mContext=con;
		mIm= (InputManager)(con.getSystemService(Context.INPUT_SERVICE));
		mImm = (InputMethodManager)con.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

//=====InputMethod======
    public List<String> getInputMethodList() {
    	List<String> sImetext = new ArrayList<String>();		

		mInputMethodProperties = mImm.getInputMethodList();
		mLastInputMethodId = Settings.Secure.getString(mContext.getContentResolver(),
	                Settings.Secure.DEFAULT_INPUT_METHOD);

		// A stored LatinIME default is matched as PinyinIME, since LatinIME never appears in the
		// displayed list.
		if ("com.android.inputmethod.latin/.LatinIME".equals(mLastInputMethodId)) {
			mLastInputMethodId = "com.android.inputmethod.pinyin/.PinyinIME";
		}
		
		CharSequence title;
		mDefaultInputMethod = -1;
		mRemoveInputMethod = 255;
		
		int N = (mInputMethodProperties == null ? 0 : mInputMethodProperties.size());
		for (int i=0; i<N; i++) {
			InputMethodInfo property = mInputMethodProperties.get(i);
			String prefId = property.getId();
			if (prefId != null && prefId.equals(mLastInputMethodId)) {
				mDefaultInputMethod = i;
            }
			
			title = property.loadLabel(mContext.getPackageManager());

			if (prefId.equals("com.android.inputmethod.latin/.LatinIME")) {
				mRemoveInputMethod = i;
			}
			else {
				// The displayed list is the full list minus the LatinIME entry, so every entry
				// after it sits one position lower.
				sImetext.add(title.toString());
				Log.d(TAG, "getInputMethodList: "+title);
			}
		}

		Log.d(TAG, "getDefaultInputMethod: "+mDefaultInputMethod);

    	return sImetext;
    }
    
    public boolean startIMESetting(int index) { 
		boolean bStart = false;
		// Index is used directly on the cached full list, so getInputMethodList must have run.
		InputMethodInfo property = mInputMethodProperties.get(index);

		if (property.getSettingsActivity() != null) {
			String settingsActivity = property.getSettingsActivity();
			// A bare class name gets the input method's package as a prefix so the split below
			// finds a slash; e.g. "com.x.Settings" in package "pkg" becomes "pkg/com.x.Settings",
			// giving package "pkg" and class "com.x.Settings".
			if (settingsActivity.lastIndexOf("/") < 0) {
				settingsActivity = property.getPackageName() + "/"+ settingsActivity;
			}
			Log.d(TAG,"settingsActivity, "+settingsActivity);
			
			String packageName = settingsActivity.substring(0, settingsActivity.lastIndexOf("."));
			String className = settingsActivity;
			int pos = className.indexOf("/");
			if (pos > 0) {
				packageName = className.substring(0, pos);
				className = className.substring(pos+1);
			}
			if (className.length()>0) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName(packageName,className);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				bStart = true;
			}
	
		}

        return bStart;
    }
	
    /**
     * Example: full list [A, LatinIME, C] with C as default at 2 gives displayed index 1.
     */
    public int getDefaultInputMethod() {
		// the displayed list skips the removed input method
		return (mDefaultInputMethod > mRemoveInputMethod) ? mDefaultInputMethod - 1 : mDefaultInputMethod;
    }
	
    /**
     * Inverse of getDefaultInputMethod: with LatinIME at full index 1, displayed index 1 becomes
     * full index 2.
     */
    public boolean setDefaultInputMethod(int index) { 
		boolean bSet = false;
		
		// the displayed list skips the removed input method
		if (index >= mRemoveInputMethod) {
			index++;
		}
		InputMethodInfo property = mInputMethodProperties.get(index);
		String prefId = property.getId();

		if (prefId != null){
			mDefaultInputMethod = index;
			Settings.Secure.putString(mContext.getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD, prefId);

			// Plain custom action string, so receivers must filter on this exact name.
			Intent intent = new Intent("DEFAULT_INPUT_METHOD_CHANGED");
			mContext.sendBroadcast(intent);
			Log.d(TAG, "sendBroadcast: DEFAULT_INPUT_METHOD_CHANGED");

			bSet = true;
		}

		return bSet;
    }

    /**
     * Replaces a stored LatinIME default with PinyinIME and broadcasts; cached positions are not
     * updated, so getInputMethodList must run again to refresh them.
     */
    public void setGoogleInputMethod() { 
		mLastInputMethodId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
		
		if ("com.android.inputmethod.latin/.LatinIME".equals(mLastInputMethodId)) {
			String prefId = "com.android.inputmethod.pinyin/.PinyinIME";
			Settings.Secure.putString(mContext.getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD, prefId);

			Intent intent = new Intent("DEFAULT_INPUT_METHOD_CHANGED");
			mContext.sendBroadcast(intent);
		}
    }	
	
//=========MouseSpeed=========
    public int getPointerSpeed() {
        // Maps the system range -7..7 onto 0..14; e.g. system 0 gives (0+7)*14/14 = 7.
        int systemSpeed = InputSettings.getPointerSpeed(mContext);
        return (systemSpeed - MINIMUM) * RANGE / MAXSPEED;
    }

    public void tryPointerSpeed(int speed) {
        // Inverse mapping, e.g. 10 gives 10*14/14-7 = 3; it goes to InputManager.tryPointerSpeed
        // without the InputSettings write that setPointerSpeed performs.
        int systemSpeed = speed * RANGE / MAXSPEED + MINIMUM;
        mIm.tryPointerSpeed(systemSpeed);
    }

    public void setPointerSpeed(int speed) {
        int systemSpeed = speed * RANGE / MAXSPEED + MINIMUM;
        InputSettings.setPointerSpeed(mContext, systemSpeed);
    }

}
