/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Kinds of DTV service.
 */
package com.hisilicon.dtv.network.service;

import java.util.ArrayList;
import java.util.List;

public enum EnServiceType {
    TV, RADIO, DATA;

    /** The types that count as television. */
    public static List<EnServiceType> getTVServiceTypes() {
        List<EnServiceType> types = new ArrayList<EnServiceType>();
        types.add(TV);
        return types;
    }

    /** The types that count as radio. */
    public static List<EnServiceType> getRadioServiceTypes() {
        List<EnServiceType> types = new ArrayList<EnServiceType>();
        types.add(RADIO);
        return types;
    }
}
