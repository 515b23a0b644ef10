/*
 * Static wrappers over Android SystemProperties, plus a one-shot language-change flag: setCmd
 * raises it and getCmd reads it, then clears it.
 */
package com.bellatra.tv.tvmanager;

import android.os.SystemProperties;

public class TVCommonVar{


	//==Change language==
	public static final int LANGUAGE_CHANGE = 0;
	public static final int LANGUAGE_NOCHANGE = 1;
	//==Change language end==
	public static void set(String key,String value)
	{
	   SystemProperties.set(key, value);
	}

	public static String get(String key,String defValue)
	{
	   return SystemProperties.get(key,defValue);
	}

	/**
	 * Only LANGUAGE_CHANGE writes a property; LANGUAGE_NOCHANGE and other keys do nothing.
	 */
	public static void setCmd(int key){
		switch(key){
			//==Change language==
			case LANGUAGE_CHANGE:
				set("mstar.tpv.lchange","1");
				break;
			//==Change language end==
			default:
				break;
		}
	}

	/**
	 * Returns "1" once after setCmd(LANGUAGE_CHANGE), then "0" because each read resets the flag;
	 * other keys return null without touching properties.
	 */
	public static String getCmd(int key){
		String sRetValue = null;
	
		switch(key){
			//==Change language==
			case LANGUAGE_CHANGE:		
				sRetValue = get("mstar.tpv.lchange","0");
				set("mstar.tpv.lchange","0");
				break;
			//==Change language end==
			default:
				break;
		}
		return sRetValue;
	}	

};
