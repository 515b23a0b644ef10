/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * One event of a channel's EPG data. Durations are in seconds.
 */
package com.hisilicon.dtv.epg;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EPGEvent {
    private final int channelId;
    private final int eventId;
    private final String eventName;
    private final Date startTime;
    private final Date endTime;
    private final String shortDescription;
    private final String extendedDescription;

    public EPGEvent(int channelId, int eventId, String eventName, Date startTime, Date endTime,
            String shortDescription, String extendedDescription) {
        this.channelId = channelId;
        this.eventId = eventId;
        this.eventName = eventName;
        this.startTime = new Date(startTime.getTime());
        this.endTime = new Date(endTime.getTime());
        this.shortDescription = shortDescription;
        this.extendedDescription = extendedDescription;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public Date getStartTime() {
        return new Date(startTime.getTime());
    }

    public Date getEndTime() {
        return new Date(endTime.getTime());
    }

    /** The start time in the broadcast's zone, UTC. */
    public Calendar getStartTimeCalendar() {
        return utc(startTime);
    }

    public Calendar getEndTimeCalendar() {
        return utc(endTime);
    }

    public int getDuration() {
        return (int) ((endTime.getTime() - startTime.getTime()) / 1000);
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ExtendedDescription getExtendedDescription() {
        return new ExtendedDescription(extendedDescription);
    }

    private static Calendar utc(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return calendar;
    }
}
