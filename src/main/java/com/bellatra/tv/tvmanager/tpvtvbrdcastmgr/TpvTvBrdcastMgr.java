/*
 * Finds the DTV player through the plugin's PlayerManager and reports which channel it plays.
 * getInstance hands out one shared object, initDTV fills its only state, mPlayer, and
 * getCurChannelLcn reads the current channel from that player.
 */
package com.bellatra.tv.tvmanager.tpvtvbrdcastmgr;

import android.content.Context;

import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;
import com.bellatra.tv.tvmanager.TVManager;

/**
 * What the DTV player is broadcasting. initDTV must run before getCurChannelLcn.
 */
public class TpvTvBrdcastMgr extends TVManager {
    /**
     * The name given to DTV.getInstance; DtvOnAir.DTV_NAME holds the same string, so the test
     * helpers ask for the same plugin.
     */
    private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";
    private static TpvTvBrdcastMgr instance = null;
    /**
     * Stays null until initDTV runs, and getCurChannelLcn dereferences it without a check.
     */
    private Player mPlayer = null;

    /**
     * The context is not kept; the manager's only state is the player.
     */
    private TpvTvBrdcastMgr(Context context) {
    }

    /**
     * The first call creates the instance. Later calls return it and ignore their context.
     */
    public static TpvTvBrdcastMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TpvTvBrdcastMgr(context);
        }
        return instance;
    }

    /**
     * Reuses the first existing player, as the other managers do, and creates one only when none
     * exists.
     */
    public void initDTV() {
        PlayerManager playerManager = DTV.getInstance(DTV_PLUGIN_NAME).getPlayerManager();
        if (playerManager.getPlayers().size() > 0) {
            mPlayer = playerManager.getPlayers().get(0);
        } else {
            mPlayer = playerManager.createPlayer();
        }
    }

    /**
     * The broadcast number of the playing channel, counted from 1, or -1 when nothing plays.
     */
    public int getCurChannelLcn() {
        Channel channel = mPlayer.getCurrentChannel();
        // For example, a playing channel whose getChannelNo is 5 gives 5, and an idle player gives
        // -1.
        return channel == null ? -1 : channel.getChannelNo();
    }
}
