/*
 * Plain holder of date and time fields with UTC and summer-time flags.
 */
package com.bellatra.tv.tvmanager;

public class TVDTVTime {
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMinutes;
	public int iSec;
	public boolean bIsUtc;
	public boolean bSummerTimeOn;
};
