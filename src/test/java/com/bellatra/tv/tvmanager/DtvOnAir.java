/*
 * Test helpers that put networks, multiplexes and services into the DTV middleware, then scan them
 * into channels. Call newNetwork first, because it removes all channels and leaves only the new
 * network selected. Then add services with service, and finish with scan.
 */
package com.bellatra.tv.tvmanager;

import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.NetworkManager;
import com.hisilicon.dtv.network.ScanType;
import com.hisilicon.dtv.network.service.EnServiceType;

/** Puts DTV services on air in the middleware stand-in. */
public class DtvOnAir {
    /**
     * The same string as TpvTvBrdcastMgr.DTV_PLUGIN_NAME, so the helpers ask DTV.getInstance for
     * the same plugin as the managers.
     */
    public static final String DTV_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";

    public static DTV dtv() {
        return DTV.getInstance(DTV_NAME);
    }

    /** A new network of the type, the only selected one and the current type, on a DTV without channels. */
    public static Network newNetwork(EnNetworkType type) {
        // Removing all channels first means that after scan the channel list holds only what this
        // network adds.
        dtv().getChannelManager().deleteAll();
        NetworkManager networkManager = dtv().getNetworkManager();
        for (Network network : networkManager.getNetworks(type)) {
            network.setSelect(false);
        }
        // The current network type is set before the network is created, so the new network has
        // the type that scans then use.
        networkManager.setCurrentNetworkType(type);
        Network network = networkManager.createNetwork(type);
        network.setSelect(true);
        return network;
    }

    public static Channel service(Multiplex multiplex, String name, EnServiceType type) {
        Channel service = new Channel(name, type);
        // The service is only attached to the multiplex here; it becomes a channel when scan runs.
        multiplex.addService(service);
        return service;
    }

    /** Lets the stand-in scan every multiplex of the network, adding its services as channels. */
    public static void scan(Network network) {
        // A default ScanType is passed, with no options set.
        network.startScan(new ScanType());
    }
}
