/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Which channels a list holds: by service type and by network or multiplex.
 */
package com.hisilicon.dtv.channel;

import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.si.SIElement;

public class ChannelFilter {
    private EnTVRadioFilter groupType = EnTVRadioFilter.ALL;
    private SIElement siElement = null;

    public void setGroupType(EnTVRadioFilter groupType) {
        this.groupType = groupType;
    }

    EnTVRadioFilter getGroupType() {
        return groupType;
    }

    /** Keeps the channels of a multiplex, or of any other element's network type. */
    public void setSIElement(SIElement siElement) {
        this.siElement = siElement;
    }

    boolean matches(Channel channel) {
        return groupType.accepts(channel.getServiceType()) && (siElement == null || matchesElement(siElement, channel));
    }

    static boolean matchesElement(SIElement element, Channel channel) {
        Multiplex multiplex = channel.getBelongMultiplexe();
        if (element instanceof Multiplex) {
            return multiplex == element;
        }
        EnNetworkType type = element.getNetworkType();
        return multiplex != null && multiplex.getNetworkType() == type;
    }
}
