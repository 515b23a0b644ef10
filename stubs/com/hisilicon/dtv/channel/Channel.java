/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * A DTV channel. Built with the public constructor it is a service on air, for Multiplex.addService;
 * a scan makes the channel from it. addEvent stands for an event of the broadcast's EPG data.
 */
package com.hisilicon.dtv.channel;

import com.hisilicon.dtv.epg.EPG;
import com.hisilicon.dtv.epg.EPGEvent;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.service.AudioComponent;
import com.hisilicon.dtv.network.service.EnServiceType;
import com.hisilicon.dtv.network.service.EnSubtitleType;
import com.hisilicon.dtv.network.service.SubtitleComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel {
    /** The entry that turns subtitles off, first in every subtitle list. */
    private static final String SUBTITLE_OFF = "off";
    private final String name;
    private final EnServiceType serviceType;
    private final List<AudioComponent> audioComponents = new CopyOnWriteArrayList<AudioComponent>();
    private final List<SubtitleComponent> subtitleComponents = new CopyOnWriteArrayList<SubtitleComponent>();
    private final List<EPGEvent> events = new CopyOnWriteArrayList<EPGEvent>();
    private final List<EnFavTag> favTags = new CopyOnWriteArrayList<EnFavTag>();
    private final List<EnTagType> tags = new CopyOnWriteArrayList<EnTagType>();
    private final int id;
    /** Set again by ChannelManager when a channel before it is deleted. */
    int no;
    private final Multiplex multiplex;

    public Channel(String name, EnServiceType serviceType) {
        this(name, serviceType, 0, 0, null);
    }

    private Channel(String name, EnServiceType serviceType, int id, int no, Multiplex multiplex) {
        this.name = name;
        this.serviceType = serviceType;
        this.id = id;
        this.no = no;
        this.multiplex = multiplex;
    }

    /** The channel a scan makes of a service on air. */
    static Channel fromService(Channel service, int id, int no, Multiplex multiplex) {
        Channel channel = new Channel(service.name, service.serviceType, id, no, multiplex);
        channel.audioComponents.addAll(service.audioComponents);
        channel.subtitleComponents.addAll(service.subtitleComponents);
        return channel;
    }

    public void addAudioComponent(AudioComponent component) {
        audioComponents.add(component);
    }

    public void addSubtitleComponent(SubtitleComponent component) {
        subtitleComponents.add(component);
    }

    public void addEvent(EPGEvent event) {
        events.add(event);
    }

    public int getChannelID() {
        return id;
    }

    /** The channel's number, counted from 1. */
    public int getChannelNo() {
        return no;
    }

    public String getChannelName() {
        return name;
    }

    public EnServiceType getServiceType() {
        return serviceType;
    }

    public Multiplex getBelongMultiplexe() {
        return multiplex;
    }

    public List<AudioComponent> getAudioComponents() {
        return new ArrayList<AudioComponent>(audioComponents);
    }

    /** The "off" entry, then the channel's subtitles. */
    public List<SubtitleComponent> getSubtitleComponents() {
        List<SubtitleComponent> list = new ArrayList<SubtitleComponent>();
        list.add(new SubtitleComponent(0, SUBTITLE_OFF, EnSubtitleType.SUBTITLE, 0, 0));
        list.addAll(subtitleComponents);
        return list;
    }

    /** The EPG events, in the order they were received. */
    public List<EPGEvent> getEvents() {
        return new ArrayList<EPGEvent>(events);
    }

    public EPGEvent getPresentEvent() {
        return new EPG().getPresentEvent(this);
    }

    public EPGEvent getEventById(int eventId) {
        return new EPG().getEventById(this, eventId);
    }

    public List<EnFavTag> getFavTag() {
        return new ArrayList<EnFavTag>(favTags);
    }

    /** Adds the channel to the groups, or with add false takes it out of them. */
    public void setFavTag(List<EnFavTag> groups, boolean add) {
        favTags.removeAll(groups);
        if (add) {
            favTags.addAll(groups);
        }
    }

    public boolean getTag(EnTagType tag) {
        return tags.contains(tag);
    }

    public void setTag(EnTagType tag, boolean set) {
        tags.remove(tag);
        if (set) {
            tags.add(tag);
        }
    }
}
