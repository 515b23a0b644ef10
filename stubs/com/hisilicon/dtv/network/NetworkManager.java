/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The DTV's networks. createNetwork stands for a network the set can receive.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.network.si.TimeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {
    private final DTV dtv;
    private final List<Network> networks = new CopyOnWriteArrayList<Network>();
    private final TimeManager timeManager = new TimeManager();
    private volatile EnNetworkType currentNetworkType = EnNetworkType.TERRESTRIAL;

    public NetworkManager(DTV dtv) {
        this.dtv = dtv;
    }

    public Network createNetwork(EnNetworkType type) {
        Network network = new Network(dtv, type);
        networks.add(network);
        return network;
    }

    /** The networks of the type, in the order they were created. */
    public List<Network> getNetworks(EnNetworkType type) {
        List<Network> list = new ArrayList<Network>();
        for (Network network : networks) {
            if (network.getNetworkType() == type) {
                list.add(network);
            }
        }
        return list;
    }

    public EnNetworkType getCurrentNetworkType() {
        return currentNetworkType;
    }

    /** The kind of network the set receives now. */
    public void setCurrentNetworkType(EnNetworkType type) {
        currentNetworkType = type;
    }

    /** The stand-in keeps its networks in memory only, so there is nothing to write: 0. */
    public int saveNetworks() {
        return 0;
    }

    public TimeManager getTimeManager() {
        return timeManager;
    }
}
