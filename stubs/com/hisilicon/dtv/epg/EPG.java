/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The EPG data of the channels. Present and following are read against the broadcast clock.
 */
package com.hisilicon.dtv.epg;

import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.si.TimeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EPG {

    /**
     * The filter's channel's events from the start of the start time's day up to the end time,
     * from offset on, at most count of them.
     */
    public List<EPGEvent> getEvents(EPGEventFilter filter, int offset, int count) {
        Calendar day = Calendar.getInstance();
        day.setTime(filter.getStartTime());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<EPGEvent> events = new ArrayList<EPGEvent>();
        for (EPGEvent event : filter.getChannel().getEvents()) {
            if (event.getEndTime().after(day.getTime()) && event.getStartTime().before(filter.getEndTime())) {
                events.add(event);
            }
        }
        int from = Math.min(offset, events.size());
        return new ArrayList<EPGEvent>(events.subList(from, Math.min(from + count, events.size())));
    }

    /** The event on air now, or null. */
    public EPGEvent getPresentEvent(Channel channel) {
        Date now = TimeManager.now();
        for (EPGEvent event : channel.getEvents()) {
            if (!event.getStartTime().after(now) && event.getEndTime().after(now)) {
                return event;
            }
        }
        return null;
    }

    /** The first event that starts after now, or null. */
    public EPGEvent getFollowEvent(Channel channel) {
        Date now = TimeManager.now();
        EPGEvent follow = null;
        for (EPGEvent event : channel.getEvents()) {
            if (event.getStartTime().after(now) && (follow == null || event.getStartTime().before(follow.getStartTime()))) {
                follow = event;
            }
        }
        return follow;
    }

    /** null when the channel has no event with the ID. */
    public EPGEvent getEventById(Channel channel, int eventId) {
        for (EPGEvent event : channel.getEvents()) {
            if (event.getEventId() == eventId) {
                return event;
            }
        }
        return null;
    }
}
