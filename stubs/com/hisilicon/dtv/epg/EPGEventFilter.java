/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Which events EPG.getEvents returns: a channel's, between two times.
 */
package com.hisilicon.dtv.epg;

import com.hisilicon.dtv.channel.Channel;

import java.util.Date;

public class EPGEventFilter {
    private Channel channel;
    private Date startTime;
    private Date endTime;

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
