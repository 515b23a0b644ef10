/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The analog tuner and its program list. addSignal puts an analog program on air; the scans find
 * what is on air within the tuner's range. Programs are numbered from 1 in the order they were
 * found. Frequencies are in kHz.
 */
package com.hisilicon.android.tvapi;

import com.hisilicon.android.tvapi.vo.TvProgram;
import com.hisilicon.dtv.message.IDTVListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class AtvChannel {
    private static final int MIN_TUNE_FREQ = 46250;
    private static final int MAX_TUNE_FREQ = 877250;
    private final TreeSet<Integer> signals = new TreeSet<Integer>();
    private final List<TvProgram> programs = new ArrayList<TvProgram>();
    private final List<Integer> frequencies = new ArrayList<Integer>();
    private int currentProgram = 0;
    private volatile int currentFrequency = MIN_TUNE_FREQ;
    private volatile boolean scanRunning = false;
    private boolean aft = true;
    private int colorSystem = 0;
    private int audioSystem = 0;
    private int mtsMode = 0;
    private IDTVListener scanListener = null;

    AtvChannel() {
    }

    /** Puts an analog program on air at the frequency. */
    public synchronized void addSignal(int frequency) {
        signals.add(frequency);
    }

    /** Told of each frequency an auto scan finds a program at, then of the scan's end. */
    public void setScanListener(IDTVListener listener) {
        scanListener = listener;
    }

    /** Replaces the program list with the programs on air, in frequency order, and selects the first. */
    public int autoScan() {
        scanRunning = true;
        clearAll();
        for (int frequency : signalsBetween(MIN_TUNE_FREQ, MAX_TUNE_FREQ)) {
            if (!scanRunning) {
                break;
            }
            currentFrequency = frequency;
            addProgram(frequency);
            notifyScan(IDTVListener.EVENT_ATV_SCAN_PROGRESS, frequency);
        }
        scanRunning = false;
        selectProg(1);
        notifyScan(IDTVListener.EVENT_ATV_SCAN_FINISH, getAvailProgCount());
        return 0;
    }

    /** Tunes to the first program on air from startFreq up to endFreq; with save it becomes a new program. */
    public int manualScan(int startFreq, int endFreq, boolean save) {
        scanRunning = true;
        List<Integer> found = signalsBetween(startFreq, endFreq);
        if (!found.isEmpty()) {
            currentFrequency = found.get(0);
            if (save && !frequencies.contains(currentFrequency)) {
                addProgram(currentFrequency);
                currentProgram = programs.size();
            }
        }
        scanRunning = false;
        return 0;
    }

    public void exitScan() {
        scanRunning = false;
    }

    public void endManualScan() {
        scanRunning = false;
    }

    public boolean isScanRunning() {
        return scanRunning;
    }

    public synchronized void clearAll() {
        programs.clear();
        frequencies.clear();
        currentProgram = 0;
    }

    public synchronized int getAvailProgCount() {
        return programs.size();
    }

    /** progNo counts from 1. */
    public synchronized TvProgram getProgInfo(int progNo) {
        return programs.get(progNo - 1);
    }

    public void favorite(int progNo, boolean favorite) {
        getProgInfo(progNo).getStChannelAttr().setbFavorite(favorite);
    }

    public synchronized void selectProg(int progNo) {
        if (progNo >= 1 && progNo <= programs.size()) {
            currentProgram = progNo;
            currentFrequency = frequencies.get(progNo - 1);
        }
    }

    /** The next program, after the last the first. */
    public synchronized void progUp() {
        if (!programs.isEmpty()) {
            selectProg(currentProgram % programs.size() + 1);
        }
    }

    /** The previous program, before the first the last. */
    public synchronized void progDown() {
        if (!programs.isEmpty()) {
            selectProg((currentProgram + programs.size() - 2) % programs.size() + 1);
        }
    }

    public int getCurrentFrequency() {
        return currentFrequency;
    }

    /** Moves the tuner by step kHz. */
    public void fineTune(int step) {
        currentFrequency += step;
    }

    public void enableAFT(boolean enable) {
        aft = enable;
    }

    public int getMaxTuneFreq() {
        return MAX_TUNE_FREQ;
    }

    public void setColorSystem(int colorSystem) {
        this.colorSystem = colorSystem;
    }

    public int getColorSystem() {
        return colorSystem;
    }

    public void setAudioSystem(int audioSystem) {
        this.audioSystem = audioSystem;
    }

    public int getAudioSystem() {
        return audioSystem;
    }

    public void setMtsMode(int mode) {
        mtsMode = mode;
    }

    public int getMtsMode() {
        return mtsMode;
    }

    /** The sound modes the tuned signal offers; the stand-in's signal offers the one it is in. */
    public ArrayList<Integer> getMtsModeList() {
        ArrayList<Integer> modes = new ArrayList<Integer>();
        modes.add(mtsMode);
        return modes;
    }

    private synchronized List<Integer> signalsBetween(int from, int to) {
        return new ArrayList<Integer>(signals.subSet(from, true, to, true));
    }

    private synchronized void addProgram(int frequency) {
        programs.add(new TvProgram());
        frequencies.add(frequency);
    }

    private void notifyScan(int event, int value) {
        if (scanListener != null) {
            scanListener.notifyMessage(event, value, 0, null);
        }
    }
}
