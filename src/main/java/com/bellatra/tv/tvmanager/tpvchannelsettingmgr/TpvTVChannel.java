/*
 * Wraps one TV channel, either digital (looked up by ID through the DTV framework's
 * ChannelManager) or analog (read from the analog program table), and caches a snapshot of its
 * name, type, position, favorite, lock and frequency when it is constructed. The two digital
 * constructors fill that snapshot through updateChannelInfo. The analog constructor reads only the
 * favorite and lock attributes. Getters return the cached values. Setters write to the underlying
 * channel store and refresh only the cached lock flag. The navigation methods check the current
 * input source from TpvTvInputMgr, not this object's type, to choose between the analog API and
 * the DTV player.
 */
package com.bellatra.tv.tvmanager.tpvchannelsettingmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.vo.TvChannelAttr;
import com.hisilicon.android.tvapi.vo.TvProgram;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelList;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.channel.EnFavTag;
import com.hisilicon.dtv.channel.EnTagType;
import com.hisilicon.dtv.network.service.EnServiceType;
import com.hisilicon.dtv.play.Player;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVManager;
import com.bellatra.tv.tvmanager.tpvtvinputmgr.TpvTvInputMgr;

import java.util.ArrayList;
import java.util.List;

public class TpvTVChannel extends TVManager {

	private TpvTvInputMgr inputMgr = null;
	public static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";
	private ChannelManager mChannelManager = null;
	private DTV mDTV = null;
	/**
	 * Holds the DTV channel ID for digital instances and the analog program number for analog
	 * ones.
	 */
	private int mChannelId = -1;
	/**
	 * Static, so it is shared by every instance and is overwritten on each digital selectProgram
	 * call.
	 */
	private static ChannelList chList = null;
	private EnServiceType servicetype = null;
	/**
	 * Set only by the constructors, and decides which backend the type, block and favorite methods
	 * consult.
	 */
	private boolean isAtvType = false;
	private AtvChannel atvChannel = null;
	private boolean bSkip = false;
	private boolean bBlock = false;
	/**
	 * Stored as 0 or 1 and read only through isFavorite.
	 */
	private short favorite = 0;
	private boolean bScramble = false;
	private String servicename = null;
	/**
	 * For digital channels this is the channel's position in the list built from mFilter. For
	 * analog channels it equals the program number.
	 */
	private int lcn = 0;
	private int frequency = 0;
	private static final String TAG = "TpvTVChannel";
	private Player mPlayer = null;
	/**
	 * A null filter means updateChannelInfo builds a default ChannelFilter.
	 */
	ChannelFilter mFilter;
	/**
	 * Read by TpvTvChannelSettingMgr.swapChannel.
	 */
	public int channellistIndex;
	public TpvTVChannel(Context context,int chId) {
		mChannelId=chId;
		isAtvType=false;
		mFilter = null;
		inputMgr = TpvTvInputMgr.getInstance(context);
		mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mChannelManager = mDTV.getChannelManager();
		Log.i(TAG, "yemk TpvTVChannel.............");
		// All instances reuse the first existing player, and one is created only when the player
		// manager has none.
		if(mDTV.getPlayerManager().getPlayers().size() > 0)
			mPlayer = mDTV.getPlayerManager().getPlayers().get(0);
		else
			mPlayer = mDTV.getPlayerManager().createPlayer();
		// Must run after mChannelManager is assigned, because both lookups inside it go through
		// that manager.
		updateChannelInfo();
	}

	/**
	 * Same as the first constructor, except the channel's position is computed within the list
	 * that this filter yields.
	 */
	public TpvTVChannel(Context context, int chId, ChannelFilter channelFilter) {
		mChannelId=chId;
		isAtvType=false;
		mFilter = channelFilter;
		inputMgr = TpvTvInputMgr.getInstance(context);
		mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mChannelManager = mDTV.getChannelManager();
		Log.i(TAG, "yemk TpvTVChannel.............");
		if(mDTV.getPlayerManager().getPlayers().size() > 0)
			mPlayer = mDTV.getPlayerManager().getPlayers().get(0);
		else
			mPlayer = mDTV.getPlayerManager().createPlayer();
		updateChannelInfo();
	}
	
