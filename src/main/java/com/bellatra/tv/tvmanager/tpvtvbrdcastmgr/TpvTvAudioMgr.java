/*
 * Provides one place to read and change TV audio settings: digital audio tracks through a DTV
 * player, and analog sound modes through the ATV channel's MTS mode. On the digital side, initDTV
 * takes a snapshot of the current channel's audio components into mAudioList. The index-based
 * getters and switchToAudioTrack then work on positions in that snapshot, so initDTV must run
 * after each channel change and before they are used. The analog side keeps no state of its own.
 * Each call reads or writes the MTS mode through getAtvChannelManager and converts between raw MTS
 * values and the ATV_AUDIO_* constants.
 */
package com.bellatra.tv.tvmanager.tpvtvbrdcastmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.service.AudioComponent;
import com.hisilicon.dtv.network.service.EnStreamType;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton built by getInstance. It owns one Player taken from the DTV player manager and the
 * audio snapshot that initDTV fills.
 */
public class TpvTvAudioMgr {
    
    /**
     * Null until initDTV runs, then the current channel's components, or an empty list when there
     * is no channel. Positions in this list are the indexes used by getAudioLangList,
     * getCurAudioLangIndex and switchToAudioTrack.
     */
    private List<AudioComponent> mAudioList = null;
    private Channel mCurChannel = null;
    /**
     * The first player the manager already has, or a new one. It stays null when the manager is
     * null, and every digital method dereferences it.
     */
    private Player mPlayer = null;
    /**
     * Set by initDTV. The getters below ask mPlayer for the current audio directly and do not read
     * this field.
     */
    private AudioComponent mCurAudioInfo;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static TpvTvAudioMgr instance;
    /**
     * Passed unchanged to DTV.getInstance to choose the DTV instance this manager uses.
     */
    private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";
    private PlayerManager mPlayerManager = null;
    private DTV mDTV = null;
    
    /**
     * Public codes for ATV audio. getAtvDualMode and getAtvSoundMode return them, and
     * setAtvSoundMode accepts them. The setters turn them into raw MTS modes, and the getters turn
     * raw modes back into them.
     */
    public final static int ATV_AUDIO_DUAL_A = 0;
    public final static int ATV_AUDIO_DUAL_B = 1;
    public final static int ATV_AUDIO_DUAL_AB = 2;
    public final static int ATV_AUDIO_MONO = 3;
    public final static int ATV_AUDIO_STEREO = 4;
    /**
     * Code that stores or compares these values by ordinal depends on declaration order: adding an
     * entry in the middle shifts every later ordinal. E_MAX is last, so its ordinal equals the
     * number of entries before it.
     */
    public static enum EnumLanguage
    {
        E_CZECH,
        E_CHAMIC,
        E_DANISH,
        E_DARGWA,
        E_LANDDAYAK,
        E_GERMAN,
        E_ENGLISH,
        E_SPANISH,
        E_GREEK,
        E_FRENCH,
        E_CROATIAN,
        E_SORBIANUPPER,
        E_ITALIAN,
        E_HUNGARIAN,
        E_DUTCH,
        E_NORWEGIAN,
        E_POLISH,
        E_PORTUGUESE,
        E_RUSSIAN,
        E_ROMANIAN,
        E_SLOVENIAN,
        E_SERBIAN,
        E_FINNISH,
        E_SWEDISH,
        E_BULGARIAN,
        E_SLOVAK,
        E_CHINESE,
        E_CHUUKESE,
        E_GAELIC,
        E_GBAYA,
        E_WELSH,
        E_ARABIC,
        E_IRISH,
        E_LATVIAN,
        E_HEBREW,
        E_TURKISH,
        E_ESTONIAN,
        E_NETHERLANDS,
        E_KOREAN,
        E_KOSRAEAN,
        E_HINDI,
        E_HITTITE,
        E_HMONG,
        E_MANDARIN,
        E_CANTONESE,
        E_MAORI,
        E_QAA,
        E_UNDETERMINED,
        E_AD,
        E_UNKNOWN,

        E_NONE,
        
