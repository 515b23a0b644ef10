/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The DTV tuner. A tuner locked on a multiplex that carries services reports a full signal.
 */
package com.hisilicon.dtv.hardware;

import com.hisilicon.dtv.network.Multiplex;

public class Tuner {
    private Multiplex multiplex = null;

    public int connect(Multiplex multiplex) {
        this.multiplex = multiplex;
        return 0;
    }

    public int getSignalStrength() {
        return multiplex != null && !multiplex.getServices().isEmpty() ? 100 : 0;
    }

    public int getSignalQuality() {
        return getSignalStrength();
    }
}
