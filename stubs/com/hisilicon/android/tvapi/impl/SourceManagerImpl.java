/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The input source of each window and the video mute flags. Source ids are the set's own numbers.
 */
package com.hisilicon.android.tvapi.impl;

import java.util.HashMap;
import java.util.Map;

public class SourceManagerImpl {
    private static SourceManagerImpl instance = null;
    private final Map<Integer, Integer> sources = new HashMap<Integer, Integer>();
    private final Map<Integer, Boolean> videoMutes = new HashMap<Integer, Boolean>();

    public static synchronized SourceManagerImpl getInstance() {
        if (instance == null) {
            instance = new SourceManagerImpl();
        }
        return instance;
    }

    /** Switches the window (0 main, 1 sub) to the source. */
    public synchronized void setCurSourceId(int window, int sourceId) {
        sources.put(window, sourceId);
    }

    /** The window's source; 0, the analog tuner, until another is chosen. */
    public synchronized int getCurSourceId(int window) {
        Integer source = sources.get(window);
        return source == null ? 0 : source;
    }

    /** Mutes or shows the video for the given reason. */
    public synchronized void setVideoMute(int type, boolean mute) {
        videoMutes.put(type, mute);
    }

    public synchronized boolean isVideoMute(int type) {
        return Boolean.TRUE.equals(videoMutes.get(type));
    }
}
