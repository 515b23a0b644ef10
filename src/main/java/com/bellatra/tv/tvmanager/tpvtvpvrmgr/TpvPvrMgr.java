/*
 * Lazily creates one shared object for recording, playback, time-shift, schedule, storage and USB
 * calls. Most methods return a fixed answer: false, 0, -1, an empty string or a new empty list.
 * The two overloads that take a PvrRecordInfo build on the others: updating removes the old entry
 * and then adds the new one, and removing by entry first looks up its index. The listener set
 * through setRecordingListener is the only state the object keeps.
 */
package com.bellatra.tv.tvmanager.tpvtvpvrmgr;

import android.util.Log;

import com.bellatra.tv.tvmanager.TVManager;

import java.util.ArrayList;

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
        return false;
    }

    public String getPvrMountPath() {
        // Returns an empty string rather than null, as getCurPlaybackingFileName and
        // getCurRecordingFileName also do, so callers can compare without a null check.
        return "";
    }

    public long getStorageTotalSize(int deviceId) {
        return 0;
    }

    public long getStorageFreeSize(int deviceId) {
        return 0;
    }

    public PvrRecordInfo getRecordScheduleInfo(int recordId) {
        // Each call returns a new PvrRecordInfo whatever recordId is passed, so the result is
        // never null and never shared between calls.
        return new PvrRecordInfo();
    }

    public boolean addRecord(PvrRecordInfo recordInfo) {
        return false;
    }

    private int calcStartTime(PvrRecordInfo recordInfo) {
        return Integer.MIN_VALUE;
    }

    public boolean updateRecordSchedule(int recordId, PvrRecordInfo newRecordInfo) {
        return false;
    }

    public boolean updateRecordSchedule(PvrRecordInfo oldRecordInfo, PvrRecordInfo newRecordInfo) {
        // The removal's result is ignored, so the returned value reflects only addRecord; with the
        // current bodies the remove does nothing and the add gives false.
        removeRecordSchedule(oldRecordInfo);
        return addRecord(newRecordInfo);
    }

    public boolean removeRecordSchedule(int recordId) {
        return false;
    }

    public boolean removeRecordSchedule(PvrRecordInfo recordInfo) {
        boolean ret = false;
        // A negative index means no match, and the int overload is called only for 0 or above; the
        // index found is passed on as the record id.
        int index = getRecordIndex(recordInfo);
        if (index >= 0) {
            ret = removeRecordSchedule(index);
        }
        return ret;
    }

    private int getRecordIndex(PvrRecordInfo recordInfo) {
        // Always -1, so removeRecordSchedule(PvrRecordInfo) returns false without calling the int
        // overload.
        int ret = -1;
        // Logs through android.util.Log directly, so this debug line is not held back by
        // TpvTvLogger's switch.
        Log.d(TAG, "getRecordIndex:" + ret);
        return ret;
    }

    public ArrayList<PvrRecordInfo> getScheduleRecordList() {
        // A new empty list on every call, so a caller may add to it without affecting later
        // results.
        return new ArrayList<PvrRecordInfo>();
    }

    public ArrayList<TpvPvrFileInfo> getRecordFileList() {
        return new ArrayList<TpvPvrFileInfo>();
    }

    public int getRecordedFileDurationTime(String FileName) {
        // The -1 here, like the -1 from getCurPlaybackTimeInSecond and getCurRecordTimeInSecond,
        // lets callers tell "no time" apart from a real zero.
        return -1;
    }

    public boolean startRecord() {
        return false;
    }

    public void stopRecord() {

    }

    public void pauseRecord() {

    }

    public void resumeRecord() {

    }

    public boolean startPlayback(String fileName) {
        return false;
    }

    public boolean startPlayback(String fileName, int secondPlayOffset) {
        return false;
    }

    public void stopPlayback() {

    }

    public boolean pausePlayback() {
        // Unlike the other start and stop methods, this reports success (true) even though nothing
        // is paused.
        return true;
    }

    public void resumePlayback() {

    }

    public void setPlaybackSpeed(int speed) {

    }

    public int getPlaybackSpeed() {
        // Reports speed 0 whatever setPlaybackSpeed was last given, because the speed is not
        // stored.
        return 0;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isPlaybacking() {
        return false;
    }

    public boolean isPlaybackPaused() {
        return false;
    }

    public boolean isRecordPaused() {
        return false;
    }

    public String getCurPlaybackingFileName() {
        return "";
    }

    public String getCurRecordingFileName() {
        return "";
    }

    public int getCurPlaybackTimeInSecond() {
        return -1;
    }

    public int getCurRecordTimeInSecond() {
        return -1;
    }

    public void setTimeShiftFileSize(long timeShiftFileSizeInKb) {
    }

    public boolean startTimeShiftRecord() {
        return false;
    }

    public void stopTimeShiftRecord() {

    }

    public boolean startTimeShiftPlayback() {
        return false;
    }

    public void stopTimeShiftPlayback() {

    }

    public boolean isTimeShiftRecording() {
        return false;
    }

    public void stopTimeShift(){

    }

    public boolean stopPvr() {
        return false;
    }

    public void removeRecordFile(String fileName) {

    }

    public interface RecordingListener {
        public void onStart();

        public void onStop();
    }

    public void setRecordingListener(RecordingListener listener) {
        // Replaces any earlier listener; null is stored as given.
        mRecordinglistener = listener;
    }

    public int checkUsbSpeed(int deviceId) {
        return 0;
    }

    public int getUsbPartitionNumber(int deviceId) {
        // Both USB counts and the current device id come back as -1, which callers should treat as
        // none found.
        return -1;
    }

    public int getUsbDeviceNumber() {
        return -1;
    }

    public int getCurrentUsbDeviceId() {
        return -1;
    }

    public void clearMetadata() {

    }

    public boolean createMetadata(String usbPath) {
        return false;
    }
}
