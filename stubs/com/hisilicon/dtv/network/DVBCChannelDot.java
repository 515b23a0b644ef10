/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A cable multiplex.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.hardware.EnModulation;

public class DVBCChannelDot extends Multiplex {
    private EnModulation modulation = EnModulation.QAM64;

    DVBCChannelDot(Network network, int frequency) {
        super(network, frequency);
    }

    public void setModulation(EnModulation modulation) {
        this.modulation = modulation;
    }
}
