/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * What a network scan covers: every multiplex of the network, or the ones set for the scan.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.channel.EnScrambleFilter;
import com.hisilicon.dtv.channel.EnTVRadioFilter;

public class ScanType {
    public enum EnBaseScanType {
        AUTO_FULL, SINGLE_MULTI
    }

    private EnBaseScanType baseType = EnBaseScanType.AUTO_FULL;
    private boolean nit = false;
    private EnScrambleFilter ftaFilter = EnScrambleFilter.ALL;
    private EnTVRadioFilter tvRadioFilter = EnTVRadioFilter.ALL;

    public void setBaseType(EnBaseScanType baseType) {
        this.baseType = baseType;
    }

    public EnBaseScanType getBaseType() {
        return baseType;
    }

    /** Whether the scan follows the network information table; the stand-in's broadcast sends none. */
    public void enableNit(boolean enable) {
        nit = enable;
    }

    public void setFTAFilter(EnScrambleFilter filter) {
        ftaFilter = filter;
    }

    public void setTVRadioFilter(EnTVRadioFilter filter) {
        tvRadioFilter = filter;
    }

    public EnTVRadioFilter getTVRadioFilter() {
        return tvRadioFilter;
    }
}