        E_ABKHAZIAN,
        E_ACHINESE,
        E_ACOLI,
        E_ADANGME,
        E_ADYGHE,
        E_AFAR,
        E_AFRIHILI,
        E_AFRIKAANS,
        E_AFRO,
        E_AINU,
        E_AKAN,
        E_AKKADIAN,
        E_ALBANIAN,
        E_ALEUT,
        E_ALGONQUIAN,
        E_ALTAISOUTHERN,
        E_ALTAIC,
        E_AMHARIC,
        E_APACHE,
        E_ARAMAIC,
        E_ARAGONESE,
        E_ARAPAHO,
        E_ARAUCANIAN,
        E_ARAWAK,
        E_ARMENIAN,
        E_ARTIFICIAL,
        E_ASSAMESE,
        E_ASTURIAN,
        E_ATHAPASCAN,
        E_AUSTRONESIAN,
        E_AUSTRALIAN,
        E_AVARIC,
        E_AVESTAN,
        E_AWADHI,
        E_AYMARA,
        E_AZERBAIJANI,
        E_AZTEC,
        E_BALINESE,
        E_BALTIC,
        E_BALUCHI,
        E_BAMBARA,
        E_BAMILEKE,
        E_BANDA,
        E_BANTU,
        E_BASA,
        E_BASHKIR,
        E_BASQUE,
        E_BEJA,
        E_BEMBA,
        E_BENGALI,
        E_BERBER,
        E_BHOJPURI,
        E_BIHARI,
        E_BIKOL,
        E_BINI,
        E_BISLAMA,
        E_BOSNIAN,
        E_BRAJ,
        E_BRETON,
        E_BUGINESE,
        E_BURIAT,
        E_BURMESE,
        E_BLIN,
        E_BYELORUSSIAN,
        E_CADDO,
        E_CARIB,
        E_CATALAN,
        E_CAUCASIAN,
        E_CEBUANO,
        E_CELTIC,
        E_CENTRALAMERICANINDIAN,
        E_CHAGATAI,
        E_CHAMORRO,
        E_CHECHEN,
        E_CHEROKEE,
        E_CHEYENNE,
        E_CHIBCHA,
        E_CHINOOKJARGON,
        E_CHOCTAW,
        E_CHIPEWYAN,
        E_CHURCHSLAVIC,
        E_CHUVASH,
        E_COPTIC,
        E_CORNISH,
        E_CORSICAN,
        E_CREE,
        E_CREEK,
        E_CREOLESANDPIDGINS,
        E_CRIMEANTATAR,
        E_CREOLESANDPIDGINSENGLISH,
        E_CREOLESANDPIDGINSFRENCH,
        E_CREOLESANDPIDGINSPORTUGUESE,
        E_KASHUBIAN,
        E_CUSHITIC,
        E_DAKOTA,
        E_DELAWARE,
        E_SLAVEY,
        E_DOGRIB,
        E_DHIVEHI,
        E_DINKA,
        E_DIVEHI,
        E_DOGRI,
        E_DRAVIDIAN,
        E_SORBIANLOWER,
        E_DUALA,
        E_DUTCHMIDDLE,
        E_DYULA,
        E_DZONGKHA,
        E_EFIK,
        E_EGYPTIAN,
        E_EKAJUK,
        E_ELAMITE,
        E_ENGLISHMIDDLE,
        E_ENGLISHOLD,
        E_ANGIKA,
        E_ESKIMO,
        E_ESPERANTO,
        E_EWE,
        E_EWONDO,
        E_FANG,
        E_FANTI,
        E_FAROESE,
        E_FIJIAN,
        E_FILIPINO,
        E_FINNOUGRIAN,
        E_FON,
        E_FRENCHMIDDLE,
        E_FRENCHOLD,
        E_FRISIANNORTHERN,
        E_FRISIANEASTERN,
        E_FRISIAN,
        E_FULAH,
        E_FRIULIAN,
        E_GA,
        E_GALLEGAN,
        E_GANDA,
        E_GAYO,
        E_GEEZ,
        E_GEORGIAN,
        E_GERMANMIDDLEHIGH,
        E_GERMANOLDHIGH,
        E_GORONTALO,
        E_GERMANIC,
        E_GILBERTESE,
        E_GONDI,
        E_GOTHIC,
        E_GREBO,
        E_GREEKANCIENT,
        E_GREENLANDIC,
        E_GUARANI,
        E_SWISSGERMAN,
        E_GUJARATI,
        E_GWICHIN,
        E_HAIDA,
        E_HAITIANCREOLE,
        E_HAUSA,
        E_HAWAIIAN,
        E_HERERO,
        E_HILIGAYNON,
        E_HIMACHALI,
        E_HIRIMOTU,
        E_HUPA,
        E_IBAN,
        E_ICELANDIC,
        E_IDO,
        E_NUOSU,
        E_IGBO,
        E_IJO,
        E_ILOKO,
        E_INDIC,
        E_INDOEUROPEAN,
        E_INGUSH,
        E_INDONESIAN,
        E_INTERLINGUA,
        E_INTERLINGUE,
        E_INUKTITUT,
        E_INUPIAK,
        E_IRANIAN,
        E_IRISHOLD,
        E_IRISHMIDDLE,
        E_IROQUOIAN,
        E_JAPANESE,
        E_JAVANESE,
        E_LOJBAN,
        E_JUDEOARABIC,
        E_JUDEOPERSIAN,
        E_KABYLE,
        E_KACHIN,
        E_KAMBA,
        E_KANNADA,
        E_KANURI,
        E_KARAKALPAK,
        E_KAREN,
        E_KASHMIRI,
        E_KAWI,
        E_KAZAKH,
        E_CIRCASSIAN,
        E_KHASI,
        E_KHMER,
        E_KHOISAN,
        E_KHOTANESE,
        E_KIKUYU,
        E_KINYARWANDA,
        E_KIRGHIZ,
        E_KIMBUNDU,
        E_KOMI,
        E_KONGO,
        E_KONKANI,
        E_KPELLE,
        E_KARACHAYBALKAR,
        E_KARELIAN,
        E_KRU,
        E_KUANYAMA,
        E_KUMYK,
        E_KURDISH,
        E_KURUKH,
        E_KUSAIE,
        E_KUTENAI,
        E_LADINO,
        E_LAHNDA,
        E_LAMBA,
        E_LANGUE,
        E_LAO,
        E_LATIN,
        E_LETZEBURGESCH,
        E_LEZGHIAN,
        E_LIMBURGISH,
        E_LINGALA,
        E_LITHUANIAN,
        E_LOZI,
        E_LUBALULUA,
        E_LUBAKATANGA,
        E_LUISENO,
        E_LUNDA,
        E_LUO,
        E_LUSHAI,
        E_MACEDONIAN,
        E_MADURESE,
        E_MAGAHI,
        E_MAITHILI,
        E_MAKASAR,
        E_MALAGASY,
        E_MALAY,
        E_MOKSHA,
        E_MANDAR,
        E_MALAYALAM,
        E_MALTESE,
        E_MANCHU,
        E_MANDINGO,
        E_MANIPURI,
        E_MANOBO,
        E_MANX,
        E_MARATHI,
        E_MARI,
        E_MARSHALL,
        E_MIRANDESE,
        E_MARWARI,
        E_MASAI,
        E_MAYAN,
        E_ERZYA,
        E_MENDE,
        E_MICMAC,
        E_MINANGKABAU,
        E_MISCELLANEOUS,
        E_MOHAWK,
        E_MOLDAVIAN,
        E_MONKMER,
        E_MONGO,
        E_MONGOLIAN,
        E_MOSSI,
        E_MULTIPLE,
        E_MUNDA,
        E_NEAPOLITAN,
        E_NAURU,
        E_NAVAJO,
        E_NDEBELENORTH,
        E_NDEBELESOUTH,
        E_NDONGO,
        E_GERMANLOW,
        E_NEPALI,
        E_NEWARI,
        E_NIAS,
        E_NIGERKORDOFANIAN,
        E_NILOSAHARAN,
        E_NIUEAN,
        E_NORWEGIANBOKMAL,
        E_NOGAI,
        E_NORSEOLD,
        E_NORTHAMERICANINDIAN,
        E_NORWEGIANNYNORSK,
        E_NUBIAN,
        E_NYAMWEZI,
        E_NEWARICLASSICAL,
        E_NYANJA,
        E_NYANKOLE,
        E_NYORO,
        E_NZIMA,
        E_OJIBWA,
        E_ORIYA,
        E_OROMO,
        E_OSAGE,
        E_OSSETIC,
        E_OTOMIAN,
        E_PAHLAVI,
        E_PALAUAN,
        E_PALI,
        E_PAMPANGA,
        E_PANGASINAN,
        E_PANJABI,
        E_PAPIAMENTO,
        E_PAPUANAUSTRALIAN,
        E_PERSIAN,
        E_PERSIANOLD,
        E_PHOENICIAN,
        E_PHILIPPINE,
        E_PONAPE,
        E_PRAKRIT,
        E_PROVENCALOLD,
        E_PUSHTO,
        E_QUECHUA,
        E_RHAETOROMANCE,
        E_RAJASTHANI,
        E_RAPANUI,
        E_RAROTONGAN,
        E_ROMANCE,
        E_ROMANY,
        E_RUNDI,
        E_AROMANIAN,
        E_SALISHAN,
        E_SAMARITANARAMAIC,
        E_SAMISOUTHERN,
        E_SAMINORTHERN,
        E_SAMI,
        E_LULESAMI,
        E_INARISAMI,
        E_SAMOAN,
        E_SKOLTSAMI,
        E_SANDAWE,
        E_SANGO,
        E_SANSKRIT,
        E_SARDINIAN,
        E_SASAK,
        E_SANTALI,
        E_SICILIAN,
        E_SCOTS,
        E_SELKUP,
        E_SEMITIC,
        E_SRANANTONGO,
        E_SERBOCROATIAN,
        E_SERER,
        E_SIGN,
        E_SHAN,
        E_SHONA,
        E_SIDAMO,
        E_SIKSIKA,
        E_SINDHI,
        E_SONINKE,
        E_SINGHALESE,
        E_SINOTIBETAN,
        E_SIOUAN,
        E_SLAVIC,
        E_SISWANT,
        E_SOGDIAN,
        E_SOMALI,
        E_SONGHAI,
        E_SORBIAN,
        E_WALLOON,
        E_NKO,
        E_SOTHONORTHERN,
        E_SOTHOSOUTHERN,
        E_SOUTHAMERICANINDIAN,
        E_SUKUMA,
        E_SUMERIAN,
        E_SUDANESE,
        E_SUSU,
        E_SWAHILI,
        E_SWAZI,
        E_SWIZE,
        E_SYRIACCLASSICAL,
        E_SYRIAC,
        E_TAGALOG,
        E_TAHITIAN,
        E_TETUM,
        E_TAJIK,
        E_TAMASHEK,
        E_TAI,
        E_TAMIL,
        E_TATAR,
        E_TELETEXT,
        E_TELUGU,
        E_TERENO,
        E_THAI,
        E_TIBETAN,
        E_TIGRE,
        E_TIGRINYA,
        E_TIMNE,
        E_TIVI,
        E_KLINGON,
        E_TOKELAU,
        E_TLINGIT,
        E_TONGANYASA,
        E_TONGAISLANDS,
        E_TRUK,
        E_TOKPISIN,
        E_TSIMSHIAN,
        E_TSONGA,
        E_TSWANA,
        E_TUMBUKA,
        E_TUPIAN,
        E_TURKISHOTTOMAN,
        E_TURKMEN,
        E_TUVINIAN,
        E_TUVALU,
        E_TWI,
        E_UDMURT,
        E_UGARITIC,
        E_UIGHUR,
        E_UKRAINIAN,
        E_UMBUNDU,
        E_URDU,
        E_UZBEK,
        E_VAI,
        E_VENDA,
        E_VIETNAMESE,
        E_VOLAPUK,
        E_VOTIC,
        E_WAKASHAN,
        E_WALAMO,
        E_WARAY,
        E_WASHO,
        E_WOLOF,
        E_KALMYK,
        E_XHOSA,
        E_YAKUT,
        E_YAO,
        E_YAP,
        E_YIDDISH,
        E_YORUBA,
        E_YUPIK,
        E_ZAPOTEC,
        E_BLISSYMBOLICS,
        E_ZENAGA,
        E_ZHUANG,
        E_ZANDE,
        E_ZULU,
        E_ZUNI,
        E_ZAZAKI,
        E_VALENCIAN,
        E_MAX
    };
    
