/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A broadcast network and its multiplexes. A scan runs in the caller's thread: it adds a channel
 * for each service on air in the multiplexes in scope and tells the DTV's listeners of each
 * channel, of each multiplex done and of its end.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.hardware.Tuner;
import com.hisilicon.dtv.message.IDTVListener;

import java.util.ArrayList;
import java.util.List;

public class Network {
    private final DTV dtv;
    private final EnNetworkType type;
    private final List<Multiplex> multiplexes = new ArrayList<Multiplex>();
    private List<Multiplex> scanMultiplexes = new ArrayList<Multiplex>();
    private final Tuner tuner = new Tuner();
    private boolean selected = false;
    private volatile boolean scanning = false;
    private volatile int progress = 0;

    Network(DTV dtv, EnNetworkType type) {
        this.dtv = dtv;
        this.type = type;
    }

    public EnNetworkType getNetworkType() {
        return type;
    }

    /** Adds a multiplex at the frequency (kHz) to the network. */
    public synchronized Multiplex addMultiplex(int frequency) {
        Multiplex multiplex = type == EnNetworkType.CABLE ? new DVBCChannelDot(this, frequency) : new DVBTChannelDot(this, frequency);
        multiplexes.add(multiplex);
        return multiplex;
    }

    public synchronized List<Multiplex> getMultiplexes() {
        return new ArrayList<Multiplex>(multiplexes);
    }

    /** The multiplexes a SINGLE_MULTI scan covers. */
    public synchronized void setScanMultiplexes(List<Multiplex> list) {
        scanMultiplexes = new ArrayList<Multiplex>(list);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelect(boolean select) {
        selected = select;
    }

    public Tuner getTuner() {
        return tuner;
    }

    public ScanStatus getScanStatues() {
        return new ScanStatus(progress);
    }

    /** Scans and returns 0 once the scan has ended or was stopped. */
    public int startScan(ScanType scanType) {
        List<Multiplex> scope;
        synchronized (this) {
            scope = new ArrayList<Multiplex>(scanType.getBaseType() == ScanType.EnBaseScanType.AUTO_FULL ? multiplexes : scanMultiplexes);
        }
        scanning = true;
        progress = 0;
        for (int i = 0; i < scope.size() && scanning; i++) {
            tuner.connect(scope.get(i));
            for (Channel service : scope.get(i).getServices()) {
                if (scanType.getTVRadioFilter().accepts(service.getServiceType())) {
                    Channel channel = dtv.getChannelManager().addChannel(service, scope.get(i));
                    dtv.notifyListeners(IDTVListener.EVENT_SCAN_CHANNEL_FOUND, channel.getChannelID(), this);
                }
            }
            progress = (i + 1) * 100 / scope.size();
            dtv.notifyListeners(IDTVListener.EVENT_SCAN_PROGRESS, 0, this);
        }
        if (scanning) {
            scanning = false;
            progress = 100;
            dtv.notifyListeners(IDTVListener.EVENT_SCAN_FINISH, 0, this);
        } else {
            progress = 0;
        }
        return 0;
    }

    /**
     * Ends a running scan after the multiplex it is on, and puts its progress back to 0. The scan
     * runs in its caller's thread, so there is nothing to wait for.
     */
    public int stopScan(boolean wait) {
        scanning = false;
        progress = 0;
        return 0;
    }
}
