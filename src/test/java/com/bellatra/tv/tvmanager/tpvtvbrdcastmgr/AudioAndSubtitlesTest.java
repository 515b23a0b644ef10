/*
 * Exercises TpvTvAudioMgr and TpvTvSubtitleMgr against a DTMB broadcast built with DtvOnAir. Each
 * DTV test adds audio or subtitle components to the one service, scans the network, and tunes the
 * shared player to the first channel. It then checks the lists and indexes the managers report,
 * and the track the player ends up on. The ATV tests skip the scan: they set an MTS mode on
 * HitvManager's analog channel, call the manager, and read the mode it wrote back. setUp adds no
 * components, so each DTV test adds them before scanAndPlay.
 */
package com.bellatra.tv.tvmanager.tpvtvbrdcastmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellatra.tv.tvmanager.DtvOnAir;
import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.AudioComponent;
import com.hisilicon.dtv.network.service.EnServiceType;
import com.hisilicon.dtv.network.service.EnStreamType;
import com.hisilicon.dtv.network.service.EnSubtitleType;
import com.hisilicon.dtv.network.service.SubtitleComponent;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioAndSubtitlesTest {
    private Application app;
    private Network network;
    private Player player;
    /**
     * The service as put on air; tests add components to it, while the player later works on the
     * channel the scan produced from it.
     */
    private Channel service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        service = DtvOnAir.service(network.addMultiplex(474000), "Film", EnServiceType.TV);
        PlayerManager players = DtvOnAir.dtv().getPlayerManager();
        // Reuses the first existing player instead of creating another, so the assertions on
        // player.getCurrentAudio and getCurrentSubtitle look at the player the managers drive.
        player = players.getPlayers().isEmpty() ? players.createPlayer() : players.getPlayers().get(0);
    }

    private void scanAndPlay() {
        DtvOnAir.scan(network);
        // Plays index 0 of an unfiltered channel list; with one TV service on one multiplex that
        // is Film.
        player.changeChannel(DtvOnAir.dtv().getChannelManager().getChannelList(new ChannelFilter()).getChannelByIndex(0));
    }

    @Test
    public void audioTracksAreListedAndSwitched() {
        service.addAudioComponent(new AudioComponent(101, "eng", EnStreamType.HI_PSISI_STREAM_AUDIO_MPEG2));
        service.addAudioComponent(new AudioComponent(102, "fra", EnStreamType.HI_PSISI_STREAM_AUDIO_AC3));
        scanAndPlay();
        TpvTvAudioMgr audio = TpvTvAudioMgr.getInstance(app);
        // initDTV is called only after playback has started and before any list is read.
        audio.initDTV();

        // Tracks keep the order they were added: eng at index 0 reports stream type 1, fra at
        // index 1 reports type 2, and the AC3 track is not flagged isDolby. The current index
        // starts at 0 and the channel audio type is 4.
        List<TpvTvAudioMgr.AudioLanguage> list = audio.getAudioLangList();
        assertEquals(2, audio.getAudioNumber());
        assertEquals("fra", list.get(1).langCode);
        assertEquals(1, list.get(0).StreamType);
        assertEquals(2, list.get(1).StreamType);
        assertFalse(list.get(1).isDolby);
        assertEquals(0, audio.getCurAudioLangIndex());
        assertEquals(4, audio.getCurChannelAudioType());

        // Switching takes a list index: index 1 moves the player to PID 102 and the reported audio
        // type to 129, and the DRA info is null because the track is not DRA.
        assertTrue(audio.switchToAudioTrack(1));
        assertEquals(102, player.getCurrentAudio().getPID());
        assertEquals(1, audio.getCurAudioLangIndex());
        assertEquals(129, audio.getCurChannelAudioType());
        assertNull(audio.getCurChannelDrainfo());

        // With no channel playing there is no current track, and the index falls back to -1.
        player.changeChannel(null); // stopped: no current track
        assertEquals(-1, audio.getCurAudioLangIndex());
    }

    @Test
    public void draAudioIsLabelledWithItsChannelLayout() {
        service.addAudioComponent(new AudioComponent(101, "chi", EnStreamType.HI_PSISI_STREAM_AUDIO_DRA));
        scanAndPlay();
        // The DRA label comes from the raw channel value the player reports: 5 gives "DRA 3.1",
        // while 12 gives no layout and plain "DRA".
        player.setDRARawChannel(5);

        assertEquals("DRA 3.1", TpvTvAudioMgr.getInstance(app).getCurChannelDrainfo());
        player.setDRARawChannel(12);
        assertEquals("DRA", TpvTvAudioMgr.getInstance(app).getCurChannelDrainfo());
    }

    @Test
    public void atvMonoAndStereoAreWrittenFromADualMode() {
        TpvTvAudioMgr audio = TpvTvAudioMgr.getInstance(app);
        AtvChannel atv = HitvManager.getInstance().getAtvChannel();

        // The value written depends on the MTS mode before the call, not only on the request. From
        // 11, sound mode 0 writes 8 and reads back as mono. From 2, sound mode 1 writes 10 and
        // reads back as stereo. From 7, mono writes 5 rather than 8.
        atv.setMtsMode(11);
        audio.setAtvSoundModeApi(0);
        assertEquals(8, atv.getMtsMode());
        assertEquals(TpvTvAudioMgr.ATV_AUDIO_MONO, audio.getAtvSoundMode());

        atv.setMtsMode(2);
        audio.setAtvSoundModeApi(1);
        assertEquals(10, atv.getMtsMode());
        assertEquals(TpvTvAudioMgr.ATV_AUDIO_STEREO, audio.getAtvSoundMode());

        atv.setMtsMode(7);
        audio.setAtvSoundMode(TpvTvAudioMgr.ATV_AUDIO_MONO);
        assertEquals(5, atv.getMtsMode());
    }

    @Test
    public void dualModesMapBothMtsFamilies() {
        TpvTvAudioMgr audio = TpvTvAudioMgr.getInstance(app);
        AtvChannel atv = HitvManager.getInstance().getAtvChannel();

        // From MTS 3, DUAL_AB writes 4 and from 0, DUAL_B writes 12, so the starting mode picks
        // the family of the written value. getAtvDualModeValue returns -1 for AB but the mode
        // itself for B, while getAtvDualMode returns AB.
        atv.setMtsMode(3);
        audio.setAtvDualMode(TpvTvAudioMgr.ATV_AUDIO_DUAL_AB);
        assertEquals(4, atv.getMtsMode());
        assertEquals(TpvTvAudioMgr.ATV_AUDIO_DUAL_AB, audio.getAtvDualMode());
        assertEquals(-1, audio.getAtvDualModeValue());
        assertTrue(audio.isAtvDualSound());

        atv.setMtsMode(0);
        audio.setAtvDualMode(TpvTvAudioMgr.ATV_AUDIO_DUAL_B);
        assertEquals(12, atv.getMtsMode());
        assertEquals(TpvTvAudioMgr.ATV_AUDIO_DUAL_B, audio.getAtvDualModeValue());
        assertFalse(audio.isAtvNicamStereoSound());
    }

    @Test
    public void subtitlesAreListedWithoutOffEnabledByIndexAndDisabled() {
        // The arguments are PID, language and type, followed by two ints that the teletext test
        // uses as magazine and page.
        service.addSubtitleComponent(new SubtitleComponent(201, "eng", EnSubtitleType.SUBTITLE, 0, 0));
        service.addSubtitleComponent(new SubtitleComponent(202, "deu", EnSubtitleType.SUBTITLE, 0, 0));
        scanAndPlay();
        TpvTvSubtitleMgr subtitles = TpvTvSubtitleMgr.getInstance(app);
        subtitles.initDTV();

        List<TpvTvSubtitleMgr.SubtitleLanguage> list = subtitles.getSubtitleLangList();
        assertEquals(2, subtitles.getSubtitleNumber());
        assertEquals("eng", list.get(0).langCode);
        // The list holds only the two components, with no off entry; -1 means no subtitle is on.
        assertEquals(-1, subtitles.getCurSubtitleLangIndex());

        // enableSubtitle takes a list index: index 1 puts the player on PID 202.
        subtitles.enableSubtitle(1);
        assertTrue(subtitles.isSubtOn());
        assertEquals(202, player.getCurrentSubtitle().getPID());
        assertEquals(1, subtitles.getCurSubtitleLangIndex());

        subtitles.disableSubtitle();
        assertFalse(subtitles.isSubtOn());
        assertEquals(-1, subtitles.getCurSubtitleLangIndex());
    }

    @Test
    public void teletextSubtitlesAreMatchedOnMagazineAndPage() {
        // Both teletext entries share PID 301 and language and differ only in the page, 0x88
        // against 0x89, so the index can be found only by comparing magazine and page; enabling 1
        // and then 0 checks that each maps back to its own entry.
        service.addSubtitleComponent(new SubtitleComponent(301, "eng", EnSubtitleType.TELETEXT, 8, 0x88));
        service.addSubtitleComponent(new SubtitleComponent(301, "eng", EnSubtitleType.TELETEXT, 8, 0x89));
        scanAndPlay();
        TpvTvSubtitleMgr subtitles = TpvTvSubtitleMgr.getInstance(app);
        subtitles.initDTV();

        subtitles.enableSubtitle(1);
        assertEquals(1, subtitles.getCurSubtitleLangIndex());
        subtitles.enableSubtitle(0);
        assertEquals(0, subtitles.getCurSubtitleLangIndex());
    }
}