    /**
     * The commented numbers are the ordinals. getHDMISoundMode indexes values() by ordinal and
     * uses E_HDMI_RX_Invalid's ordinal as its upper bound, so it has to stay last.
     */
    public static enum TpvHDMISoundMode
    {
        /*0*/  E_HDMI_RX_PCM,     
        /*1*/  E_HDMI_RX_DD,      
        /*2*/  E_HDMI_RX_DTS,     
        /*3*/  E_HDMI_RX_DDP,
        /*4*/  E_HDMI_RX_Other,
        /*5*/  E_HDMI_RX_Invalid
    };
    
  /**
   * An inner class, so it is created through an instance of the manager; getAudioLangList does
   * this. StreamType holds the 1-4 codes that getAudioLangList assigns, and langIndex holds the
   * track's position in mAudioList.
   */
  public class AudioLanguage
  {
    public int StreamType;
    public int AudType;
    public int AudMode;
    public String langCode;
    public int langIndex;
    public boolean isDolby;
  };

    /**
     * Fetched again on every call from the HitvManager singleton. Every ATV method in this class
     * goes through it.
     */
    public static AtvChannel getAtvChannelManager(){
    	return HitvManager.getInstance().getAtvChannel();
    }
    private static final String TAG = "TpvTvAudioMgr";
    /**
     * Reusing player 0 when players already exist means this manager acts on that player's current
     * channel and audio instead of starting its own. The context argument is not read here.
     */
    private TpvTvAudioMgr(Context context){
    	mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		mPlayerManager = mDTV.getPlayerManager();
		if (mPlayerManager != null) {
			if (mPlayerManager.getPlayers().size() > 0) {
				mPlayer = mPlayerManager.getPlayers().get(0);
			} else {
				mPlayer = mPlayerManager.createPlayer();
			}
		}
    }
    
