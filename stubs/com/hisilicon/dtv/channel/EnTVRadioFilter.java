/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Which channels a list or scan keeps by service type; the ordinal is the channel group type.
 */
package com.hisilicon.dtv.channel;

import com.hisilicon.dtv.network.service.EnServiceType;

public enum EnTVRadioFilter {
    ALL, TV, RADIO;

    /** Whether the filter keeps a service of the type. */
    public boolean accepts(EnServiceType type) {
        return this == ALL
                || (this == TV && EnServiceType.getTVServiceTypes().contains(type))
                || (this == RADIO && EnServiceType.getRadioServiceTypes().contains(type));
    }
}
