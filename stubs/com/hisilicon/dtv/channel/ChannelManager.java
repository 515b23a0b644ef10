/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The DTV channels, in the order the scans added them. Channel IDs count from 1; the channels are
 * numbered 1..n in that order, and a delete numbers those after it again.
 */
package com.hisilicon.dtv.channel;

import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelManager {
    private final List<Channel> channels = new CopyOnWriteArrayList<Channel>();
    private int nextId = 1;
    private EnTVRadioFilter serviceTypeMode = EnTVRadioFilter.ALL;
    private Channel defaultOpenChannel = null;
    private int defaultOpenGroupType = EnTVRadioFilter.ALL.ordinal();

    /** Makes a channel of the service on air in the multiplex, numbered after the last channel. */
    public synchronized Channel addChannel(Channel service, Multiplex multiplex) {
        int no = 1;
        for (Channel channel : channels) {
            no = Math.max(no, channel.getChannelNo() + 1);
        }
        Channel channel = Channel.fromService(service, nextId++, no, multiplex);
        channels.add(channel);
        return channel;
    }

    List<Channel> getChannels(ChannelFilter filter) {
        List<Channel> list = new ArrayList<Channel>();
        for (Channel channel : channels) {
            if (filter.matches(channel)) {
                list.add(channel);
            }
        }
        return list;
    }

    public ChannelList getChannelList(ChannelFilter filter) {
        return new ChannelList(this, filter);
    }

    /** The list of the group type, an EnTVRadioFilter ordinal. */
    public ChannelList getChannelListByGroupType(int groupType) {
        ChannelFilter filter = new ChannelFilter();
        filter.setGroupType(EnTVRadioFilter.values()[groupType]);
        return new ChannelList(this, filter);
    }

    /** The TV and the radio group, those that hold channels. */
    public List<ChannelList> getUseGroups() {
        ArrayList<ChannelList> groups = new ArrayList<ChannelList>();
        for (EnTVRadioFilter type : new EnTVRadioFilter[] {EnTVRadioFilter.TV, EnTVRadioFilter.RADIO}) {
            ChannelList group = getChannelListByGroupType(type.ordinal());
            if (group.getChannelCount() > 0) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** null when no channel has the ID. */
    public Channel getChannelByID(int channelId) {
        for (Channel channel : channels) {
            if (channel.getChannelID() == channelId) {
                return channel;
            }
        }
        return null;
    }

    /** null when no channel has the number. */
    public Channel getChannelByNo(int channelNo) {
        for (Channel channel : channels) {
            if (channel.getChannelNo() == channelNo) {
                return channel;
            }
        }
        return null;
    }

    public int deleteAll() {
        channels.clear();
        return 0;
    }

    public int deleteChannelByID(int channelId) {
        channels.remove(getChannelByID(channelId));
        renumber();
        return 0;
    }

    public int deleteChannelsBySIElement(SIElement element) {
        for (Channel channel : channels) {
            if (ChannelFilter.matchesElement(element, channel)) {
                channels.remove(channel);
            }
        }
        renumber();
        return 0;
    }

    private synchronized void renumber() {
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).no = i + 1;
        }
    }

    /** The stand-in keeps its channels in memory only, so there is nothing to write: 0. */
    public int save() {
        return 0;
    }

    public EnTVRadioFilter getChannelServiceTypeMode() {
        return serviceTypeMode;
    }

    /** Whether the TV or the radio channels are watched. */
    public void setChannelServiceTypeMode(EnTVRadioFilter mode) {
        serviceTypeMode = mode;
    }

    /** The channel to play at start, while it still exists. */
    public Channel getDefaultOpenChannel() {
        Channel channel = defaultOpenChannel;
        return channel != null && channels.contains(channel) ? channel : null;
    }

    public int getDefaultOpenGroupType() {
        return defaultOpenGroupType;
    }

    public void setDefaultOpenChannel(Channel channel, int groupType) {
        defaultOpenChannel = channel;
        defaultOpenGroupType = groupType;
    }
}
