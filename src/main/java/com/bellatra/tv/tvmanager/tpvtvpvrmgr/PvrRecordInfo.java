package com.bellatra.tv.tvmanager.tpvtvpvrmgr;

/**
 * One scheduled recording.
 */
public class PvrRecordInfo {
}
