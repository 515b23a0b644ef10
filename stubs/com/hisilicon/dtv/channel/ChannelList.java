/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A view of the channels a filter keeps, in channel order; it follows later changes.
 */
package com.hisilicon.dtv.channel;

import java.util.List;

public class ChannelList {
    private final ChannelManager manager;
    private final ChannelFilter filter;

    ChannelList(ChannelManager manager, ChannelFilter filter) {
        this.manager = manager;
        this.filter = filter;
    }

    public int getChannelCount() {
        return manager.getChannels(filter).size();
    }

    /** null when index is outside the list. */
    public Channel getChannelByIndex(int index) {
        List<Channel> channels = manager.getChannels(filter);
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    /** -1 when the channel is not in the list. */
    public int getPosByChannelID(int channelId) {
        List<Channel> channels = manager.getChannels(filter);
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelID() == channelId) {
                return i;
            }
        }
        return -1;
    }

    /** The ordinal of the service types the list keeps (EnTVRadioFilter). */
    public int getGroupType() {
        return filter.getGroupType().ordinal();
    }
}
