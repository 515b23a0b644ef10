/*
 * Serves as the singleton entry point for building and editing channel lists. It produces
 * TpvTVChannel wrappers for analog programs (numbers 1 to the available count) or for digital
 * channels (walked by index through a ChannelManager list), and chooses between them by the
 * current input reported by TpvTvInputMgr or by an explicit source. Most methods re-fetch the DTV
 * instance and its ChannelManager into fields before use, so no setup call is needed. Each
 * constructed wrapper performs its own channel lookup. Deletion goes through ChannelManager and
 * then notifies every registered ChannellistChangedListener, and listeners are kept in a list
 * deduplicated by identity.
 */
package com.bellatra.tv.tvmanager.tpvchannelsettingmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelList;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.si.SIElement;
import com.hisilicon.dtv.play.Player;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVManager;
import com.bellatra.tv.tvmanager.tpvtvbrdcastmgr.TpvTvBrdcastMgr;
import com.bellatra.tv.tvmanager.tpvtvinputmgr.TpvTvInputMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TpvTvChannelSettingMgr extends TVManager {
	private static final String TAG = "TpvTvChannelSettingMgr";
	/**
	 * Created lazily without synchronization. The context from the first call is kept, and
	 * contexts passed later are ignored.
	 */
	private static TpvTvChannelSettingMgr instance = null;
	private static ChannelList chList = null;
	public static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";
	/**
	 * Static and reassigned at the start of most methods. getDTVChannellistBySource relies on its
	 * caller having set it.
	 */
	private static ChannelManager mChannelManager = null;
	private DTV mDTV = null;
	private Context context;
	private TpvTvChannelSettingMgr(Context context) {
		this.context = context;
	}

	public static TpvTvChannelSettingMgr getInstance(Context context) {
		if(instance == null) {
			instance = new TpvTvChannelSettingMgr(context);
		}
		return instance;
	}

	/**
	 * Lists every digital channel whatever the current input is, in channel-list index order.
	 */
	public ArrayList<TpvTVChannel> getAllDTVChannellist() {
		mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mChannelManager  = mDTV.getChannelManager();
		ArrayList<TpvTVChannel> chlist = new ArrayList<TpvTVChannel>();
		ChannelFilter allFilter = new ChannelFilter();
		ChannelList allList = mChannelManager.getChannelList(allFilter);
		Log.i("yemk", "yemk test getAllDTVChannellist");
		int length = allList.getChannelCount();
		for(int index = 0; index < length; index ++) {
			TpvTVChannel ch = new TpvTVChannel(this.context, allList.getChannelByIndex(index).getChannelID());
			chlist.add(ch);
		}
		return chlist;
	}

	/**
	 * The argument is overwritten before use, so the input type alone picks the branch. For
	 * example, on DTV input the DTV case runs even if the caller passed the ATV count constant.
	 */
	public ArrayList<TpvTVChannel> getAllChannellist(int programCount) {
		if(TpvTvInputMgr.getInstance(this.context).isDTV()) {
			mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
			mChannelManager  = mDTV.getChannelManager();
			programCount = TVGeneralDefs.TVProgrameCount_DTV;
		} else
			programCount = TVGeneralDefs.TVProgrameCount_ATV;
		ArrayList<TpvTVChannel> chlist = null;
		switch(programCount) {
		case TVGeneralDefs.TVProgrameCount_ATV:
			chlist = new ArrayList<TpvTVChannel>();
			int progCount = HitvManager.getInstance().getAtvChannel().getAvailProgCount();
			// Analog programs are numbered from 1, so an available count of 3 yields programs 1, 2
			// and 3.
			for(int i = 1; i < progCount + 1; i ++) {
				TpvTVChannel ch = new TpvTVChannel(this.context, i, 0);
				chlist.add(ch);
			}
			break;
		case TVGeneralDefs.TVProgrameCount_DTV:
			ChannelFilter allFilter = new ChannelFilter();
			ChannelList allList = mChannelManager.getChannelList(allFilter);
			Log.i("yemk", "yemk test getAllChannellist");
			int length = allList.getChannelCount();
			chlist = new ArrayList<TpvTVChannel>();
			for(int index = 0; index < length; index ++) {
				TpvTVChannel ch = new TpvTVChannel(this.context, allList.getChannelByIndex(index).getChannelID());
				chlist.add(ch);
			}
			break;
		default :
			break;
		}
		return chlist;
	}

	/**
	 * DTV_2 maps to a CABLE filter with tuner 0, and DTV_1 maps to DTMB with tuner 1. Any other
	 * source returns null rather than an empty list.
	 */
	public ArrayList<TpvTVChannel> getAllChannellistBySource(int source) {
		ArrayList<TpvTVChannel> chlist = null;
		mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mChannelManager = mDTV.getChannelManager();
		switch(source) {
		case TVGeneralDefs.TpvInputSource_ATV:
			chlist = new ArrayList<TpvTVChannel>();
			int progCount = HitvManager.getInstance().getAtvChannel().getAvailProgCount();
			for(int i = 1; i < progCount + 1; i ++) {
				TpvTVChannel ch = new TpvTVChannel(this.context, i, 0);
				chlist.add(ch);
			}
			break;
			
		case TVGeneralDefs.TpvInputSource_DTV_2:
			chlist = getDTVChannellistBySource(EnNetworkType.CABLE, 0);
			break;
		case TVGeneralDefs.TpvInputSource_DTV_1:
			chlist = getDTVChannellistBySource(EnNetworkType.DTMB, 1);
			break;
		default :
			break;
		}
		return chlist;
	}

    /**
     * tunerId is only logged. The SIElement subclasses exist only to report a network type to the
     * filter. For any type other than CABLE or DTMB, the filter gets NONE.
     */
    private ArrayList<TpvTVChannel> getDTVChannellistBySource(EnNetworkType type,int tunerId){

		ArrayList<TpvTVChannel> chlist = null;

		Log.d(TAG, "-----getDTVChannellistBySource--------------------------------");
        Log.d(TAG, "EnNetworkType type: " + type);
        Log.d(TAG, "tunnerID: " + tunerId);
        Log.d(TAG, "-----getDTVChannellistBySource--------------------------------");

        // Starts with NONE so that the filter always receives some element, then replaces it for
        // the two supported types.
        SIElement siElement = new SIElement() {
            @Override
			public EnNetworkType getNetworkType() {
                return EnNetworkType.NONE;
            }
        };

        if(EnNetworkType.CABLE == type) {
            siElement = new SIElement() {
                @Override
				public EnNetworkType getNetworkType() {
                    return EnNetworkType.CABLE;
                }
            };
        }

        if(EnNetworkType.DTMB == type) {
            siElement = new SIElement() {
                @Override
				public EnNetworkType getNetworkType() {
                    return EnNetworkType.DTMB;
                }
            };
        }

		ChannelFilter allFilter = new ChannelFilter();
		allFilter.setSIElement(siElement);

		ChannelList allList2 = mChannelManager.getChannelList(allFilter);
		chlist = new ArrayList<TpvTVChannel>();
		Log.d(TAG, "len:" + allList2.getChannelCount());
		// The count is re-read on every iteration instead of being cached.
		for(int index = 0; index < allList2.getChannelCount(); index ++) {
			Log.d(TAG, "index:" + index);
			// Passing the same filter makes each channel's position count within this network's
			// list rather than the full list.
			TpvTVChannel ch = new TpvTVChannel(this.context, allList2.getChannelByIndex(index).getChannelID(),allFilter);
			chlist.add(ch);
		}
		return chlist;
	}

	/**
	 * As in getAllChannellist, the argument is replaced by a value derived from the input type.
	 */
	public int getChannelListCount(int programCount) {
		int count = 0;
		if(TpvTvInputMgr.getInstance(this.context).isDTV()) {
			mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
			mChannelManager  = mDTV.getChannelManager();
			programCount = TVGeneralDefs.TVProgrameCount_DTV;
		} else
			programCount = TVGeneralDefs.TVProgrameCount_ATV;
		switch (programCount) {
		case TVGeneralDefs.TVProgrameCount_ATV:
			count = HitvManager.getInstance().getAtvChannel().getAvailProgCount();
			break;
		case TVGeneralDefs.TVProgrameCount_DTV:
			// mDTV was assigned just above on DTV input, so this branch fetches the instance
			// again.
			if(mDTV != null) {
				mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
			}
			mChannelManager  = mDTV.getChannelManager();
			ChannelFilter allFilter = new ChannelFilter();
			ChannelList allList = mChannelManager.getChannelList(allFilter);
			Log.i("yemk", "yemk test getAllChannellist");
			count = allList.getChannelCount();
		// The DTV case falls through into default, which only breaks, so the count is unchanged.
		default:
			break;
		}
		return count;
	}

	/**
	 * Returns null, not an empty list, when the input is not DTV.
	 */
	public ArrayList<String> getAllDTVName() {
		ArrayList<String> namelist = new ArrayList<String>();
		TpvTVChannel ch = null;
		if (TpvTvInputMgr.getInstance(this.context).isDTV()) {
			mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
			mChannelManager  = mDTV.getChannelManager();
			chList = mChannelManager.getChannelList(new ChannelFilter());
			// A null list is treated as empty.
			int length = chList == null ? 0 : chList.getChannelCount();
			for(int index = 0; index < length; index ++) {
				// A full wrapper is built per channel just to read its name, which costs one
				// lookup and one list query each.
				ch = new TpvTVChannel(this.context,chList.getChannelByIndex(index).getChannelID());
				namelist.add(ch.getServiceName());
			}
			return namelist;
		}
		else {
			return null;
		}
	}

	public String getCurrProgramName() {
		if (TpvTvInputMgr.getInstance(this.context).isATV()) {
			return null;
		} else {

			// The argument is ignored, and the list follows the current input.
			List<TpvTVChannel> list = getAllChannellist(1);

			TpvTvBrdcastMgr brctMgr = TpvTvBrdcastMgr.getInstance(this.context);
			// initDTV is called before getCurChannelLcn on every call.
			brctMgr.initDTV();
			int lcn = brctMgr.getCurChannelLcn();
			// channel positions are 0-based, the broadcast LCN is 1-based
			for (TpvTVChannel channel : list) {
				// For example, a broadcast LCN of 5 matches the channel at position 4.
				if (channel.getLogicChannelNumber() + 1 == lcn) {
					return channel.getServiceName();
				}
			}
		}
		// Also returned when no channel's position matches the current LCN.
		return null;

	}

	/**
	 * On analog input this reads the tuner's current frequency. Otherwise it reads the multiplex
	 * of the first player's current channel, creating a player if none exists. The result is 0
	 * when there is no current channel or multiplex.
	 */
	public int getCurrProgramFreq(){
		int freq = 0 ;
		if (TpvTvInputMgr.getInstance(this.context).isATV()) {
			AtvChannel atvChannel = HitvManager.getInstance().getAtvChannel();
			freq = atvChannel.getCurrentFrequency();
		} else {
			mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
			Player player = null;
			Multiplex currentMultiplex = null;
			if (mDTV.getPlayerManager().getPlayers().size() > 0)
				player = mDTV.getPlayerManager().getPlayers().get(0);
			else
				player = mDTV.getPlayerManager().createPlayer();
			if (player != null && player.getCurrentChannel() != null) {
				currentMultiplex = player.getCurrentChannel().getBelongMultiplexe();
			}
			if (currentMultiplex != null) {
				freq = currentMultiplex.getFrequency();
			}
		}
		return freq;
	}

	/**
	 * Listeners are notified once per deleted channel. True is returned even when deleteChannel
	 * skips everything because the input is not DTV.
	 */
	public boolean deleteChannels(ArrayList<TpvTVChannel> tv) {
		for (TpvTVChannel channel : tv) {
			deleteChannel(channel);
		}
		return true;
	}

	/**
	 * Returns true without reading its argument.
	 */
	public boolean recallChannels(ArrayList<TpvTVChannel> tv) {
		return true;
	}

	public boolean deleteChannelsByDemodMode(int eDemod) {
		return true;
	}
	public ArrayList<TpvTVChannel> getChannellistByDemodMode(int eDemod) {
		return new ArrayList<TpvTVChannel>();
	}
	/**
	 * Forwards the wrappers' channellistIndex values to the int overload, whose body is empty.
	 */
	public void swapChannel(TpvTVChannel ch1,TpvTVChannel ch2) {
		swapChannel(ch1.channellistIndex,ch2.channellistIndex);
	}

	public void swapChannel(int ch1No,int ch2No) {
	}

	public void deleteChannel(TpvTVChannel ch) {
		// Acts only while the input is DTV; on any other input nothing is deleted.
		if(!TpvTvInputMgr.getInstance(this.context).isDTV())
			 return;
		mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mChannelManager  = mDTV.getChannelManager();
		// Listeners are told only after the ChannelManager call returns.
		mChannelManager.deleteChannelByID(ch.getChannelID());
		for (ChannellistChangedListener listener : mChannelListenerList) {
			listener.onDelete();
		}
	}

	/**
	 * The number is treated as a DTV channel ID, and building the wrapper runs its constructor
	 * lookups before deletion.
	 */
	public void deleteChannel(int chNo) {
		TpvTVChannel ch = new TpvTVChannel(this.context, chNo);
		deleteChannel(ch);
	}

	/**
	 * Not synchronized. Registration and notification must happen on the same thread.
	 */
	private List<ChannellistChangedListener> mChannelListenerList = new ArrayList<ChannellistChangedListener>();
	public interface ChannellistChangedListener {
		public void onAppend();
		public void onUpdate();
		public void onDelete();
	}

	/**
	 * Scans by reference. The listener is added only when the loop ran to the end without a match,
	 * so the same object is never registered twice.
	 */
	public void addChannelChangedListener(ChannellistChangedListener listener) {
		int i = 0;
		for (i = 0; i < mChannelListenerList.size(); i++) {
			ChannellistChangedListener channelListener = mChannelListenerList
					.get(i);

			if (listener == channelListener)
				break;
		}

		if (i == mChannelListenerList.size()) {

			mChannelListenerList.add(listener);
		}
	}

	/**
	 * Removes at most one entry, which is enough because add never stores duplicates.
	 */
	public void removeChannelChangedListener(ChannellistChangedListener listener) {
		int i = 0;
		for (i = 0; i < mChannelListenerList.size(); i++) {
			ChannellistChangedListener channelListener = mChannelListenerList.get(i);
			if (listener == channelListener) {
				mChannelListenerList.remove(i);
				break;
			}
		}
	}

	/**
	 * Returns false without reading the paths, and the three methods below likewise return fixed
	 * values.
	 */
	public boolean copyChannelListToUSB(String src, String dest) {
		return false;
	}

	public boolean restoreChannelListToTV(String src, String dest){
		return false;
	}

	public boolean presetChannelList(){
		return false;
	}

	public int getChannelListVersion() {
		return 0;
	}
}
