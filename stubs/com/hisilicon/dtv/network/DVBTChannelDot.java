/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A terrestrial multiplex.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.hardware.EnModulation;

public class DVBTChannelDot extends Multiplex {
    private EnModulation modulation = EnModulation.QAM64;

    DVBTChannelDot(Network network, int frequency) {
        super(network, frequency);
    }

    public void setModulation(EnModulation modulation) {
        this.modulation = modulation;
    }
}
