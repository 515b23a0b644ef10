/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * One transport stream of a network, at one frequency (kHz). addService puts a service on air in
 * it; a scan of the multiplex turns each service into a channel.
 */
package com.hisilicon.dtv.network;

import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Multiplex implements SIElement {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final Network network;
    private final int id;
    private final int frequency;
    private final List<Channel> services = new ArrayList<Channel>();

    Multiplex(Network network, int frequency) {
        this.network = network;
        this.id = nextId.getAndIncrement();
        this.frequency = frequency;
    }

    public int getID() {
        return id;
    }

    public int getFrequency() {
        return frequency;
    }

    public EnNetworkType getNetworkType() {
        return network.getNetworkType();
    }

    /** Puts a service on air in this multiplex. */
    public synchronized void addService(Channel service) {
        services.add(service);
    }

    /** The services on air, in the order they were added. */
    public synchronized List<Channel> getServices() {
        return new ArrayList<Channel>(services);
    }
}
