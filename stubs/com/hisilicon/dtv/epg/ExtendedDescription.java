/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The extended description of an EPG event.
 */
package com.hisilicon.dtv.epg;

public class ExtendedDescription {
    private final String detailDescription;

    public ExtendedDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public String getDetailDescription() {
        return detailDescription;
    }
}
