/*
 * Builds a DTMB network with a News service and a service with no events, and scans it. It gives
 * News four EPG events and sets the broadcast clock inside Noon's running time. The test checks
 * that TpvTvEpgMgr picks the present, following and listed events against that clock. initDTV must
 * come first: before it, both descriptor lookups return empty strings.
 */
package com.bellatra.tv.tvmanager.tpvtvepgmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bellatra.tv.tvmanager.DtvOnAir;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.epg.EPGEvent;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.EnServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TpvTvEpgMgrTest {

    private static Date at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so two calls with equal arguments give equal
        // Dates, which the startTime comparison relies on.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void eventsArePickedAgainstTheBroadcastClock() {
        Application app = RuntimeEnvironment.getApplication();
        Network network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        DtvOnAir.service(network.addMultiplex(474000), "News", EnServiceType.TV);
        DtvOnAir.service(network.addMultiplex(482000), "No guide", EnServiceType.TV);
        DtvOnAir.scan(network);
        Channel news = DtvOnAir.dtv().getChannelManager().getChannelList(new ChannelFilter()).getChannelByIndex(0);
        int id = news.getChannelID();
        news.addEvent(new EPGEvent(id, 1, "Yesterday", at(15, 12, 0), at(15, 13, 0), "old", "old in full"));
        news.addEvent(new EPGEvent(id, 2, "Morning", at(16, 8, 0), at(16, 9, 0), "ended", "ended in full"));
        news.addEvent(new EPGEvent(id, 3, "Noon", at(16, 11, 30), at(16, 12, 30), "running", "running in full"));
        news.addEvent(new EPGEvent(id, 4, "Afternoon", at(16, 13, 0), at(16, 14, 0), "next", "next in full"));
        DtvOnAir.dtv().getNetworkManager().getTimeManager().setTime(at(16, 12, 0));
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_DTV_1);
        TpvTvEpgMgr epg = TpvTvEpgMgr.getInstance(app);
        // Called before initDTV, both lookups return "" rather than a description.
        assertEquals("", epg.getEventDescriptor((short) 1, 0, null, TVGeneralDefs.EpgDescriptionType.E_SHORT_DESCRIPTION));
        assertEquals("", epg.getEventDescriptorbyid((short) 1, 0, 4, TVGeneralDefs.EpgDescriptionType.E_SHORT_DESCRIPTION));
        epg.initDTV();

        List<String> names = new ArrayList<String>();
        // The list drops the events that have already ended, Yesterday and Morning, and keeps the
        // running one and later ones in start order: Noon, then Afternoon.
        for (TpvEpgEvent event : epg.getEpgEventList(0, null, 10)) {
            names.add(event.strEventName);
        }
        assertEquals(Arrays.asList("Noon", "Afternoon"), names);

        // getPresentEvent takes the channel number, while getFollowingEvent and channelIndex use
        // the channel ID.
        TpvEpgEvent present = epg.getPresentEvent(news.getChannelNo());
        assertEquals("Noon", present.strEventName);
        // Duration is in seconds: Noon runs from 11:30 to 12:30, which gives 3600.
        assertEquals(3600, present.duration);
        assertEquals(id, present.channelIndex);
        assertEquals("Afternoon", epg.getFollowingEvent(id).strEventName);
        Channel noGuide = DtvOnAir.dtv().getChannelManager().getChannelList(new ChannelFilter()).getChannelByIndex(1);
        // For a channel without events an event object is still returned, with a null name, so
        // callers must check the name rather than the object.
        assertNull(epg.getPresentEvent(noGuide.getChannelNo()).strEventName);
        assertNull(epg.getFollowingEvent(noGuide.getChannelID()).strEventName);
        // Looks up event ID 4, Afternoon, and returns its short description and start time.
        TpvEpgEvent byId = epg.getEventByEventId(0, 4);
        assertEquals("next", byId.description);
        assertEquals(at(16, 13, 0), byId.startTime);

        // The short descriptor returns the present event's text, and the lookup by ID with the
        // detail type returns the long text of event 4.
        assertEquals("running", epg.getEventDescriptor((short) 1, 0, null, TVGeneralDefs.EpgDescriptionType.E_SHORT_DESCRIPTION));
        assertEquals("next in full", epg.getEventDescriptorbyid((short) 1, 0, 4, TVGeneralDefs.EpgDescriptionType.E_DETAIL_DESCRIPTION));
        // Clears the fixed broadcast time on the shared DTV objects.
        DtvOnAir.dtv().getNetworkManager().getTimeManager().setTime(null);
    }
}
