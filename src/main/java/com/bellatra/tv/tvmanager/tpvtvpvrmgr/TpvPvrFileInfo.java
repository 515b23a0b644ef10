package com.bellatra.tv.tvmanager.tpvtvpvrmgr;

/**
 * One recorded file.
 */
public class TpvPvrFileInfo {
}