    /**
     * Refreshes the snapshot from whatever the player is playing now. With no current channel the
     * list is empty, not null, so getAudioNumber returns 0 and getAudioLangList returns an empty
     * list.
     */
    public void initDTV(){
    	
    	mCurChannel = mPlayer.getCurrentChannel();
    	mCurAudioInfo = mPlayer.getCurrentAudio();
    	
		if (mCurChannel != null) {
			mAudioList = mCurChannel.getAudioComponents();
		} else {
			mAudioList = new ArrayList<AudioComponent>();
		}

    }

    /**
     * The context only matters on the first call. Every later call returns the same instance
     * whatever is passed.
     */
    public static TpvTvAudioMgr getInstance(Context context) {
        if (instance==null){
            instance = new TpvTvAudioMgr(context);
        }
        return instance;
    }
    public static EnumLanguage getAudioLanguage(){
    	return null;
    }
    
    public void setAudioLanguage(EnumLanguage elang){
    	
    }
    public static EnumLanguage getAudioLanguage2(){
    	return null;
    }
    
    public void setAudioLanguage2(EnumLanguage elang){
    	
    }
    
    /**
     * Returns the position in the cached list whose PID equals the PID of the player's current
     * audio, or -1 if none matches. initDTV must have run first so mAudioList is set.
     */
    public int getCurAudioLangIndex(){
    	int i = 0;
    	int accIndex = -1;
    	AudioComponent curAudio = mPlayer.getCurrentAudio();
    	if (curAudio == null)
    		return accIndex;
    	
    	// Components are compared by PID and the first match wins. Example: snapshot PIDs [101,
    	// 102, 103] with current audio PID 102 give 1. A PID that is not in the snapshot, such as
    	// after a channel change without initDTV, gives -1.
    	for (AudioComponent ac : mAudioList) {
    		if (ac.getPID() == curAudio.getPID()) {
    			accIndex = i;
    			break;
    		}
    		i++;
    	}
    	return accIndex;
    }
    
