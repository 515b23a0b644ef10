/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The DTV of one plug-in: its channels, networks, players and EPG, and the listeners told of its
 * events.
 */
package com.hisilicon.dtv;

import com.hisilicon.dtv.book.BookManager;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.epg.EPG;
import com.hisilicon.dtv.message.IDTVListener;
import com.hisilicon.dtv.network.NetworkManager;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DTV {
    private static final Map<String, DTV> instances = new HashMap<String, DTV>();
    private final ChannelManager channelManager = new ChannelManager();
    private final NetworkManager networkManager = new NetworkManager(this);
    private final PlayerManager playerManager = new PlayerManager();
    private final EPG epg = new EPG();
    private final BookManager bookManager = new BookManager();
    private final List<IDTVListener> listeners = new CopyOnWriteArrayList<IDTVListener>();

    public static synchronized DTV getInstance(String name) {
        DTV dtv = instances.get(name);
        if (dtv == null) {
            dtv = new DTV();
            instances.put(name, dtv);
        }
        return dtv;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public EPG getEPG() {
        return epg;
    }

    public BookManager getBookManager() {
        return bookManager;
    }

    /**
     * Readies playback after the channels changed: when the first player plays no channel that still
     * exists, it plays the default open channel, or else the first channel of the watched service
     * type.
     */
    public int prepareDTV() {
        List<Player> players = playerManager.getPlayers();
        Player player = players.isEmpty() ? playerManager.createPlayer() : players.get(0);
        Channel playing = player.getCurrentChannel();
        if (playing == null || channelManager.getChannelByID(playing.getChannelID()) != playing) {
            Channel channel = channelManager.getDefaultOpenChannel();
            if (channel == null) {
                ChannelFilter filter = new ChannelFilter();
                filter.setGroupType(channelManager.getChannelServiceTypeMode());
                channel = channelManager.getChannelList(filter).getChannelByIndex(0);
            }
            if (channel != null) {
                player.changeChannel(channel);
            }
        }
        return 0;
    }

    /** The listener is told of the DTV's events until unsubscribed. */
    public void subscribeEvent(IDTVListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unsubscribeEvent(IDTVListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(int messageID, int param1, Object obj) {
        for (IDTVListener listener : listeners) {
            listener.notifyMessage(messageID, param1, 0, obj);
        }
    }
}