	/**
	 * The flag value is never read; choosing this overload is what marks the channel as analog.
	 * Name, frequency and service type stay unset, so getServiceName returns null and getFrequency
	 * returns 0.
	 */
	public TpvTVChannel(Context context, int chId, int flag) {
		mChannelId=chId;
		isAtvType=true;
		lcn = chId;
		inputMgr = TpvTvInputMgr.getInstance(context);
		TvProgram proinfo = HitvManager.getInstance().getAtvChannel().getProgInfo(chId);
		TvChannelAttr channelAttr = proinfo.getStChannelAttr();
		if (channelAttr.isbFavorite()) {
			favorite =1;
		} else {
			favorite =0;
		}
		bBlock = channelAttr.isbLock();
	}

	public int getChannelID() {
		return mChannelId;
	}

	/**
	 * Leaves every cached field at its default when the ID is not found. The result is false in
	 * every case.
	 */
	private boolean updateChannelInfo() {
		Channel proInfo = getProgramInfo();
		if (proInfo != null) {
			ChannelFilter filter = mFilter;
			if(filter == null)
				filter = new ChannelFilter();
			ChannelList currList = mChannelManager.getChannelList(filter);
			lcn = currList.getPosByChannelID(mChannelId);
			servicename = proInfo.getChannelName();
			List<EnFavTag> btgs = proInfo.getFavTag();
			servicetype = proInfo.getServiceType();
			// Any favorite tag at all marks the channel as favorite, not only FAV_1.
			if (btgs != null && !btgs.isEmpty()) {
				favorite =1;
			} else {
				favorite =0;
			}
			bBlock = proInfo.getTag(EnTagType.LOCK);
			// Frequency stays 0 when the channel has no multiplex.
			if (proInfo.getBelongMultiplexe() != null)
				frequency = proInfo.getBelongMultiplexe().getFrequency();
		}
		return false;
	}

	public boolean isDtv() {
		if (isAtvType) {
			return false;
		}
		return true;
	}

	public boolean isAnalog() {
		if (isAtvType) {
			return true;
		}
		return false;
	}

	/**
	 * servicetype is assigned only for digital channels found by updateChannelInfo.
	 */
	public boolean isRadio() {
		if (EnServiceType.getRadioServiceTypes().contains(servicetype)) {
			return true;
		}
		return false;
	}

	public boolean isData() {
		return false;
	}

	public boolean isSkip() {
		return bSkip;
	}

	/**
	 * Nothing assigns bSkip, so isSkip keeps returning false.
	 */
	public void setSkip(boolean skip) {

	}
	public boolean isBlocked() {
		return bBlock;
	}
	/**
	 * For analog channels, the lock flag is set on the attribute object returned by getProgInfo.
	 * For digital channels, the LOCK tag is set only if the ID still resolves. The cached bBlock
	 * is updated in both branches, even when the digital lookup fails.
	 */
	public void setBlock(boolean block) {
        Channel channel = null;
		if (isAtvType) {
			TvProgram proinfo = HitvManager.getInstance().getAtvChannel().getProgInfo(mChannelId);
			TvChannelAttr channelAttr = proinfo.getStChannelAttr();
			channelAttr.setbLock(block);
			Log.i("gary", "channelAttr.isblock===" + channelAttr.isbLock());
			bBlock = block;
		} else {
			channel = mChannelManager.getChannelByID(mChannelId);
			bBlock = block;
			if(channel != null)
				channel.setTag(EnTagType.LOCK, block);
		}
	}
	/**
	 * Passes the flag through to the input manager's video mute call.
	 */
	public void setTempUnblock(boolean unblock) {
		inputMgr.setVideoMute(2, unblock);
	}