    public void setAudioDelayBT(boolean bt_stat){
    	
    }
    
    /**
     * Requires initDTV to have set mAudioList.
     */
    public int getAudioNumber(){
    	// Always equals the size of the list getAudioLangList builds, because both come from the
    	// same snapshot.
    	return mAudioList.size();
    }
    
   
    
    /**
     * Returns null when initDTV has not run and an empty list when there was no channel. Each
     * langIndex is the position in mAudioList, which is the index switchToAudioTrack expects.
     */
    public ArrayList<AudioLanguage> getAudioLangList(){
  	
    	// Counts positions in mAudioList so that each entry's langIndex matches the index
    	// switchToAudioTrack takes.
    	int i = 0;
    	
    	ArrayList<AudioLanguage> audlist  = new ArrayList<AudioLanguage>();
    	
    	if (mAudioList == null){
    		return null;
    	}else {
	    	for (AudioComponent ac: mAudioList){
	    		AudioLanguage audLang = new AudioLanguage();
	    		audLang.langIndex = i;
	    		audLang.langCode = ac.getLanguageCode();
	    		
	    		Log.i("luzt","audio type="+ac.getType().ordinal());
	    		// The switch works on the ordinal of the component's type enum. Ordinal 129 gives
	    		// StreamType 2, 133 gives 4 and 16 gives 3. Every other ordinal, including 3 and
	    		// 4, gives 1. Example: ordinal 16 gives StreamType 3 and isDolby false.
	    		switch (ac.getType().ordinal()) {
				case 129:
					audLang.StreamType = 2;
					break;
				case 133:
					audLang.StreamType = 4;
					break;
				case 16:
					audLang.StreamType = 3;
					break;
				case 3:
				case 4:
					audLang.StreamType = 1;
					break;
				default:
					audLang.StreamType = 1;
					break;
				}
	    		
	    		// isDolby is true exactly for StreamType 1 and 4. Any type that falls to the
	    		// default branch is therefore flagged as well.
	    		if (audLang.StreamType== 1 || audLang.StreamType == 4)
	    			audLang.isDolby = true;
	    		else
	    			audLang.isDolby = false;
	            
	    		audlist.add(audLang);
	    		i++;
	    	}
    	}
    	
    	return audlist;
    }
    
    
    /**
     * audIndex must be a position in the current snapshot, from 0 to getAudioNumber() - 1.
     * List.get throws for an out-of-range index instead of returning false. The method returns
     * false only when there is no snapshot or the element is null. It returns true as soon as
     * selectAudio has been called, without checking the result.
     */
    public boolean switchToAudioTrack(int audIndex){
    	
    	if (mAudioList == null )
    		return false;
    	
		AudioComponent ac = mAudioList.get(audIndex);
		if (ac != null) {
			mPlayer.selectAudio(ac);
			return true;
		} else {
			return false;
		}
    }
    
    
    /**
     * Turns the current audio's stream type into a numeric code using a chain of enum comparisons
     * that also covers video types. No current audio, or a type not in the chain, gives 0.
     * Examples: AC3 gives 129, DTS gives 133, EAC3 gives 145, and DRA gives 0x90, which is 144.
     */
    public int getCurChannelAudioType() {
		Log.i(TAG, "xgk test getCurChannelAudioType");
		int iAudioType = 0;
		AudioComponent curAudio = mPlayer.getCurrentAudio();
		if (curAudio != null) {

			if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_MPEG1) {
				iAudioType = 1;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_MPEG2) {
				iAudioType = 2;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_MPEG1) {
				iAudioType = 3;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_MPEG2) {
				iAudioType = 4;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_PRIVATE_SECTIONS) {
				iAudioType = 5;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_PRIVATE_PES) {
				iAudioType = 6;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_MHEG) {
				iAudioType = 7;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_DSM_CC) {
				iAudioType = 8;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_TYPE_H2221) {
				iAudioType = 9;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_MPEG4) {
				iAudioType = 16;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_AAC_LATM) {
				iAudioType = 17;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_AAC_RAW) {
				iAudioType = 18;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_H264) {
				iAudioType = 27;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_AVS) {
				iAudioType = 66;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_AVS) {
				iAudioType = 67;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_VIDEO_WM9) {
				iAudioType = 234;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_WM9) {
				iAudioType = 230;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_AC3) {
				iAudioType = 129;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_DTS) {
				iAudioType = 133;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_DRA) {
				iAudioType = 0x90;
			} else if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_EAC3) {
				iAudioType = 145;
			}
			
