/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A DTV player: the channel it plays and the audio and subtitle streams chosen on it.
 */
package com.hisilicon.dtv.play;

import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.service.AudioComponent;
import com.hisilicon.dtv.network.service.SubtitleComponent;

import java.util.List;

public class Player {
    private volatile Channel channel = null;
    private volatile AudioComponent audio = null;
    private volatile SubtitleComponent subtitle = null;
    private volatile boolean subtitleVisible = false;
    private volatile int draRawChannel = 0;
    private volatile EnPlayStatus status = EnPlayStatus.STOP;

    Player() {
    }

    /** Plays the channel with its first audio stream and subtitles off. */
    public int changeChannel(Channel channel) {
        this.channel = channel;
        List<AudioComponent> audios = channel == null ? null : channel.getAudioComponents();
        audio = audios == null || audios.isEmpty() ? null : audios.get(0);
        subtitle = channel == null ? null : channel.getSubtitleComponents().get(0);
        status = channel == null ? EnPlayStatus.STOP : EnPlayStatus.PLAY;
        return 0;
    }

    public Channel getCurrentChannel() {
        return channel;
    }

    public int selectAudio(AudioComponent audio) {
        this.audio = audio;
        return 0;
    }

    public AudioComponent getCurrentAudio() {
        return audio;
    }

    public int selectSubtitle(SubtitleComponent subtitle) {
        this.subtitle = subtitle;
        return 0;
    }

    public SubtitleComponent getCurrentSubtitle() {
        return subtitle;
    }

    public int showSubtitle(boolean show) {
        subtitleVisible = show;
        return 0;
    }

    public boolean isSubtitleVisible() {
        return subtitleVisible;
    }

    /** The channel layout the DRA decoder reports for the stream it plays. */
    public void setDRARawChannel(int rawChannel) {
        draRawChannel = rawChannel;
    }

    public int getDRARawChannel() {
        return draRawChannel;
    }

    public EnPlayStatus getStatus() {
        return status;
    }

    public int stop(EnStopType type) {
        status = EnPlayStatus.STOP;
        return 0;
    }

    /** Frees the tuner and decoders, for a scan to use. */
    public int releaseResource(int type) {
        status = EnPlayStatus.RELEASEPLAYRESOURCE;
        return 0;
    }

    public int resumeResource() {
        status = EnPlayStatus.STOP;
        return 0;
    }
}