	public boolean isFavorite() {
		if (favorite != 0 ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Analog channels are addressed by lcn, which the analog constructor sets to the program
	 * number. Digital channels gain or lose only the FAV_1 tag. The cached favorite field is not
	 * updated, so isFavorite keeps its construction-time value.
	 */
	public void setFavorite(boolean favorite) {
        Channel favoriteChannel = null;
        List<EnFavTag> favTagsToAdd;
		if (favorite) {
			if (isAtvType) {
				HitvManager.getInstance().getAtvChannel().favorite(lcn, true);
			} else {
                 favoriteChannel = mChannelManager.getChannelByID(mChannelId);
                favTagsToAdd = new ArrayList<EnFavTag>();
                favTagsToAdd.add(EnFavTag.FAV_1);
                if (favoriteChannel != null)
                    favoriteChannel.setFavTag(favTagsToAdd,true);
			}
		} else {
			if (isAtvType) {
				HitvManager.getInstance().getAtvChannel().favorite(lcn, false);
			} else {
                favoriteChannel = mChannelManager.getChannelByID(mChannelId);
                favTagsToAdd = new ArrayList<EnFavTag>();
                favTagsToAdd.add(EnFavTag.FAV_1);
                if (favoriteChannel != null)
                    favoriteChannel.setFavTag(favTagsToAdd,false);
			}
		}
	}


	public boolean isScrambled() {
		return bScramble;
	}


	public String getServiceName() {
		return servicename;
	}
	public void setServiceName(String name) {

	}

	// 40 = ATV, 1 = TV, 2 = radio, 0 = other
	public int getServiceType() {
		// The analog check comes first because servicetype is unset for analog channels. TV
		// service types are tested before radio ones.
		int serviceType = 0;
		if (isAtvType) {
			serviceType = TVGeneralDefs.TVServiceType_ATV;
		} else if (EnServiceType.getTVServiceTypes().contains(servicetype)) {
			serviceType = TVGeneralDefs.TVServiceType_DTV;
		} else if (EnServiceType.getRadioServiceTypes().contains(servicetype)) {
			serviceType = TVGeneralDefs.TVServiceType_DRADIO;
		} else {
			serviceType = TVGeneralDefs.TVServiceType_UNSPECIFIED;
		}
		return serviceType;
	}

	public int getLogicChannelNumber() {
		Log.i(TAG, "yemk test getLogicChannelNumber");
		return lcn;
	}

	public void setAudioSystem(int audioSystemValue) {

	}

	public int getAudioSystem() {
		return TVGeneralDefs.TVAudioSystem_AUTO;
	}

	public void setColorSystem(int colorSystemValue) {

	}

	public int getColorSystem() {
		return TVGeneralDefs.TVColorSystem_UNKNOWN;
	}
	/**
	 * Performs a fresh lookup on every call, and returns null when the ID no longer exists.
	 */
	private Channel getProgramInfo() {
		return mChannelManager.getChannelByID(mChannelId);
	}

	public int getFrequency() {
		return frequency;
	}

	public boolean isSameAsInputSource(int inputSource) {
		return false;
	}

	public void programDown() {
		// These calls act only while the current input source is ATV. The analog channel handle is
		// fetched once and then cached.
		if (inputMgr.getCurInputSource() == TVGeneralDefs.TpvInputSource_ATV) {
			if (atvChannel == null)
				atvChannel = HitvManager.getInstance().getAtvChannel();
			atvChannel.progDown();
		}
	}
	/**
	 * Mirrors programDown and shares its cached analog handle.
	 */
	public void programUp() {
		if (inputMgr.getCurInputSource() == TVGeneralDefs.TpvInputSource_ATV) {
			if (atvChannel == null)
				atvChannel = HitvManager.getInstance().getAtvChannel();
			atvChannel.progUp();
		}
	}

	/**
	 * On ATV input the argument is passed to selectProg as a program number. Otherwise it is used
	 * as an index into the unfiltered channel list. That index matches getLogicChannelNumber only
	 * for channels built with the default filter.
	 */
	public void selectProgram(int lcn) {
		if (inputMgr.getCurInputSource() == TVGeneralDefs.TpvInputSource_ATV) {
			if (atvChannel == null)
				atvChannel = HitvManager.getInstance().getAtvChannel();
			atvChannel.selectProg(lcn);
		}
		else{
			ChannelFilter allFilter = new ChannelFilter();
			chList = mChannelManager.getChannelList(allFilter);
			Channel ch = chList.getChannelByIndex(lcn);
			mPlayer.changeChannel(ch);
		}
	}
}