            Log.i(TAG, "xgk test iAudioType: "+iAudioType);

		}
		return iAudioType;
	}
    
    /**
     * Returns null when there is no current channel, no current audio, or the audio is not DRA.
     * For DRA the player's raw channel value n in 0-9 becomes "DRA (n/2 + 1).(n%2)". For example,
     * 5 gives "DRA 3.1" and 8 gives "DRA 5.0". Any other value leaves the plain "DRA" set first.
     */
    public String getCurChannelDrainfo() 
    {
        Channel channel = mPlayer.getCurrentChannel();
        String draMode = null;
        if(channel!=null )
        {
            AudioComponent curAudio = mPlayer.getCurrentAudio();
            if(curAudio!=null)
            {
                if (curAudio.getType() == EnStreamType.HI_PSISI_STREAM_AUDIO_DRA) 
                {
                    draMode = "DRA";
                    int draChannelInfo = mPlayer.getDRARawChannel();
                    switch(draChannelInfo)
                    {
                    case 0:
                        draMode = "DRA 1.0";
                        break;
                    case 1:
                        draMode = "DRA 1.1";
                        break;
                    case 2:
                        draMode = "DRA 2.0";
                        break;
                    case 3:
                        draMode = "DRA 2.1";
                        break;
                    case 4:
                        draMode = "DRA 3.0";
                        break;
                    case 5:
                        draMode = "DRA 3.1";
                        break;
                    case 6:
                        draMode = "DRA 4.0";
                        break;
                    case 7:
                        draMode = "DRA 4.1";
                        break;
                    case 8:
                        draMode = "DRA 5.0";
                        break;
                    case 9:
                        draMode = "DRA 5.1";
                        break;
                    }
                    
                }
            }
        }
        
        return draMode;
    }

    /**
     * The dual-mode target set is chosen from the current MTS mode. If the current mode is 2, 3 or
     * 4, the target is 2, 3 or 4; otherwise it is 11, 12 or 13. A mode that is not a dual
     * constant does nothing.
     */
    public void setAtvDualMode(int mode) {

    	
    	// Read once, before any write. The target set depends only on the mode in effect at this
    	// moment.
    	int sm = getAtvChannelManager().getMtsMode();
    	
		if (sm == 2 || sm == 3 || sm == 4) {
	
			switch (mode) {
			case ATV_AUDIO_DUAL_A:
				getAtvChannelManager().setMtsMode(2);
				break;

			case ATV_AUDIO_DUAL_B:
				getAtvChannelManager().setMtsMode(3);
				break;

			case ATV_AUDIO_DUAL_AB:
				getAtvChannelManager().setMtsMode(4);
				break;

			default:
				break;
			}
		} else {
				switch (mode) {
				case ATV_AUDIO_DUAL_A:
					getAtvChannelManager().setMtsMode(11);
					break;

				case ATV_AUDIO_DUAL_B:
					getAtvChannelManager().setMtsMode(12);
					break;

				case ATV_AUDIO_DUAL_AB:
					getAtvChannelManager().setMtsMode(13);
					break;

				default:
					break;
				}

		}
    
    }

    /**
     * Passes through dual values of 0 or 1 and turns anything greater into -1. Example: raw mode 4
     * maps to ATV_AUDIO_DUAL_AB (2) and gives -1. Raw mode 11 maps to ATV_AUDIO_DUAL_A (0) and
     * gives 0.
     */
    public int getAtvDualModeValue() {
    	int value = getAtvDualMode();
    	return (value > 1)?(-1):(value);
    }
    /**
     * Raw modes 2/11, 3/12 and 4/13 map to DUAL_A, DUAL_B and DUAL_AB. Any other raw value is
     * returned unchanged. A raw 0 or 1 therefore comes back with the same value as DUAL_A or
     * DUAL_B.
     */
    public int getAtvDualMode() {
    	int modeRet = getAtvChannelManager().getMtsMode();
    	Log.v(TAG, "hbtest1====getAtvDualMode======modeRet="+modeRet);
    	switch (modeRet) {

		case 3:
		case 12:
			modeRet = ATV_AUDIO_DUAL_B;
			break;

		case 4:
		case 13:
			modeRet = ATV_AUDIO_DUAL_AB;
			break;

		case 2:
		case 11:
			modeRet = ATV_AUDIO_DUAL_A;
			break;
		}

    	return modeRet;
    }

    /**
     * True if any entry in the supported mode list is 2, 3, 4, 11, 12 or 13. The break only leaves
     * the switch, so the loop still logs every mode. An empty list gives false.
     */
    public boolean isAtvDualSound() {
        boolean bRet = false;
        ArrayList<Integer> modes = getAtvChannelManager().getMtsModeList();
		for (Integer i : modes) {
			Log.i("luzt", "mode="+i);
			switch (i) {
			case 2:
			case 3:
			case 4:
			case 11:
			case 12:
			case 13:
				bRet = true;
				break;
			}
		}
        return bRet;
    }
    
    /**
     * Same scan as isAtvDualSound but over modes 1, 6, 9 and 10. Example: a list of [0, 9] gives
     * true, and [0, 5] gives false.
     */
    public boolean isAtvNicamStereoSound() {
        boolean bRet = false;
        ArrayList<Integer> modes = getAtvChannelManager().getMtsModeList();
		for (Integer i : modes) {
			Log.i("luzt", "mode="+i);
			switch (i) {
			case 1:
			case 6:
			case 9:
			case 10:
				bRet = true;
				break;
			}
		}
        return bRet;
    }
    
    public boolean isAtvNicamSound() {
        return false;
    }
    
    /**
     * Turns the raw MTS mode into the public constants. 0, 5 and 8 become MONO. 2/11, 3/12 and
     * 4/13 become the dual constants. 1, 6, 7, 9 and 10 become STEREO. Any other raw value is
     * returned unchanged and can collide with a constant, as 3 collides with MONO.
     */
    public int getAtvSoundMode() {
    	int modeRet = getAtvChannelManager().getMtsMode();
    	Log.v(TAG, "hbtest=============modeRet="+modeRet);
    	switch (modeRet) {
		case 5:
		case 0:
		case 8:
			// MONO
			modeRet = ATV_AUDIO_MONO;
			break;
		case 3:
		case 12:
			modeRet = ATV_AUDIO_DUAL_B;
			break;
		case 2:
		case 11:
			modeRet = ATV_AUDIO_DUAL_A;
			break;
		case 4:
		case 13:
			modeRet = ATV_AUDIO_DUAL_AB;
			break;
		case 7:
		case 6:
		case 1:
		case 9:
		case 10:
			// STEREO
			modeRet = ATV_AUDIO_STEREO;
			break;
		}
		return modeRet;
    }
    
    /**
     * 0 selects MONO and any other value, including negatives, selects STEREO.
     */
    public void setAtvSoundModeApi(int value) {
        setAtvSoundMode(value == 0 ? ATV_AUDIO_MONO : ATV_AUDIO_STEREO);
    }
    
    /**
     * The dual constants 0-2 are handled first and delegate to setAtvDualMode. Among the rest,
     * only MONO (3) and STEREO (4) write anything: another positive value reads the old mode and
     * sets nothing, and negatives do nothing. The raw target depends on the old mode. From 7, MONO
     * gives 5 and STEREO gives 6. Otherwise MONO gives 8 when the old mode is 1 or 8-13, and 0
     * when it is not. STEREO gives 11 from 11-13, 9 from 9, and 10 from anything else. Example:
     * old 12 with STEREO writes 11.
     */
    public void setAtvSoundMode(int mode) {
		if (mode == ATV_AUDIO_DUAL_A || mode == ATV_AUDIO_DUAL_B || mode == ATV_AUDIO_DUAL_AB) {
			setAtvDualMode(mode);
		} else if (mode > 0) {
			int oldMode = getAtvChannelManager().getMtsMode();
			Log.i("luzt", "=======" + oldMode + "========mode=" + mode);
			if(oldMode == 7){
				if(mode == ATV_AUDIO_MONO){
					getAtvChannelManager().setMtsMode(5);
				}else if (mode == ATV_AUDIO_STEREO){
					getAtvChannelManager().setMtsMode(6);
				}
			} else {
				if(mode == ATV_AUDIO_MONO){
					if(oldMode == 9 || oldMode == 8 || oldMode == 1 || oldMode == 10 || oldMode == 11 || oldMode == 12 
							|| oldMode == 13){
						getAtvChannelManager().setMtsMode(8);
					}else {
						getAtvChannelManager().setMtsMode(0);
					}
				}else if(mode == ATV_AUDIO_STEREO){
					if(oldMode == 11 || oldMode == 12  || oldMode == 13 ){
						getAtvChannelManager().setMtsMode(11);
					}else if (oldMode == 9) {
						getAtvChannelManager().setMtsMode(9);
					} else {
						getAtvChannelManager().setMtsMode(10);
					}
				}
			}
		}
    }
    
    public TpvHDMISoundMode getHDMISoundMode()
    {
        int iAudioType = -1;
        
        // Only indexes from 0 up to, but not including, the Invalid ordinal (5) are looked up in
        // values(). With iAudioType at -1 the else branch runs and returns E_HDMI_RX_Invalid.
        if(iAudioType>=0 && iAudioType<TpvHDMISoundMode.E_HDMI_RX_Invalid.ordinal())
        {
            return TpvHDMISoundMode.values()[iAudioType];
        }
        else
        {
            return TpvHDMISoundMode.E_HDMI_RX_Invalid;
        }
        
    }
    
    /**
     * Returns the Invalid ordinal, 5, which is the int form of the value getHDMISoundMode returns.
     */
    public int getHDMISoundMode2()
    {
        return TpvHDMISoundMode.E_HDMI_RX_Invalid.ordinal();
    }

}
