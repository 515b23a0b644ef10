package com.bellatra.tv.tvmanager.tpvtvpvrmgr;

import android.util.Log;

import com.bellatra.tv.tvmanager.TVManager;

import java.util.ArrayList;

/**
 * Recording, playback, time shift and USB storage calls for the PVR. Queries here return non-null
 * defaults: empty strings, empty lists, -1 values or false.
 */
public class TpvPvrMgr extends TVManager {
    private static final String TAG = "TpvPvrMgr";
    private final int SERVICE_DTV = 1;
    private final int EPG_EVENT_RECORDER = 2;
    private final int EPG_REPEAT_ONCE = 129;

    private RecordingListener mRecordinglistener;

    private TpvPvrMgr( ) {
    }

    private static TpvPvrMgr mInstance = null;

    /**
     * The first call creates the instance; later calls return it.
     */
    public static TpvPvrMgr getInstance(){
        if (mInstance == null) {
            mInstance = new TpvPvrMgr();
        }
        return mInstance;
    }

    public boolean setPvrParams(String mountpath, short fsType) {
        boolean ret = false;
        return ret;
    }

    public String getPvrMountPath() {
        String ret = "";
        return ret;
    }

    public long getStorageTotalSize(int deviceId) {
        long total = 0;
        return total;
    }

    public long getStorageFreeSize(int deviceId) {
        long free = 0;
        return free;
    }

    /**
     * Returns a new empty PvrRecordInfo for any id, never null.
     */
    public PvrRecordInfo getRecordScheduleInfo(int recordId) {
        PvrRecordInfo recordInfo = new PvrRecordInfo();
        return recordInfo;
    }

    public boolean addRecord(PvrRecordInfo recordInfo) {
        boolean ret = false;
        return ret;
    }

    private int calcStartTime(PvrRecordInfo recordInfo) {
        int ret = Integer.MIN_VALUE;
        return ret;
    }

    public boolean updateRecordSchedule(int recordId, PvrRecordInfo newRecordInfo) {
        boolean ret = false;
        return ret;
    }

    /**
     * Removes the old schedule, then adds the new one. Only the addRecord result is returned, so a
     * failed removal does not change the outcome reported to the caller.
     */
    public boolean updateRecordSchedule(PvrRecordInfo oldRecordInfo, PvrRecordInfo newRecordInfo) {
        boolean ret = false;
        ret = removeRecordSchedule(oldRecordInfo);
        ret = addRecord(newRecordInfo);
        return ret;
    }

    public boolean removeRecordSchedule(int recordId) {
        boolean ret = false;
        return ret;
    }

    /**
     * A negative index means the record was not found. In that case nothing is removed and false
     * is returned.
     */
    public boolean removeRecordSchedule(PvrRecordInfo recordInfo) {
        boolean ret = false;
        int index = getRecordIndex(recordInfo);
        if (index >= 0) {
            ret = removeRecordSchedule(index);
        }
        return ret;
    }

    /**
     * -1 means not found, which removeRecordSchedule(PvrRecordInfo) treats as nothing to remove.
     */
    private int getRecordIndex(PvrRecordInfo recordInfo) {
        int ret = -1;
        Log.d(TAG, "getRecordIndex:" + ret);
        return ret;
    }

    /**
     * A new list on each call, never null, so callers may iterate or change it without affecting
     * later calls.
     */
    public ArrayList<PvrRecordInfo> getScheduleRecordList() {
        ArrayList<PvrRecordInfo> recordList = new ArrayList<PvrRecordInfo>();
        return recordList;
    }

    public ArrayList<TpvPvrFileInfo> getRecordFileList() {
        ArrayList<TpvPvrFileInfo> filelist = new ArrayList<TpvPvrFileInfo>();
        return filelist;
    }

    public int getRecordedFileDurationTime(String FileName) {
        int duration = -1;
        return duration;
    }

    public boolean startRecord() {
        boolean ret = false;
        return ret;
    }

    public void stopRecord() {

    }

    public void pauseRecord() {

    }

    public void resumeRecord() {

    }

    public boolean startPlayback(String fileName) {
        boolean ret = false;
        return ret;
    }

    public boolean startPlayback(String fileName, int secondPlayOffset) {
        boolean ret = false;
        return ret;
    }

    public void stopPlayback() {

    }

    public boolean pausePlayback() {
        return true;
    }

    public void resumePlayback() {

    }

    public void setPlaybackSpeed(int speed) {

    }

    public int getPlaybackSpeed() {
        int speed = 0;
        return speed;
    }

    public boolean isRecording() {
        boolean ret = false;
        return ret;
    }

    public boolean isPlaybacking() {
        boolean ret = false;
        return ret;
    }

    public boolean isPlaybackPaused() {
        boolean ret = false;
        return ret;
    }

    public boolean isRecordPaused() {
        boolean ret = false;
        return ret;
    }

    public String getCurPlaybackingFileName() {
        String fileName = "";
        return fileName;
    }

    public String getCurRecordingFileName() {
        String fileName = "";
        return fileName;
    }

    /**
     * -1 rather than 0, so check for a negative value before using it as a time.
     */
    public int getCurPlaybackTimeInSecond() {
        int timeInSecond = -1;
        return timeInSecond;
    }

    public int getCurRecordTimeInSecond() {
        int timeInSecond = -1;
        return timeInSecond;
    }

    public void setTimeShiftFileSize(long timeShiftFileSizeInKb) {
    }

    public boolean startTimeShiftRecord() {
        boolean ret = false;
        return ret;
    }

    public void stopTimeShiftRecord() {

    }

    public boolean startTimeShiftPlayback() {
        boolean ret = false;
        return ret;
    }

    public void stopTimeShiftPlayback() {

    }

    public boolean isTimeShiftRecording() {
        boolean ret = false;
        return ret;
    }

    public void stopTimeShift(){

    }

    public boolean stopPvr() {
        boolean ret = false;
        return ret;
    }

    public void removeRecordFile(String fileName) {

    }

    public interface RecordingListener {
        public void onStart();

        public void onStop();
    }

    /**
     * Only one listener is held. Each call replaces the previous one, and passing null clears it.
     */
    public void setRecordingListener(RecordingListener listener) {
        mRecordinglistener = listener;
    }

    public int checkUsbSpeed(int deviceId) {
        int speed =0;
        return speed;
    }

    /**
     * Count and id queries below return -1 here, so check for a negative value before using the
     * result as a count or index.
     */
    public int getUsbPartitionNumber(int deviceId) {
        int partitionCnt = -1;
        return partitionCnt;
    }

    public int getUsbDeviceNumber() {
        int deviceCnt = -1;
        return deviceCnt;
    }

    public int getCurrentUsbDeviceId() {
        int deciceId = -1;
        return deciceId;
    }

    public void clearMetadata() {

    }

    public boolean createMetadata(String usbPath) {
        boolean ret = false;
        return ret;
    }
}
