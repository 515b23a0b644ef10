/*
 * Tests TpvTvChannelSettingMgr and TpvTVChannel over a fake broadcast stack built fresh in setUp.
 * The stack holds one cable TV service and two DTMB services, one TV and one radio, scanned in
 * that order, plus two analog signals found by autoScan, with DTV as the current source. The tests
 * check lists, names and counts per source, take the current program from what the first player
 * plays, check that deletions notify listeners, and check that favourite, lock, service type and
 * program stepping are written to the underlying digital or analog channel.
 */
package com.bellatra.tv.tvmanager.tpvchannelsettingmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellatra.tv.tvmanager.DtvOnAir;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.channel.EnFavTag;
import com.hisilicon.dtv.channel.EnTagType;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.EnServiceType;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private Application app;
    private TpvTvChannelSettingMgr manager;
    private ChannelManager channels;
    private AtvChannel atv;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = TpvTvChannelSettingMgr.getInstance(app);
        // Scan order fixes the combined digital order Cable One, News, Music, which is what index
        // 0, 1 and 2 mean in the tests below.
        Network cable = DtvOnAir.newNetwork(EnNetworkType.CABLE);
        DtvOnAir.service(cable.addMultiplex(306000), "Cable One", EnServiceType.TV);
        Network dtmb = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        DtvOnAir.service(dtmb.addMultiplex(482000), "News", EnServiceType.TV);
        DtvOnAir.service(dtmb.addMultiplex(490000), "Music", EnServiceType.RADIO);
        DtvOnAir.scan(cable);
        DtvOnAir.scan(dtmb);
        channels = DtvOnAir.dtv().getChannelManager();
        atv = HitvManager.getInstance().getAtvChannel();
        // The two analog frequencies become programs 1 and 2 after autoScan.
        atv.addSignal(175250);
        atv.addSignal(183250);
        atv.autoScan();
        // Every test starts on DTV; tests that need analog results switch to ATV themselves.
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_DTV_1);
    }

    private static Player firstPlayer() {
        PlayerManager players = DtvOnAir.dtv().getPlayerManager();
        // Reuses the first existing player or creates one, so every caller in a test reaches the
        // same player.
        return players.getPlayers().isEmpty() ? players.createPlayer() : players.getPlayers().get(0);
    }

    private static List<String> names(List<TpvTVChannel> list) {
        List<String> names = new ArrayList<String>();
        for (TpvTVChannel channel : list) {
            names.add(channel.getServiceName());
        }
        return names;
    }

    @Test
    public void listsFollowTheSourceAndTheNetwork() {
        // On a DTV source the full digital list holds all three services, and getAllChannellist(0)
        // and getChannelListCount(0) agree with it.
        assertEquals(Arrays.asList("Cable One", "News", "Music"), names(manager.getAllDTVChannellist()));
        assertEquals(Arrays.asList("Cable One", "News", "Music"), manager.getAllDTVName());
        assertEquals(3, manager.getAllChannellist(0).size());
        assertEquals(3, manager.getChannelListCount(0));
        // Per-source lists: 1 gives only the cable service, 2 gives the two DTMB services with
        // Music at logical number 1, 0 gives two entries and 5 gives null.
        assertEquals(Arrays.asList("Cable One"), names(manager.getAllChannellistBySource(1)));
        List<TpvTVChannel> dtmb = manager.getAllChannellistBySource(2);
        assertEquals(Arrays.asList("News", "Music"), names(dtmb));
        assertEquals(1, dtmb.get(1).getLogicChannelNumber());
        assertEquals(2, manager.getAllChannellistBySource(0).size());
        assertNull(manager.getAllChannellistBySource(5));

        // After switching to ATV, getAllChannellist(1) returns the two analog programs and
        // getAllDTVName returns null.
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_ATV);
        List<TpvTVChannel> analog = manager.getAllChannellist(1);
        assertEquals(2, analog.size());
        assertTrue(analog.get(0).isAnalog());
        assertEquals(2, manager.getChannelListCount(1));
        assertNull(manager.getAllDTVName());
    }

    @Test
    public void currentProgramNameAndFrequencyComeFromWhatPlays() {
        // Plays index 1, News on the 482000 multiplex, on the shared player.
        firstPlayer().changeChannel(channels.getChannelList(new ChannelFilter()).getChannelByIndex(1));

        assertEquals("News", manager.getCurrProgramName());
        assertEquals(482000, manager.getCurrProgramFreq());
        // Deleting Cable One, which is not playing, leaves the current name as News.
        manager.deleteChannel(manager.getAllDTVChannellist().get(0));
        assertEquals("News", manager.getCurrProgramName());

        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_ATV);
        // On ATV, program 2 is the 183250 signal; its name comes back null while its frequency is
        // reported.
        atv.selectProg(2);
        assertNull(manager.getCurrProgramName());
        assertEquals(183250, manager.getCurrProgramFreq());
    }

    @Test
    public void deleteRemovesTheGivenChannelsAndTellsEachListenerOnce() {
        // A one-element array lets the anonymous listener increment a counter that the test can
        // read.
        final int[] deletes = new int[1];
        TpvTvChannelSettingMgr.ChannellistChangedListener listener = new TpvTvChannelSettingMgr.ChannellistChangedListener() {
            public void onAppend() {
            }

            public void onUpdate() {
            }

            public void onDelete() {
                deletes[0]++;
            }
        };
        manager.addChannelChangedListener(listener);
        // The same listener is registered twice, yet one deletion gives a single onDelete.
        manager.addChannelChangedListener(listener);
        List<TpvTVChannel> all = manager.getAllDTVChannellist();

        manager.deleteChannel(all.get(1));
        assertEquals(Arrays.asList("Cable One", "Music"), manager.getAllDTVName());
        assertEquals(1, deletes[0]);

        manager.removeChannelChangedListener(listener);
        // After the listener is removed, deleting the remaining two channels empties the list
        // without any further onDelete.
        manager.deleteChannels(new ArrayList<TpvTVChannel>(Arrays.asList(all.get(0), all.get(2))));
        assertEquals(0, manager.getChannelListCount(0));
        assertEquals(1, deletes[0]);
    }

    @Test
    public void digitalChannelKeepsFavouriteLockTypeNumberAndFrequency() {
        int newsId = channels.getChannelList(new ChannelFilter()).getChannelByIndex(1).getChannelID();
        // Built from a channel id; each new TpvTVChannel below reads its state from the channel
        // manager rather than from an earlier object.
        TpvTVChannel news = new TpvTVChannel(app, newsId);

        news.setFavorite(true);
        news.setBlock(true);
        Channel stored = channels.getChannelByID(newsId);
        // Favourite is stored as the FAV_1 tag and block as the LOCK tag on the underlying
        // channel.
        assertEquals(Arrays.asList(EnFavTag.FAV_1), stored.getFavTag());
        assertTrue(stored.getTag(EnTagType.LOCK));
        TpvTVChannel reread = new TpvTVChannel(app, newsId);
        assertTrue(reread.isFavorite());
        assertTrue(reread.isBlocked());
        // Service type codes traced: a TV service gives 1, radio gives 2 below, and an analog
        // program gives 40.
        assertEquals(1, reread.getServiceType());
        assertEquals(1, reread.getLogicChannelNumber());
        assertEquals(482000, reread.getFrequency());
        assertTrue(reread.isDtv());

        news.setFavorite(false);
        assertFalse(new TpvTVChannel(app, newsId).isFavorite());
        TpvTVChannel music = new TpvTVChannel(app, channels.getChannelList(new ChannelFilter()).getChannelByIndex(2).getChannelID());
        assertEquals(2, music.getServiceType());
        assertTrue(music.isRadio());

        news.setTempUnblock(true);
        assertTrue(SourceManagerImpl.getInstance().isVideoMute(2));
    }

    @Test
    public void analogChannelKeepsFavouriteAndLockAndStepsThroughPrograms() {
        // Analog channel for program 2; favourite and lock are written into that program's channel
        // attributes, where atv.getProgInfo reads them.
        TpvTVChannel second = new TpvTVChannel(app, 2, 0);
        second.setFavorite(true);
        second.setBlock(true);
        assertTrue(atv.getProgInfo(2).getStChannelAttr().isbFavorite());
        TpvTVChannel reread = new TpvTVChannel(app, 2, 0);
        assertTrue(reread.isFavorite());
        assertTrue(reread.isBlocked());
        assertEquals(40, reread.getServiceType());

        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_ATV);
        // With ATV current, program 1 tunes 175250, up moves to 183250 and down returns to 175250.
        reread.selectProgram(1);
        assertEquals(175250, atv.getCurrentFrequency());
        reread.programUp();
        assertEquals(183250, atv.getCurrentFrequency());
        reread.programDown();
        assertEquals(175250, atv.getCurrentFrequency());
    }

    @Test
    public void selectProgramOnDtvPlaysTheChannelAtThatPosition() {
        TpvTVChannel channel = new TpvTVChannel(app, channels.getChannelList(new ChannelFilter()).getChannelByIndex(0).getChannelID());
        // Selecting position 2 plays Music, the third channel in the combined digital list, even
        // though this object was built from Cable One.
        channel.selectProgram(2);
        assertEquals("Music", firstPlayer().getCurrentChannel().getChannelName());
    }
}
