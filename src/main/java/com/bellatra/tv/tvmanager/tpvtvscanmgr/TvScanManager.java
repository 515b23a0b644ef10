/*
 * Drives analog and digital channel scans on the TV tuner and reports their progress and service
 * counts. The public start calls pack their parameters into a Bundle and post them to CmdHandler,
 * which runs on a looper thread that the constructor starts. The auto path resets shared static
 * counters, then starts a digital network scan, an analog tuner scan, or the digital pass followed
 * by the analog one. Scan events from the DTV and the ATV tuner reach scanHandler through the
 * listener from registerSystemListeners, and scanHandler updates the static values that
 * TpvScanGetScanProgress reads. getChanelById, startNextAutoScan and startNextScan keep their own
 * TV and radio counts and first channel, stop the network scan, save results and choose what
 * plays; the remaining methods map analog video and sound system values, fine-tune the analog
 * frequency and read signal levels.
 */
package com.bellatra.tv.tvmanager.tpvtvscanmgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.book.BookManager;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelList;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.channel.EnScrambleFilter;
import com.hisilicon.dtv.channel.EnTVRadioFilter;
import com.hisilicon.dtv.hardware.EnModulation;
import com.hisilicon.dtv.hardware.Tuner;
import com.hisilicon.dtv.message.IDTVListener;
import com.hisilicon.dtv.network.DVBCChannelDot;
import com.hisilicon.dtv.network.DVBTChannelDot;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.NetworkManager;
import com.hisilicon.dtv.network.ScanType;
import com.hisilicon.dtv.network.service.EnServiceType;
import com.hisilicon.dtv.play.EnPlayStatus;
import com.hisilicon.dtv.play.EnStopType;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVManager;
import com.bellatra.tv.tvmanager.TVScanParam;
import com.bellatra.tv.tvmanager.TVScanProgress;
import com.bellatra.tv.tvmanager.TvInterface;
import com.bellatra.tv.tvmanager.tpvchannelsettingmgr.TpvTVChannel;
import com.bellatra.tv.tvmanager.tpvchannelsettingmgr.TpvTvChannelSettingMgr;
import com.bellatra.tv.tvmanager.tpvtvinputmgr.TpvTvInputMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TvScanManager extends TVManager {

	/**
	 * Created on the first getInstance call; later calls return it and ignore their context.
	 */
	private static TvScanManager instance = null;

	/**
	 * Action of the broadcast that startNextScan sends, with extras changetype "byChnID" and
	 * channelID, to have the first found channel played.
	 */
	private static final String TPV_CHANNEL_CHANGE_ACTION = "com.bellatra.tv.changeChannel";

	private DTV mDtv = null;

	private NetworkManager mNetworkManager = null;
	private PlayerManager mPlayerManager = null;
	private DVBCChannelDot dvbcMultiplex = null;
	private BookManager mBookManager = null;
	private static final int TP_UNIT_RATE = 1000;

	protected EnStopType enStopType = null;
	private Player mPlayer = null;
	private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";

	private ChannelManager mChannelManager = null;

	private Network mCurrentScanNetwork = null;

	private Multiplex multiplex = null;
	/**
	 * Candidate modulations; the single-channel scan reads only index 2 and sets it on DVB-C and
	 * DVB-T multiplexes.
	 */
	private EnModulation[] mModulations = { EnModulation.QAM16,
			EnModulation.QAM32, EnModulation.QAM64, EnModulation.QAM128,
			EnModulation.QAM256 };

	/**
	 * Keyed by multiplex ID offset from the first multiplex. prepareForScan rebuilds it on each
	 * call.
	 */
	LinkedHashMap<Integer, Multiplex> mapFreq = null;
	/**
	 * Set to AUTO_FULL by autoScanInit and to SINGLE_MULTI by prepareForScan, so whichever ran
	 * last decides what the next startScan on a network does.
	 */
	private ScanType mScantype = null;
	private EnNetworkType mNetWorkType = EnNetworkType.TERRESTRIAL;

	/**
	 * Holds the multiplex of the channel that was playing at the end of the previous
	 * prepareForScan.
	 */
	private Multiplex mCurrentChannelMultiplex = null;

	/**
	 * Counted only by getChanelById and cleared by CmdHandler before each command; kept apart from
	 * the m_DTV_n* counts that scanHandler keeps.
	 */
	private int mTVCount = 0;
	private int mRadioCount = 0;

	/**
	 * Written only by saveScanResult and reported by returnResult, so it keeps its old value when
	 * startNextAutoScan skips saving because nothing was found.
	 */
	private boolean mIsResultSaved = false;

	/**
	 * Set by a digital single-channel scan; the signal quality and strength getters read it, so
	 * one such scan must have run first.
	 */
	private Tuner mTuner = null;

	/**
	 * Network of the auto scan, chosen by autoScanInit or getDTVNetWork and cleared by
	 * dtvAutoStopScan.
	 */
	private Network mNetwork = null;

	/**
	 * First channel found by the latest scan, with a TV channel preferred over a radio one;
	 * startNextScan and finishAndPlayChannel use it to choose what plays.
	 */
	private Channel mFirstScanChannel = null;

	private static final int TUNER_STEP = 62;

	/**
	 * Listener from setDtvListener, kept so that the next call can unsubscribe it.
	 */
	IDTVListener dtvListener = null;

	private TpvTvInputMgr mTpvTvInputMgr = null;

	/**
	 * Takes the scan events that registerSystemListeners passes on and keeps the progress and the
	 * counts that TpvScanGetScanProgress reports.
	 */
	Handler scanHandler = new Handler() {
		// Runs on the looper of the thread that built the instance, because the Handler is made
		// with no looper argument; that thread must have a looper.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IDTVListener.EVENT_SCAN_PROGRESS:
				scanPercentageDigital[0] = msg.arg1;
				break;
			case IDTVListener.EVENT_ATV_SCAN_PROGRESS:
				// Maps the tuner frequency onto 0..100 over 46250..877250; e.g. 461750 gives
				// (461750 - 46250) * 100 / 831000 = 50. Frequencies outside that range give values
				// below 0 or above 100.
				scanPercentageAnalog[0] = (msg.arg1 - ATV_MIN_FREQ) * 100 / (ATV_MAX_FREQ - ATV_MIN_FREQ);
				break;
			case IDTVListener.EVENT_SCAN_CHANNEL_FOUND:
				// Looks the channel up through its own DTV lookup rather than mChannelManager, so
				// it works even if init has not run.
				Channel channel = DTV.getInstance(DTV_PLUGIN_NAME).getChannelManager().getChannelByID(msg.arg1);
				if (channel == null) {
					break;
				}
				// Each found channel counts once, as TV, as radio, or as data for any other
				// service type; TpvScanStartAutoChannelScan_exec zeroes these counts.
				if (EnServiceType.getTVServiceTypes().contains(channel.getServiceType())) {
					m_DTV_nServiceNum++;
				} else if (EnServiceType.getRadioServiceTypes().contains(channel.getServiceType())) {
					m_DTV_nRadioNum++;
				} else {
					m_DTV_nDataNum++;
				}
				break;
			case IDTVListener.EVENT_ATV_SCAN_FINISH:
				// The analog count is taken once, at the end, as the tuner's number of available
				// programs, not counted per event.
				m_ATV_nServiceNum = HitvManager.getInstance().getAtvChannel().getAvailProgCount();
				// Completion is a flag, not a percentage: TpvScanGetScanProgress then reports 100
				// whatever the stored percentages are.
				isComplete[0] = 1;
				break;
			case IDTVListener.EVENT_SCAN_FINISH:
				// In digital+analog mode the end of the digital pass starts the analog pass.
				if (scanConfig == TvInterface.ScanConfig.SCAN_DIGITAL_ANALOG && tv_scan_dtv_started) {
					tv_scan_dtv_started = false;
					tv_scan_atv_started = true;
					privateStartAutoChannelScanAnalog();
					break;
				}
				// Any digital scan that is not the first pass of a digital+analog scan, a
				// single-channel one included, marks completion here.
				isComplete[0] = 1;
				break;
			}
		}
	};

	/**
	 * Caller's listener, subscribed by TpvScanSetScanListener and dropped by
	 * TpvScanRemoveScanListener.
	 */
	public IDTVListener mScanListener;
	private Context context;

	/**
	 * Message codes for cmdHandler; its switch acts on CMD_START_AUTO_SCAN and
	 * CMD_START_MANUAL_SCAN.
	 */
	private static final int CMD_START_AUTO_SCAN = 1;
	private static final int CMD_START_MANUAL_SCAN = 2;
	private static final int CMD_START_MANUAL_DTV_SCAN = 3;
	private static final int CMD_START_MANUAL_ATV_SCAN = 4;
	private static final int CMD_START_MANUAL_ATV_FINE_TUNE = 5;

	/**
	 * Volatile, so the constructor's wait loop sees the handler that the command thread assigns.
	 */
	private volatile CmdHandler cmdHandler;
	private Thread cmdThread;

	/**
	 * Static single-element holders: scanHandler writes the percentages and the completion flag,
	 * TpvScanGetScanProgress reads them, and the auto scan start resets them.
	 */
	private final static int scanPercentageDigital[] = new int[1];
	private final static int scanPercentageAnalog[] = new int[1];
	private final static int isComplete[] = new int[1];

	private static boolean initialized = false;

	private static boolean tv_scan_is_auto = false;
	private boolean tv_scan_started = false;
	/**
	 * Set to 1 by TpvScanCancelScan and back to 0 when an auto scan starts.
	 */
	private static final int tv_scan_force_stop[] = new int[1];

	private int mCurChannelIndex = 0;

	private int m_nServiceNum = 0;
	/**
	 * Set by TpvEnableTuneToSearchedChannel and reported in TpvTuneToSearchedChannel's log.
	 */
	private boolean bTuneToChannel = true;

	private int tuneChannelCase = 0;

	/**
	 * Last scan configuration; scanHandler reads it to decide whether a digital finish starts the
	 * analog pass, and TpvScanGetScanProgress reads it to weigh the two passes.
	 */
	private TvInterface.ScanConfig scanConfig = TvInterface.ScanConfig.INVALID;

	// atv
	private static final int ATV_MIN_FREQ = 46250; // bottom of the channel
	private static final int ATV_MAX_FREQ = 877250; // top of the channel
	private static final int COMPLETE_SCAN_ATV = 111;

	private final static int scanATVFrequencyKHz[] = new int[1];
	private final static int scanATVChannelCount[] = new int[1];
	private static int m_ATV_nServiceNum = 0;
	private static int atv_video_system = 1;
	private static int atv_audio_system = 4;
	private static int previousFreq = 46250; // save the previous frequency
												// result

	private static final int COMPLETE_SCAN_DTV = 222;
	private static final int DTV_MIN_FREQ = 50000;
	private static final int DTV_MAX_FREQ = 900000;
	/**
	 * RF channel number that playDtvManualTuneChannel compares each channel against.
	 */
	private static int m_DTV_Manual_Ch = 0;
	private final static int scanDTVChannelCount[] = new int[1];
	private final static int scanDTVStatus[] = new int[1];
	private static int dtvServiceCount = 0;
	private static int m_DTV_nServiceNum = 0; /* DTV Service count: all services are included */
	private static int m_DTV_nRadioNum = 0;
	private static int m_DTV_nDataNum = 0;
	private static int m_DTV_nSignalQuality = 0;
	private static int m_DTV_Delete_nServiceNum = 0;

	/**
	 * Phase flags of the auto scan: in digital+analog mode the digital flag is cleared and the
	 * analog flag set as the analog pass starts; a single-channel scan also clears the digital
	 * flag.
	 */
	private static boolean tv_scan_atv_started = false;
	private static boolean tv_scan_dtv_started = false;

	private static int bakLcn = -1;

	private static final String TAG = "TvScanManager";

	/**
	 * Action broadcast by TpvScanCancelScan.
	 */
	public final String CHANNEL_UPDATE = "com.tvmenu.tvservice.CHANNEL_UPDATE";

	public interface ChannelScanListener {
		void onScanProgressChange();

		void onDtvProgramInfoUpdate();

		void onAtvProgramInfoUpdate();

		void onScanFreqTuned(int freq, boolean bIsSuccess, String chnAttr,
				int chnNo, int tvCnt, int radioCnt);

		void onSignalChange();

		void onScanComplete();

		void onScanError(int error);

		void onScanCancel();
	}

	/**
	 * Runs scan commands on cmdThread's looper instead of the caller's thread, so each start call
	 * returns before its scan has run.
	 */
	class CmdHandler extends Handler {
		public CmdHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			// Every command clears the getChanelById counts and the first found channel, so
			// getDTVProgramCount and the play-after-scan methods see only the latest scan.
			mTVCount = 0;
			mRadioCount = 0;
			Log.i("TvScanDbg", "mTVCount=111111===" + mTVCount);
			Log.i("TvScanDbg", "mRadioCount=111111===" + mRadioCount);
			mFirstScanChannel = null;
			Log.i("CmdHandler", "HandleMessage...");
			switch (msg.what) {
			case CMD_START_AUTO_SCAN:
				TVScanParam param = new TVScanParam();
				param.dtmb = new TVScanParam.DTMB();
				param.analog = new TVScanParam.Analog();
				Bundle b = msg.getData();
				int mode = b.getInt("update_mode");
				// The number is the ordinal that TpvScanStartAutoChannelScan sent, so this 0..3
				// order must match TvInterface.ScanConfig's declaration order; any other value
				// keeps the previous scanConfig.
				switch (b.getInt("scan_config")) {
				case 0:
					scanConfig = TvInterface.ScanConfig.SCAN_DIGITAL;
					break;
				case 1:
					scanConfig = TvInterface.ScanConfig.SCAN_ANALOG;
					break;
				case 2:
					scanConfig = TvInterface.ScanConfig.SCAN_DIGITAL_ANALOG;
					break;
				case 3:
					scanConfig = TvInterface.ScanConfig.INVALID;
					break;
				}
				// Only the demod and the bandwidth travel with an auto scan; the other fields of
				// param keep their defaults.
				param.demod = b.getInt("dtv_demod");
				param.dtmb.iBandWidth = b.getInt("dtv_bandwidth");
				Log.i(TAG, "TpvScanStartAutoChannelScan_exec start...");
				TpvScanStartAutoChannelScan_exec(mode, scanConfig, param);
				Log.i(TAG, "TpvScanStartAutoChannelScan_exec finished...");
				break;

			case CMD_START_MANUAL_SCAN:
				Log.i("TvScanDbg", "receive manual scan message..");
				param = new TVScanParam();
				param.dtmb = new TVScanParam.DTMB();
				param.analog = new TVScanParam.Analog();
				boolean isSave = false;
				b = msg.getData();
				isSave = b.getBoolean("is_save");
				param.demod = b.getInt("dtv_demod");
				param.dtmb.iBandWidth = b.getInt("dtv_bandwidth");
				// The channel number was widened to int for the Bundle and is narrowed back to
				// short here.
				param.dtmb.iChNo = (short) b.getInt("dtv_ch_no");
				param.dtmb.iFreq = b.getInt("dtv_ch_freq");
				param.analog.startFreq = b.getInt("atv_start_freq");
				Log.i(TAG, "TpvScanStartSingleChannelScan_exec start...");
				TpvScanStartSingleChannelScan_exec(isSave, param);
				Log.i(TAG, "TpvScanStartSingleChannelScan_exec finished...");
				break;
			}
		}
	}

	private TvScanManager(Context mContext) {
		this.context = mContext;
		// The thread prepares its own looper, creates cmdHandler on it, then blocks in Looper.loop
		// handling the posted commands.
		cmdThread = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				cmdHandler = new CmdHandler(Looper.myLooper());
				Looper.loop();
			}

		};
		cmdThread.start();
		// The scan starts send to cmdHandler, so it must exist before getInstance returns.
		while (cmdHandler == null)
			Thread.yield();
		initialized = true;

		if (mTpvTvInputMgr == null) {
			mTpvTvInputMgr = TpvTvInputMgr.getInstance(mContext);
		}
		// Subscribing here means scanHandler receives scan events from construction onward,
		// whether or not a scan was started through this class.
		registerSystemListeners();
	}

	/**
	 * Get the instance of TvScanManager
	 * 
	 * @param context
	 * @return the instance of TvScanManager
	 */
	public static TvScanManager getInstance(Context context) {
		// Creates the instance on the first call only.
		if (instance == null)
			instance = new TvScanManager(context);
		return instance;
	}

	private void init() {
		Log.e("TvScanDbg", "==============Dtv scan init....====================");
		// Caches the DTV plugin's managers; dtvAutoScanInit, getDTVNetWork and the single-channel
		// scan call this before using them.
		mDtv = DTV.getInstance(DTV_PLUGIN_NAME);

		// Reuses the first existing player, so scans stop and resume the one already in use, and
		// creates one only when none exists.
		if (mDtv.getPlayerManager().getPlayers().size() > 0) {
			mPlayer = mDtv.getPlayerManager().getPlayers().get(0);

		} else
			mPlayer = mDtv.getPlayerManager().createPlayer();

		mNetworkManager = mDtv.getNetworkManager();
		mChannelManager = mDtv.getChannelManager();
		mPlayerManager = mDtv.getPlayerManager();
		mBookManager = mDtv.getBookManager();

	}

	private void autoScanInit() {
		NetworkManager mNetworkManager = mDtv.getNetworkManager();

		// get current network type
		mNetWorkType = mNetworkManager.getCurrentNetworkType();
		// All cable-type networks use the first CABLE network; its running scan is stopped so that
		// a new one can start.
		if (mNetWorkType == EnNetworkType.CABLE
				|| mNetWorkType == EnNetworkType.ATSC_CAB
				|| mNetWorkType == EnNetworkType.ISDB_CAB) {
			mNetwork = mNetworkManager.getNetworks(EnNetworkType.CABLE).get(0);
			mNetwork.stopScan(false);
		} else {
			List<Network> lstTNetwork = null;
			if (mNetWorkType == EnNetworkType.DTMB) {
				lstTNetwork = mNetworkManager.getNetworks(EnNetworkType.DTMB);
			} else {
				lstTNetwork = mNetworkManager
						.getNetworks(EnNetworkType.TERRESTRIAL);
			}
			mNetwork = null;
			Network network;
			// If several networks are selected, the loop keeps the last one.
			for (int i = 0; i < lstTNetwork.size(); i++) {
				network = lstTNetwork.get(i);
				if (network.isSelected()) {
					mNetwork = network;
					Log.d(TAG,
							"scan test : autoScanInit() -> mNetwork = "
									+ mNetwork);
				}
			}
			// With none selected, the first network is selected and its scan stopped; an empty
			// list leaves mNetwork null, which makes AutostartScan return early.
			if (mNetwork == null && lstTNetwork.size() > 0) {
				mNetwork = lstTNetwork.get(0);
				mNetwork.setSelect(true);
				mNetwork.stopScan(false);
			}
		}

		// Full auto scan with NIT off, keeping scrambled and free channels and both TV and radio.
		mScantype = new ScanType();
		mScantype.setBaseType(ScanType.EnBaseScanType.AUTO_FULL);
		mScantype.enableNit(false);
		mScantype.setFTAFilter(EnScrambleFilter.ALL);
		mScantype.setTVRadioFilter(EnTVRadioFilter.ALL);
	}

	public int TpvScanStartAutoChannelScan(int mode,
			TvInterface.ScanConfig config, TVScanParam param) {
		Message msg = new Message();
		Bundle b = new Bundle();

		Log.i(TAG, "TpvScanStartAutoChannelScan start");

		msg.what = CMD_START_AUTO_SCAN;
		b.putInt("update_mode", mode);
		// The enum travels as its ordinal; CmdHandler maps it back.
		b.putInt("scan_config", config.ordinal());
		b.putInt("dtv_demod", param.demod);
		b.putInt("dtv_bandwidth", param.dtmb.iBandWidth);
		msg.setData(b);
		// The return value only reports that the command was posted, not the scan result.
		cmdHandler.sendMessage(msg);

		Log.i(TAG, "TpvScanStartAutoChannelScan send msg finshed");

		return 0;
	}

	private int TpvScanStartAutoChannelScan_exec(int mode,
			TvInterface.ScanConfig scanConfig, TVScanParam param) {

		// INVALID returns before any counter or flag is reset, so the previous scan's progress
		// stays readable.
		if (scanConfig == TvInterface.ScanConfig.INVALID) {
			return 0;
		}

		this.scanConfig = scanConfig;

		scanDTVChannelCount[0] = 0;
		scanATVChannelCount[0] = 0;

		// Marks the scan as auto, so TpvScanCancelScan then calls TpvTuneToSearchedChannel.
		tv_scan_is_auto = true;
		tuneChannelCase = 0;
		dtvServiceCount = 0;
		isComplete[0] = 0;
		scanPercentageDigital[0] = 0;
		scanPercentageAnalog[0] = 0;
		tv_scan_force_stop[0] = 0;
		tv_scan_started = false;

		/* Scan ATV */
		m_ATV_nServiceNum = 0;
		/* Scan DTV */
		scanDTVStatus[0] = 0;
		m_DTV_nServiceNum = 0; /*
								 * DTV Service count: all services are included
								 */
		m_DTV_nRadioNum = 0;
		m_DTV_nDataNum = 0;
		m_DTV_nSignalQuality = 0;
		m_DTV_Delete_nServiceNum = 0;

		// Mode 1 skips TpvScanPresetChannels.
		if (mode != 1) {
			TpvScanPresetChannels();
		}

		switch (this.scanConfig) {
		// Digital+analog starts only the digital pass here; scanHandler starts the analog pass on
		// EVENT_SCAN_FINISH.
		case SCAN_DIGITAL:
		case SCAN_DIGITAL_ANALOG:

			tv_scan_dtv_started = true;
			tv_scan_started = true;
			return privateStartAutoChannelScanDigital(mode, param);
		case SCAN_ANALOG:

			tv_scan_atv_started = true;
			tv_scan_started = true;
			return privateStartAutoChannelScanAnalog();

		}

		return 0;
	}

	private void AtvAutoScanInit()
	{
		// Any ATV scan in progress is exited before the auto scan starts.
		HitvManager.getInstance().getAtvChannel().exitScan();
		HitvManager.getInstance().getAtvChannel().autoScan();
	}
	
	private void AtvManualScan()
	{
		
	}
	
	private int privateStartAutoChannelScanAnalog() {
		AtvAutoScanInit();
		return 0;
	}

	private void AutostartScan() {
		// Deletes every stored channel and saves after a one-second pause, so a reinstall starts
		// from an empty stored list.
		mChannelManager.deleteAll();
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		mChannelManager.save();

		// Releases the player's resource before the network takes the tuner for the scan.
		mPlayer.releaseResource(0);
		// Needs autoScanInit, through dtvAutoScanInit, to have set mNetwork and mScantype;
		// otherwise nothing is scanned.
		if (mNetwork == null || mScantype == null)
			return;
		int iRet = mNetwork.startScan(mScantype);
		// A non-zero start result counts as failure, and the network's scan is stopped.
		if (iRet != 0) {
			mNetwork.stopScan(false);
		}
	}

	/**
	 * The listener replaces the previous one and is told of the DTV's scan events: each channel
	 * found, so it can call getChanelById, and the scan's end, so it can call startNextAutoScan.
	 */
	public void setDtvListener(IDTVListener listener) {
		DTV dtv = DTV.getInstance(DTV_PLUGIN_NAME);
		dtv.unsubscribeEvent(dtvListener);
		dtvListener = listener;
		dtv.subscribeEvent(listener);
	}

	/**
	 * Order matters: init sets mDtv and mPlayer, playback stops with a black screen, and
	 * autoScanInit then picks the network and scan type that AutostartScan needs in reinstall
	 * mode.
	 */
	public void dtvAutoScanInit() {
		init();
		enStopType = EnStopType.BLACKSCREEN;
		mPlayer.stop(enStopType);
		autoScanInit();
	}

	private int privateStartAutoChannelScanDigital(int mode, TVScanParam param) {
		// Uses mPlayerManager, which only init sets, so init must have run earlier, for example
		// through dtvAutoScanInit.
		if (mPlayerManager.getPlayers().size() > 0)
			mPlayerManager.getPlayers().get(0).resumeResource();
		else
			mPlayerManager.createPlayer().resumeResource();
		// Only DMB_T and DVB_C in reinstall mode start a network scan here; the other demod modes
		// start none from this method.
		switch (param.demod) {
		case TVGeneralDefs.DemodMode_DMB_T:
		case TVGeneralDefs.DemodMode_DVB_C:
			if (mode == TvInterface.EN_SCAN_MODE.E_SCAN_REINSTALL.ordinal())
				AutostartScan();
			break;
		case TVGeneralDefs.DemodMode_ANALOG:
		case TVGeneralDefs.DemodMode_DVB_T:
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Return Scan Status
	 * 
	 * @return true if scan is running, or return false if scan is not running
	 */
	public boolean isScanRuning() {
		boolean ret = false;

		// ATV is checked first; a running ATV scan answers true without looking at DTV.
		if (mTpvTvInputMgr.isATV()) {
			if (HitvManager.getInstance().getAtvChannel().isScanRunning()) {
				ret = true;
				Log.d(TAG, "scan test : isScanRuning() -> ATV scan running!");
				return ret;
			}
		}

		if (mTpvTvInputMgr.isDTV()) {
			// Re-runs init and replaces mNetwork with the selected network, which dtvAutoStopScan
			// later stops.
			getDTVNetWork();
			if (mNetwork != null) {
				// Only a progress strictly between 1 and 100 counts as running: 0, 1 and 100 all
				// read as not running.
				if (mNetwork.getScanStatues().getProgress() > 1
						&& mNetwork.getScanStatues().getProgress() < 100) {
					Log.d(TAG, "scan test : isScanRuning() -> DTV scan running!");
					ret = true;
					return ret;
				}
			}
		}

		return ret;
	}

	/**
	 * This follows autoScanInit, but when nothing is selected it leaves mNetwork null instead of
	 * selecting a network, and it stops no scan, since isScanRuning asks it about a running one.
	 */
	private void getDTVNetWork() {
		init();
		NetworkManager mNetworkManager = mDtv.getNetworkManager();
		// get current network type
		mNetWorkType = mNetworkManager.getCurrentNetworkType();
		if (mNetWorkType == EnNetworkType.CABLE
				|| mNetWorkType == EnNetworkType.ATSC_CAB
				|| mNetWorkType == EnNetworkType.ISDB_CAB) {
			mNetwork = mNetworkManager.getNetworks(EnNetworkType.CABLE).get(0);
		} else {
			List<Network> lstTNetwork = null;
			if (mNetWorkType == EnNetworkType.DTMB) {
				lstTNetwork = mNetworkManager.getNetworks(EnNetworkType.DTMB);
			} else {
				lstTNetwork = mNetworkManager
						.getNetworks(EnNetworkType.TERRESTRIAL);
			}
			mNetwork = null;
			for (int i = 0; i < lstTNetwork.size(); i++) {
				Network network = lstTNetwork.get(i);
				if (network.isSelected()) {
					mNetwork = network;
					Log.d(TAG,
							"scan test : getDTVNetWork() -> mNetwork = "
									+ mNetwork);
				}
			}

		}
	}

	public int TpvScanStartSingleChannelScan(boolean isSave, TVScanParam param) {
		Message msg = new Message();
		Bundle b = new Bundle();

		Log.i(TAG, "TpvScanStartSingleChannelScan start");

		// param.dtmb and param.analog must be non-null, since each is read here.
		msg.what = CMD_START_MANUAL_SCAN;
		b.putBoolean("is_save", isSave);
		b.putInt("dtv_demod", param.demod);
		b.putInt("dtv_bandwidth", param.dtmb.iBandWidth);
		b.putInt("dtv_ch_no", param.dtmb.iChNo);
		b.putInt("dtv_ch_freq", param.dtmb.iFreq);
		b.putInt("atv_start_freq", param.analog.startFreq);
		msg.setData(b);
		cmdHandler.sendMessage(msg);

		Log.i(TAG, "TpvScanStartSingleChannelScan send msg finshed");

		return 0;
	}

	/**
	 * Get the number of TV and radio channels found by the scan.
	 * 
	 * @return TV count plus radio count
	 */
	public int getDTVProgramCount() {
		Log.i("TvScanDbg", "mTVCount==eeeeeee==" + mTVCount);
		Log.i("TvScanDbg", "mRadioCount====" + mRadioCount);
		// The counts come from getChanelById, not from the scanHandler totals that
		// TpvScanGetScanProgress reports.
		return mTVCount + mRadioCount;
	}

	/**
	 * Get channel information by ID and count it as TV or radio.
	 * 
	 * @param id
	 *            channel id
	 */
	public void getChanelById(int id) {
		Log.d(TAG, "getChanelById");
		// mChannelManager is set by init.
		Channel chl = mChannelManager.getChannelByID(id);
		if (chl != null) {
			if (EnServiceType.getTVServiceTypes()
					.contains(chl.getServiceType())) {
				mTVCount++;
				Log.i("TvScanDbg", "mTVCount=00000===" + mTVCount);
				// E.g. a radio found first becomes the first channel, the first TV channel found
				// then replaces it, and later TV channels leave it alone.
				if (mFirstScanChannel == null
						|| (mFirstScanChannel != null && !EnServiceType
								.getTVServiceTypes().contains(
										mFirstScanChannel.getServiceType())))
					mFirstScanChannel = chl;
			} else if (EnServiceType.getRadioServiceTypes().contains(
					chl.getServiceType())) {
				// A radio channel fills the slot only while it is empty; channels of any other
				// type are not counted.
				if (mFirstScanChannel == null)
					mFirstScanChannel = chl;
				mRadioCount++;
			}
		}

	}

	/**
	 * Stops the auto scan, saves the results if any channel was found and
	 * prepares the first scanned channel for playback.
	 */
	public void startNextAutoScan() {
		Log.d("TvScanManager", "startNextScan");
		// Stopping clears mNetwork, so a second call only saves, if anything was found, and
		// prepares the DTV again.
		dtvAutoStopScan();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.e(TAG, "startNextScan sleep error :" + e);
		}
		// With nothing found saving is skipped, so mIsResultSaved keeps its earlier value.
		if (mTVCount > 0 || mRadioCount > 0) {
			saveScanResult();
		}
		finishAndPlayChannel();
	}
	
	
	public void startNextScan() {
		Log.d("TvScanManager", "startNextScan");
		// Ends the single-channel scan, then waits a second before reading the found channel.
		dtvManualStopScan();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.e(TAG, "startNextScan sleep error :" + e);
		}
		finishAndPlayChannel();
		if (mFirstScanChannel != null) {
			Channel channel = null;
			ChannelList allList = null;
			Log.d("TvScanManager", "CHANNEL ID"
					+ mFirstScanChannel.getChannelID());
			// Reads the channel again by its ID from the channel manager.
			channel = mChannelManager.getChannelByID(mFirstScanChannel
					.getChannelID());
			EnPlayStatus status = mPlayer.getStatus();
			// Resources released earlier are resumed before the change-channel broadcast asks for
			// playback.
			if (status == EnPlayStatus.RELEASEPLAYRESOURCE) {
				Log.d(TAG, "mPlayer.resumeResource() ");
				mPlayer.resumeResource();
			}
			if (channel != null) {
				// Playback is requested by broadcast only when the channel is still stored.
				Intent intent = new Intent(TPV_CHANNEL_CHANGE_ACTION);
				intent.putExtra("changetype", "byChnID");
				intent.putExtra("channelID", mFirstScanChannel.getChannelID());
				context.sendBroadcast(intent);
			}
			// The found channel becomes the default open channel for the group type of the full
			// channel list.
			allList = mChannelManager.getChannelList(new ChannelFilter());
			mChannelManager.setDefaultOpenChannel(channel,
					allList.getGroupType());
		} else {
			Log.e("TvScanDbg", "first channel null");
			// With nothing found, the player changes to the default open channel.
			Channel channel = mChannelManager.getDefaultOpenChannel();
			mPlayer.changeChannel(channel);
		}
	}

	public void finishAndPlayChannel() {
		if (mFirstScanChannel != null) {
			// The service mode follows the first channel: TV for a TV service type, radio
			// otherwise.
			EnTVRadioFilter type = EnTVRadioFilter.RADIO;
			if (EnServiceType.getTVServiceTypes().contains(
					mFirstScanChannel.getServiceType()))
				type = EnTVRadioFilter.TV;
			mChannelManager.setChannelServiceTypeMode(type);
			List<ChannelList> groupsList = mChannelManager.getUseGroups();
			// The channel ID goes into the firstchannelid system property only when some group is
			// in use.
			if (groupsList != null && !groupsList.isEmpty()) {
				Log.e("TvScanDbg",
						"channel id=" + mFirstScanChannel.getChannelID() + "");
				SystemProperties.set("firstchannelid",
						String.valueOf(mFirstScanChannel.getChannelID()));
			}
		}
		// prepareDTV runs whether or not a channel was found.
		mDtv.prepareDTV();

	}

	/**
	 * Saves the scanned networks and records whether saving succeeded.
	 */
	public void saveScanResult() {
		Log.d(TAG, "saveScanResult");
		int iSaveNetworkRet = mNetworkManager.saveNetworks();
		// Zero from saveNetworks means saved; any other value marks the result as not saved.
		if (iSaveNetworkRet != 0)
			mIsResultSaved = false;
		else
			mIsResultSaved = true;
	}

	/**
	 * Stop current single frequency point to search
	 */
	public void dtvManualStopScan() {
		if (mCurrentScanNetwork != null) {
			// Clearing the field makes repeated stops no-ops until prepareForScan picks a network
			// again.
			mCurrentScanNetwork.stopScan(false);
			mCurrentScanNetwork = null;
		}
	}

	/**
	 * Stop auto Scan
	 */
	public void dtvAutoStopScan() {
		if (mNetwork != null) {
			// Likewise, repeated stops do nothing until autoScanInit or getDTVNetWork sets
			// mNetwork again.
			mNetwork.stopScan(false);
			mNetwork = null;
		}
	}

	/**
	 * Prepares a single multiplex scan on the selected network and maps its
	 * multiplexes by their offset from the first one.
	 */
	private void prepareForScan() {
		Log.d("TvScanManager", "prepareForScan");
		// A single-multiplex scan covers only the multiplexes passed to setScanMultiplexes.
		mScantype = new ScanType();
		mScantype.setBaseType(ScanType.EnBaseScanType.SINGLE_MULTI);
		mScantype.enableNit(false);
		mScantype.setFTAFilter(EnScrambleFilter.ALL);
		mScantype.setTVRadioFilter(EnTVRadioFilter.ALL);

		// get current network type
		NetworkManager mNetworkManager = mDtv.getNetworkManager();
		mNetWorkType = mNetworkManager.getCurrentNetworkType();
		List<Network> lstTNetwork = null;
		// Any network type other than DTMB reads the TERRESTRIAL list here, cable types included.
		if (mNetWorkType == EnNetworkType.DTMB) {
			lstTNetwork = mNetworkManager.getNetworks(EnNetworkType.DTMB);
		} else {
			lstTNetwork = mNetworkManager
					.getNetworks(EnNetworkType.TERRESTRIAL);
		}
		mCurrentScanNetwork = null;
		for (int i = 0; i < lstTNetwork.size(); i++) {
			Network network = lstTNetwork.get(i);
			if (network.isSelected()) {
				mCurrentScanNetwork = network;
			}
		}
		Log.d("TvScanNet", "kkkkk mCurrentScanNetwork");

		// With none selected the first network is selected; an empty list leaves
		// mCurrentScanNetwork null and keeps the previous mapFreq.
		if (mCurrentScanNetwork == null && lstTNetwork.size() > 0) {
			mCurrentScanNetwork = lstTNetwork.get(0);

			mCurrentScanNetwork.setSelect(true);
			Log.d("TvScanNet", "kkkkk mCurrentScanNetwork1111");
		}
		if (mCurrentScanNetwork != null) {
			Log.d("TvScanNet", "kkkkk mCurrentScanNetwork22222");
			mapFreq = new LinkedHashMap<Integer, Multiplex>();
			List<Multiplex> listMult = mCurrentScanNetwork.getMultiplexes();

			// get list of network frequency points
			if (listMult.size() > 0) {
				multiplex = listMult.get(0);
			}

			for (Multiplex mult : listMult) {
				// E.g. IDs 101, 102 and 103 give keys 0, 1 and 2: key n is the multiplex whose ID
				// is n above the first one's.
				mapFreq.put(mult.getID() - multiplex.getID(), mult);
			}

			// The starting multiplex is the one playing at the previous call or, failing that, key
			// 0.
			if (mCurrentChannelMultiplex != null) {
				multiplex = mCurrentChannelMultiplex;
			} else {
				multiplex = mapFreq.get(0);
			}

			ChannelList allList = mChannelManager
					.getChannelList(new ChannelFilter());
			int totalChannelNumber = allList.getChannelCount();

			// mCurrentChannelMultiplex is read after multiplex has been chosen, so the playing
			// channel only affects the next call.
			if (mPlayer != null && mPlayer.getCurrentChannel() != null
					&& totalChannelNumber > 0) {
				mCurrentChannelMultiplex = mPlayer.getCurrentChannel()
						.getBelongMultiplexe();
			}

		}
	}

	/**
	 * Stops the auto scan and reports whether the scan result was saved.
	 * 
	 * @return true if the scan result was saved, otherwise false.
	 */
	public boolean returnResult() {
		dtvAutoStopScan();
		return mIsResultSaved;
	}

	private int TpvScanStartSingleChannelScan_exec(boolean isSave,
			TVScanParam param) {
		Log.i("TvScanDbg", "=======tpv start single channel scan...=============");
		// A single-channel scan is no pass of a digital+analog scan: its end starts no analog pass.
		tv_scan_dtv_started = false;

		if (param.demod == TVGeneralDefs.DemodMode_DMB_T || param.demod == TVGeneralDefs.DemodMode_DVB_C) {
			// init and prepareForScan must run before the tuner is used, because they set
			// mCurrentScanNetwork, mapFreq and multiplex.
			init();
			Log.e("TvScanDbg", "tpv start single scan.");
			prepareForScan();
			// The tuner first connects to the starting multiplex chosen by prepareForScan; mTuner
			// is kept for the signal getters.
			mTuner = mCurrentScanNetwork.getTuner();
			mTuner.connect(multiplex);
			List<Multiplex> lstMultiplex = new ArrayList<Multiplex>();
			// Get the current frequency point index
			int chId = getDtmbChFromFreq(param.dtmb.iFreq);
			// RF channel to map key: e.g. 482000 gives RF channel 14 and key 13; an unrecognized
			// frequency gives 0, then -1.
			chId = chId - 1;

			// Returns with the tuner connected and playback not yet stopped.
			if (chId == -1) {
				return 0;
			}

			Log.i("TvScanDbg", "freq=" + param.dtmb.iFreq);
			if (mapFreq.isEmpty()) {
				Log.i("TvScanDbg", "hashmap is null");
			} else {
				Log.i("TvScanDbg", "hashmap is not null");
			}
			Log.i("TvScanDbg", "chid =" + chId);
			// Null when the network has no multiplex at that offset.
			Multiplex mult = mapFreq.get(chId);
			if (mult == null) {
				Log.i("TvScanDbg", "mult is null");
			}
			multiplex = mult;
			if (multiplex == null) {
				Log.i("TvScanDbg", "dvb is null");
				// As for an unknown frequency: no multiplex on that RF channel, so nothing is scanned.
				return 0;
			}
			// Index 2 of mModulations is QAM64. It is applied to the chosen multiplex before
			// scanning.
			if (multiplex instanceof DVBCChannelDot) {
				((DVBCChannelDot) multiplex).setModulation(mModulations[2]);
			} else if (multiplex instanceof DVBTChannelDot) {
				((DVBTChannelDot) multiplex).setModulation(mModulations[2]);
			}

			enStopType = EnStopType.BLACKSCREEN;
			// Playback stops with a black screen before the scan takes the tuner.
			mPlayer.stop(enStopType);
			lstMultiplex.add(multiplex);
			// Stored channels of this multiplex are deleted first, so the rescan replaces them.
			mChannelManager.deleteChannelsBySIElement(multiplex);
			mCurrentScanNetwork.setScanMultiplexes(lstMultiplex);
			// mScantype is the SINGLE_MULTI type that prepareForScan just built.
			int iRet = mCurrentScanNetwork.startScan(mScantype);

			// Same failure rule as the auto scan: a non-zero result stops the network scan.
			if (iRet != 0) {
				mCurrentScanNetwork.stopScan(false);
			}
		} else if (param.demod == TVGeneralDefs.DemodMode_ANALOG) {
			int freq = param.analog.startFreq;
			int endFreq = param.analog.endFreq;
			Log.i("TvScanDbg", "channel freq is " + freq + "-" + endFreq);
			// Passes startFreq and the tuner's maximum frequency to the ATV manual scan.
			HitvManager.getInstance().getAtvChannel().manualScan(freq, HitvManager.getInstance().getAtvChannel().getMaxTuneFreq(), true);
		}

		return 0;
	}

	public TVScanProgress TpvScanGetScanProgress() {

		TVScanProgress progress = new TVScanProgress();
		// Weighted example: in digital+analog mode a digital 60 reports 30, and an analog 40
		// reports 50 + 20 = 70; scanStage carries the current pass's own percentage.
		if (scanConfig == TvInterface.ScanConfig.SCAN_DIGITAL_ANALOG) {
			if (tv_scan_dtv_started) {
				progress.iProgress = scanPercentageDigital[0] / 2;
				progress.scanStage = scanPercentageDigital[0];
			} else if (tv_scan_atv_started) {
				progress.iProgress = 50 + scanPercentageAnalog[0] / 2;
				progress.scanStage = scanPercentageAnalog[0];
			}
		} else if (scanConfig == TvInterface.ScanConfig.SCAN_DIGITAL) {
			progress.iProgress = scanPercentageDigital[0];
			progress.scanStage = scanPercentageDigital[0];
		} else if (scanConfig == TvInterface.ScanConfig.SCAN_ANALOG) {
			progress.iProgress = scanPercentageAnalog[0];
			progress.scanStage = scanPercentageAnalog[0];
		}

		// Completion overrides both fields with 100.
		if (isComplete[0] == 1) {
			progress.iProgress = 100;
			progress.scanStage = 100;
		}

		progress.iAnalogNum = m_ATV_nServiceNum;
		// iDTVTVNum is the total of TV, radio and data services, not TV alone.
		progress.iDTVTVNum = m_DTV_nServiceNum + m_DTV_nRadioNum
				+ m_DTV_nDataNum;
		progress.iDTVDataNum = m_DTV_nDataNum;
		progress.iDTVRadioNum = m_DTV_nRadioNum;

		// Only scanStage is capped here; iProgress keeps any value above 100.
		if (progress.iProgress >= 100)
			progress.scanStage = 100;
		return progress;
	}

	public int TpvScanPresetChannels() {
		return 0;
	}

	public int TpvScanCancelScan() {
		// The ATV manual scan is ended only when the input is ATV; stopping a digital network scan
		// is left to dtvAutoStopScan or dtvManualStopScan.
		if (mTpvTvInputMgr.isATV()) {
			HitvManager.getInstance().getAtvChannel().endManualScan();
		}

		tv_scan_force_stop[0] = 1;

		// Sent on every cancel, whether or not a scan was running.
		Intent intent = new Intent(this.CHANNEL_UPDATE);
		context.sendBroadcast(intent);

		if (tv_scan_is_auto) {
			TpvTuneToSearchedChannel();
		}

		return 1;
	}

	public int TpvScanFineTune(int freq) {
		// The returned value is the frequency read before the step.
		int iRet = HitvManager.getInstance().getAtvChannel()
				.getCurrentFrequency();

		// step down when the current frequency is above the target, up otherwise
		if (iRet > freq) {
			// E.g. a current 200000 with a target of 199000 steps by -62; equal values step by
			// +62. Each call moves one step.
			HitvManager.getInstance().getAtvChannel().fineTune(-TUNER_STEP);
		} else {
			HitvManager.getInstance().getAtvChannel().fineTune(TUNER_STEP);
		}
		// AFT is turned off after each step.
		HitvManager.getInstance().getAtvChannel().enableAFT(false);

		return iRet;
	}

	/**
	 * Passes the DTV's and the ATV tuner's scan events to scanHandler. Progress is read as each
	 * event arrives: from the scanned network's scan status, or from the ATV tuner's frequency.
	 */
	private void registerSystemListeners() {
		IDTVListener scanListener = new IDTVListener() {
			public void notifyMessage(int messageID, int param1, int param2, Object obj) {
				if (messageID == IDTVListener.EVENT_SCAN_PROGRESS) {
					// For digital progress obj must be the scanning Network; its scan progress
					// replaces param1.
					param1 = ((Network) obj).getScanStatues().getProgress();
				} else if (messageID == IDTVListener.EVENT_ATV_SCAN_PROGRESS) {
					param1 = HitvManager.getInstance().getAtvChannel().getCurrentFrequency();
				}
				// Only the event code and the two ints are passed on; obj is dropped, so
				// scanHandler works from these values.
				scanHandler.obtainMessage(messageID, param1, param2).sendToTarget();
			}
		};
		DTV.getInstance(DTV_PLUGIN_NAME).subscribeEvent(scanListener);
		// The same listener also receives the ATV tuner's scan events.
		HitvManager.getInstance().getAtvChannel().setScanListener(scanListener);
	}

	public void TpvScanSetScanListener() {
		// Subscribes whatever mScanListener holds; TpvScanRemoveScanListener clears it.
		DTV.getInstance(DTV_PLUGIN_NAME).subscribeEvent(mScanListener);
	}

	public void TpvScanRemoveScanListener() {
		DTV.getInstance(DTV_PLUGIN_NAME).unsubscribeEvent(mScanListener);
		mScanListener = null;
	}

	public int TpvScanGetCurrentAtvFrequency() {
		return HitvManager.getInstance().getAtvChannel()
				.getCurrentFrequency();
	}

	/**
	 * Posts a non-saving digital single-channel scan (demod 1) at freq in kHz, with channel number
	 * 0 and bandwidth value 1. The listener replaces the previous one and is told of the DTV's events.
	 */
	public void startDigitalScanTest(IDTVListener mScanListener, int freq) {

		TVScanParam scanParam = new TVScanParam();
		scanParam.dtmb = new TVScanParam.DTMB();
		scanParam.analog = new TVScanParam.Analog();
		scanParam.demod = TVGeneralDefs.DemodMode_DMB_T;
		scanParam.dtmb.iFreq = freq;
		scanParam.dtmb.iChNo = 0;
		scanParam.dtmb.iBandWidth = 1;

		// The old listener is unsubscribed before the field is replaced, so only the new one stays
		// subscribed.
		TpvScanRemoveScanListener();
		this.mScanListener = mScanListener;
		TpvScanSetScanListener();
		TpvScanStartSingleChannelScan(false, scanParam);
	}

	public int TpvScanGetCurrentSignalQuality() {
		// mTuner stays null until a digital single-channel scan runs.
		return mTuner.getSignalQuality();
	}

	public int TpvScanGetCurrentSignalStrength() {
		return mTuner.getSignalStrength();
	}

	/**
	 * Maps a frequency, in kHz per the log, to an RF channel number, or to 0 when no band matches.
	 */
	private short getDtmbChFromFreq(int freq) {
		long iRet = 0;

		// Between 472000 and 870000 exclusive, channels are 8000 apart from 474000 starting at 13:
		// 474000 gives 13 and 482000 gives 14, and 473000 also gives 13 because integer division
		// truncates toward zero.
		if (freq < 870000 && freq > 472000) {
			iRet = (freq - 474000) / 8000 + 13;
		} else {
			// Five fixed windows give channels 1 to 5; a frequency outside every range stays 0.
			if (freq > 51500 && freq < 53500)
				iRet = 1;
			if (freq > 59500 && freq < 61500)
				iRet = 2;
			if (freq > 67500 && freq < 69500)
				iRet = 3;
			if (freq > 79000 && freq < 81000)
				iRet = 4;
			if (freq > 87000 && freq < 89000)
				iRet = 5;
			// E.g. 178000 gives 6 + 7000 / 8000 = 6, and 186000 gives 6 + 15000 / 8000 = 7.
			if (freq > 170000 && freq < 220000)
				iRet = 6 + (freq - 171000) / 8000;
		}
		Log.i(TAG, "* Freq: " + freq + "KHz, at DTMB RfCh: " + iRet);

		return (short) iRet;
	}

	public boolean TpvSaveAtvToCh(boolean isNewCh) {
		Log.i(TAG, "TpvSaveAtvToNewCh");

		return true;
	}

	public boolean TpvSetAnalogVideoSystem(int vs) {
		// 4 becomes 3 and 3 becomes 7; any other value passes unchanged.
		int temp = vs;
		// map the TPV video standard to the HiTV color system
		if (vs == 4)
			temp = 3;
		else if (vs == 3)
			temp = 7;

		HitvManager.getInstance().getAtvChannel().setColorSystem(temp);
		return true;
	}

	public int TpvGetAnalogVideoSystem() {
		int ret = HitvManager.getInstance().getAtvChannel()
				.getColorSystem();
		// Reverses the set mapping for 3 and 7; any other value is returned as read.
		if (ret == 3) {
			return 4;
		} else if (ret == 7) {
			return 3;
		}

		return ret;
	}

	public boolean TpvSetAnalogSoundSystem(int ss) {
		// 0 becomes 2, 1 becomes 3, 2 becomes 0, 3 becomes 10 and 4 stays 4; other values pass
		// unchanged.
		int temp = ss;
		// map the TPV audio standard to the HiTV audio system
		switch (ss) {
		case 0:
			temp = 2;
			break;
		case 1:
			temp = 3;
			break;
		case 2:
			temp = 0;
			break;
		case 3:
			temp = 10;
			break;
		case 4:
			temp = 4;
			break;
		}

		HitvManager.getInstance().getAtvChannel().setAudioSystem(temp);
		return true;
	}

	public int TpvGetAnalogSoundSystem() {
		int ret = HitvManager.getInstance().getAtvChannel()
				.getAudioSystem();
		Log.i("TvScanDbg", "analog sound system=" + ret);
		// map the HiTV audio system back to the TPV audio standard
		switch (ret) {
		// Several tuner values fold into one result: 0..2 give 2, 3 gives 1, 4..8 give 4, 10..13
		// give 3, and anything else gives 0.
		case 0:
		case 1:
		case 2:
			return 2;
		case 3:
			return 1;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			return 4;
		case 10:
		case 11:
		case 12:
		case 13:
			return 3;
		default:
			return 0;
		}
	}

	public void TpvEnableTuneToSearchedChannel(boolean bEn) {
		bTuneToChannel = bEn;
	}

	/**
	 * tuneChannelCase is set to 0 whenever an auto scan starts.
	 */
	public void TpvTuneToSearchedChannel() {
		Log.i(TAG, "TpvTuneToSearchedChannel(), bTuneToChannel:"
				+ (bTuneToChannel ? "1" : "0") + ", tuneChannelCase:"
				+ tuneChannelCase);
	}

	private boolean playDtvManualTuneChannel() {
		boolean bRet = false;
		TpvTVChannel newCh = null;
		// List type 1 is the DTV list, as the log below names it.
		List<TpvTVChannel> newChList = TpvTvChannelSettingMgr
				.getInstance(context).getAllChannellist(1);

		Log.i(TAG, "DTV Channel list size: " + newChList.size());
		for (int iN = 0; iN < newChList.size(); iN++) {
			newCh = newChList.get(iN);
			// Compares the RF channel computed from each channel's frequency; the first match
			// returns true.
			if (getDtmbChFromFreq(newCh.getFrequency()) == m_DTV_Manual_Ch) {
				Log.i(TAG, "Tune to DTV ph channel: " + m_DTV_Manual_Ch + ", LCN:"
						+ newCh.getLogicChannelNumber() + ", success?" + bRet);
				return true;
			}
		}

		Log.i(TAG, "Try to tune to DTV channel, but channel not found!");

		return bRet;
	}

	public int TpvScanGetTunerMode() {
		Log.i(TAG, "TpvScanGetTunerMode: Not supported yet");
		return -1;
	}

	public void TpvScanSetTunerMode(int demod) {
		Log.i(TAG, "TpvScanSetTunerMode: Not supported yet");
	}

	public boolean TpvScanIsAtvNtsc() {
		return false;
	}

	public void TpvScanPause() {
	}

	/**
	 * Same as a cancel.
	 */
	public void TpvScanStop() {
		TpvScanCancelScan();
	}

	public void TpvScanResume() {
	}

	/**
	 * Plain, up and down manual searches all post the same single-channel scan with the given
	 * parameters.
	 */
	public void TpvScanAtvManualSearch(boolean isSave, TVScanParam param) {
		TpvScanStartSingleChannelScan(isSave, param);
	}

	public void TpvScanAtvManualSearchUp(boolean isSave, TVScanParam param) {
		TpvScanStartSingleChannelScan(isSave, param);
	}

	public void TpvScanAtvManualSearchDown(boolean isSave, TVScanParam param) {
		TpvScanStartSingleChannelScan(isSave, param);
	}

	public int TpvScanGetCurrentDtvCh() {
		Log.i(TAG, "TpvScanGetCurrentDtvCh: Not supported yet");
		return 1;
	}

	public int TpvScanSetCurrentDtvCh(int ch) {
		Log.i(TAG, "TpvScanSetCurrentDtvCh: Not supported yet");
		return 1;
	}

	public void TpvScanResetDtvManualScan() {

		Log.i(TAG, "TpvScanResetDtvManualScan: Not finished yet");
	}

}
