/*
 * Defines named integer codes, a set of short text labels and one enum for a TV stack's errors,
 * tuning, scanning, timers, audio, video, picture, aspect ratio and 3D settings. Nothing here
 * holds state or runs code: every field is static final and the only nested type is an enum. The
 * int and String fields are compile-time constants, so Java copies their values into the classes
 * that use them, and changing one needs those classes rebuilt. Several groups use -1 for an
 * invalid or unknown entry, most groups are plain sequential indexes, and the EQ band and
 * white-balance groups are single-bit values.
 */
package com.bellatra.tv.tvmanager;

public class TVGeneralDefs {
	
	/**
	 * This enum defines whether need short description or detail description.
	 * 1). short description: contens summary.
	 * 2). detail description: contens detail.
	 */
	static public enum EpgDescriptionType
	{
		/**
		 * Ordinals follow declaration order: short 0, detail 1, guidance 2, none 3. Reordering or
		 * inserting entries shifts every ordinal after that point, which matters anywhere
		 * ordinal() values or values() positions are stored or compared.
		 */
		E_SHORT_DESCRIPTION,
		E_DETAIL_DESCRIPTION,
		E_GUIDANCE_DESCRIPTION,
		E_NONE_DESCRIPTION,
		/**
		 * Not a real description kind but a terminator: its ordinal, 4, equals the number of
		 * entries declared before it. It can therefore size an array or bound a loop over the real
		 * kinds, as long as it stays last.
		 */
		E_DESCRIPTION_MAX,
	}

    // ERROR CODE for TPVTV
    public static final int       TpvErrorCode_SUCCESS = (0);
    /**
     * Only success is zero and every failure code is a distinct negative number, so under this
     * scheme any result below zero signals failure.
     */
    public static final int       TpvErrorCode_GENERAL = (-1);
    public static final int       TpvErrorCode_UNKNOWN = (-2);
    public static final int       TpvErrorCode_BAD_INPUT_ARGUMENT= (-3);
    public static final int       TpvErrorCode_OUT_OF_RESOURCE =(-4);
    public static final int       TpvErrorCode_ILLEGAL_OPERATION=(-5);
    public static final int       TpvErrorCode_TIME_OUT=(-6);

    //-------------------------------------------------
    // Demodulator mode definition
    //-------------------------------------------------
    public static final int DemodMode_INVALID        = (-1);
    /**
     * Real demodulator types run contiguously from 0 to 7, with -1 outside that range for invalid.
     * TVScanParam.demod is documented as holding one of these.
     */
    public static final int DemodMode_ANALOG         = (0x00);
    public static final int DemodMode_DMB_T          = (0x01);
    public static final int DemodMode_DVB_T          = (0x02);
    public static final int DemodMode_DVB_C          = (0x03);
    public static final int DemodMode_DVB_S          = (0x04);
    public static final int DemodMode_ATSC_AIR       = (0x05);
    public static final int DemodMode_ATSC_CABLE     = (0x06);
    public static final int DemodMode_ISDB_T         = (0x07);

    //------------------------------------------------------
    // Scan mode
    //------------------------------------------------------
    public static final int  ScanMode_INVALID                   = (-1);
    /**
     * Scan modes are sequential values, not bit flags, so OR-ing them gives another mode's value:
     * for example QUICK|FULL = 0|1 = 1, which is FULL.
     */
    public static final int  ScanMode_QUICK                     = (0x00);
    public static final int  ScanMode_FULL                      = (0x01);
    public static final int  ScanMode_MANUAL                    = (0x02);


    //------------------------------------------------------
    // Timer mode
    //------------------------------------------------------
    public static final int TimerMode_INVALID                   = (-1);
    /**
     * Timer modes are sequential from 0 to 4, with -1 marking an invalid mode.
     */
    public static final int TimerMode_ONE_SHOT                  = (0x00);     ///< one shot
    public static final int TimerMode_REPEAT                    = (0x01);     ///< repetitive timer
    public static final int TimerMode_DAILY                     = (0x02);     ///< daily
    public static final int TimerMode_WEEKDAY                   = (0x03);     ///< week day
    public static final int TimerMode_WEEKEND                   = (0x04);     ///< week end

    //------------------------------------------------------
    // Edge for various given/get information
    //------------------------------------------------------
    public static final int TpvEdge_INVALID                       = (-1);
    /**
     * Edges are numbered left, right, top, bottom as 0 to 3, so the horizontal pair is 0-1 and the
     * vertical pair is 2-3.
     */
    public static final int TpvEdge_LEFT                          = (0x00);
    public static final int TpvEdge_RIGHT                         = (0x01);
    public static final int TpvEdge_TOP                           = (0x02);
    public static final int TpvEdge_BOTTOM                        = (0x03);

    //------------------------------------------------------
    // TpvBasicEq
    //------------------------------------------------------
    public static final int TpvBasicEq_INVALID                          = (-1);
    /**
     * Bass, treble and balance are plain indexes 0 to 2, unlike the bit-valued band codes below.
     */
    public static final int TpvBasicEq_BASS                             = (0x00);
    public static final int TpvBasicEq_TREBLE                           = (0x01);
    public static final int TpvBasicEq_BALANCE                          = (0x02);


    //------------------------------------------------------
    // TpvEqBand
    //------------------------------------------------------
    public static final int TpvEqBand_EQ_BAND_INVALID                           = (-1);
    /**
     * Each band is a distinct single bit (1, 2, 4, 8, 16), so bands can be combined with bitwise
     * OR into a mask and tested with AND. For example 100Hz|1KHZ = 0x0005, and all five together
     * give 0x001F. The invalid value -1 has every bit set, so it must be checked before any mask
     * test or it will match every band.
     */
    public static final int TpvEqBand_EQ_BAND_100Hz                             = (0x0001);
    public static final int TpvEqBand_EQ_BAND_400Hz                             = (0x0002);
    public static final int TpvEqBand_EQ_BAND_1KHZ                             = (0x0004);
    public static final int TpvEqBand_EQ_BAND_5KHZ                             =(0x0008);
    public static final int TpvEqBand_EQ_BAND_10KHz                            = (0x0010);

    //------------------------------------------------------
    // TPV Input Source
    //------------------------------------------------------
    public static final int TpvInputSource_INVALID                = (-1);
    /**
     * Input source codes are fixed identifiers, not a dense range: they are spread from 0 to 103
     * with gaps. UNKNOWN (17) is a real code distinct from INVALID (-1). None of them can be used
     * directly as an array index or assumed to be ordered by kind.
     */
    public static final int TpvInputSource_UNKNOWN                = (17);
    ///===============================================
    public static final int TpvInputSource_ATV                    = (0);
    ///===============================================
    public static final int TpvInputSource_DTV_1                      = (2);
    /**
     * The numbering runs opposite to the suffixes: DTV_1 is 2 and DTV_2 is 1, so code must use the
     * names rather than arithmetic on the suffix.
     */
    public static final int TpvInputSource_DTV_2                      = (1);
    //================================================
    public static final int TpvInputSource_CVBS_1                     = (3);
    /**
     * CVBS inputs 1 to 3 are consecutive (3, 4, 5), but the fourth jumps to 24.
     */
    public static final int TpvInputSource_CVBS_2                     = (4);
    public static final int TpvInputSource_CVBS_3                     = (5);
    public static final int TpvInputSource_CVBS_4                     = (24);
    //=================================================
    public static final int TpvInputSource_SVIDEO_1                   = (31);
    /**
     * SVIDEO codes run 31 to 34 without gaps.
     */
    public static final int TpvInputSource_SVIDEO_2                   = (32);
    public static final int TpvInputSource_SVIDEO_3                   = (33);
    public static final int TpvInputSource_SVIDEO_4                   = (34);
    //=================================================
    public static final int TpvInputSource_COMPONENT_1             = (7);
    /**
     * Components 1 and 2 are 7 and 8, while 3 and 4 jump to 43 and 44.
     */
    public static final int TpvInputSource_COMPONENT_2             = (8);
    public static final int TpvInputSource_COMPONENT_3             = (43);
    public static final int TpvInputSource_COMPONENT_4             = (44);
    //=================================================
    public static final int TpvInputSource_PC_1                    = (6);
    /**
     * PC_1 is 6, sitting between CVBS_3 and COMPONENT_1, while PC_2 is 52.
     */
    public static final int TpvInputSource_PC_2                    = (52);
    //=================================================
    public static final int TpvInputSource_SCART_1                 = (15);
    /**
     * SCART_1 and SCART_2 are 15 and 16, directly below UNKNOWN at 17, while SCART_3 and SCART_4
     * are 63 and 64.
     */
    public static final int TpvInputSource_SCART_2                 = (16);
    public static final int TpvInputSource_SCART_3                 = (63);
    public static final int TpvInputSource_SCART_4                 = (64);
    //=================================================
    public static final int TpvInputSource_HDMI_1                  = (9);
    /**
     * HDMI_1 to HDMI_4 are 9 to 12, so HDMI_n equals 8 + n for these four only. The USB and
     * network variants below use separate ranges.
     */
    public static final int TpvInputSource_HDMI_2                  = (10);
    public static final int TpvInputSource_HDMI_3                  = (11);
    public static final int TpvInputSource_HDMI_4                  = (12);
    /**
     * HDMI_USB_n equals 80 + n for n from 1 to 4.
     */
    public static final int TpvInputSource_HDMI_USB_1              = (81);
    public static final int TpvInputSource_HDMI_USB_2              = (82);
    public static final int TpvInputSource_HDMI_USB_3              = (83);
    public static final int TpvInputSource_HDMI_USB_4              = (84);
    /**
     * The two network variants sit at 91 and 92, after the USB block.
     */
    public static final int TpvInputSource_HDMI_NET_LAN            = (91);
    public static final int TpvInputSource_HDMI_NET_WIFI           = (92);
    //=================================================
    public static final int TpvInputSource_Storage                = (13);
    /**
     * The storage codes, 13 and 14, lie between HDMI_4 and SCART_1.
     */
    public static final int TpvInputSource_Storage_2              = (14);
    //=================================================
    public static final int TpvInputSource_KTV		  			= (103);

    //=================================================
    //SspllOption
    public static final int TpvSspllOption_INVALID                   = (-1);
    //=================================================

    //------------------------------------------------------
    // white balance
    //------------------------------------------------------
    public static final int  TpvWhiteBalance_INVALID                             = (-1);
    /**
     * Six single-bit flags: offsets use bits 0x01 to 0x04 and gains use 0x08 to 0x20. A mask of
     * all offsets is therefore 0x07, all gains 0x38, and all six 0x3F. As with the EQ bands, -1
     * sets every bit and needs its own check.
     */
    public static final int TpvWhiteBalance_RED_OFFSET                           = (0x0001);
    public static final int TpvWhiteBalance_GREEN_OFFSET                         = (0x0002);
    public static final int TpvWhiteBalance_BLUE_OFFSET                          = (0x0004);
    public static final int TpvWhiteBalance_RED_GAIN                             = (0x0008);
    public static final int TpvWhiteBalance_GREEN_GAIN                           = (0x0010);
    public static final int TpvWhiteBalance_BLUE_GAIN                            = (0x0020);

    //------------------------------------------------------
    // Audio Sound system
    //------------------------------------------------------
    public static final int TVAudioSystem_AUTO                    = (0x0000);    ///< Auto
    public static final int TVAudioSystem_BG                      = (0x0001);    ///< B/G
    public static final int TVAudioSystem_BG_A2                   = (0x0002);    ///< B/G in Germany, A2 mono audio
    public static final int TVAudioSystem_BG_NICAM                = (0x0003);    ///< B/G in Germany, NICAM audio
    public static final int TVAudioSystem_I                       = (0x000A);    ///< I
    /**
     * The D/K block starts with plain D/K at 20, then A2 mono at 21, three A2 stereo variants at
     * 22 to 24, and NICAM at 25.
     */
    public static final int TVAudioSystem_DK                      = (0x0014);    ///< D/K
    public static final int TVAudioSystem_DK_A2                   = (0x0015);    ///< D/K in China, A2 mono audio
    public static final int TVAudioSystem_DK1_A2                  = (0x0016);    ///< D/K1 in China, A2 stereo audio
    public static final int TVAudioSystem_DK2_A2                  = (0x0017);    ///< D/K2 in China, A2 stereo audio
    public static final int TVAudioSystem_DK3_A2                  = (0x0018);    ///< D/K3 in China, A2 stereo audio
    public static final int TVAudioSystem_DK_NICAM                = (0x0019);    ///< D/K in China, NICAM audio
    public static final int TVAudioSystem_L                       = (0x001E);    ///< L
    public static final int TVAudioSystem_M                       = (0x0028);    ///< M
    public static final int TVAudioSystem_M_BTSC                  = (0x0029);    ///< M in US, MTS audio
    public static final int TVAudioSystem_M_A2                    = (0x002A);    ///< M in Korea, A2 audio
    public static final int TVAudioSystem_M_EIA_J                 = (0x002B);    ///< M in Japan, EIA-J audio


    //------------------------------------------------------
    // Color System
    //------------------------------------------------------
    public static final int TVColorSystem_UNKNOWN                 = (-1);        ///< Unknown
    /**
     * PAL variants fill 1 to 7, NTSC takes 20 and 21 (0x14, 0x15), and SECAM takes 30 (0x1E). The
     * family can therefore be told by range, with -1 for unknown.
     */
    public static final int TVColorSystem_PAL                     = (0x0001);    ///< PAL(BG, I, DK) Video AUDIO should be identified by Audio System
    public static final int TVColorSystem_PAL_BG                  = (0x0002);    ///< PAL.BG
    public static final int TVColorSystem_PAL_DK                  = (0x0003);    ///< PAL.DK
    public static final int TVColorSystem_PAL_M                   = (0x0004);    ///< PAL M
    public static final int TVColorSystem_PAL_N                   = (0x0005);    ///< PAL N
    public static final int TVColorSystem_PAL_60                  = (0x0006);    ///< PAL-60
    public static final int TVColorSystem_PAL_L                   = (0x0007);    ///< PAL-L
    public static final int TVColorSystem_NTSC                    = (0x0014);    ///< NTSC
    public static final int TVColorSystem_NTSC_443                = (0x0015);    ///< NTSC-443
    public static final int TVColorSystem_SECAM                   = (0x001E);    ///< SECAM

    //------------------------------------------------------
    // Sound type
    //------------------------------------------------------
    public static final int TVSoundType_UNKNOWN                   = (-1);
    /**
     * Sound types use the same ten-step grouping: AM at 1, FM variants at 10 to 15 (0x0A to 0x0F),
     * NICAM at 30 (0x1E) and BTSC at 40 (0x28), with -1 for unknown.
     */
    public static final int TVSoundType_AM                        = (0x0001);
    public static final int TVSoundType_FM_MONO                   = (0x000A);
    public static final int TVSoundType_FM_EIA_J                  = (0x000B);
    public static final int TVSoundType_FM_A2                     = (0x000C);
    public static final int TVSoundType_FM_A2_DK1                 = (0x000D);
    public static final int TVSoundType_FM_A2_DK2                 = (0x000E);
    public static final int TVSoundType_FM_RADIO                  = (0x000F);
    public static final int TVSoundType_NICAM                     = (0x001E);
    public static final int TVSoundType_BTSC                      = (0x0028);

    //------------------------------------------------------
    // Audio formats
    //------------------------------------------------------
    public static final int TVAudioFormat_UNSPECIFIED              = (0x00);
    /**
     * Audio formats are grouped by tens as well: PCM at 1, PURE_MPEG1 at 10, MPEG_PACKET at 20,
     * AC2 and AC3 at 30 and 31, and HEAAC, EAC3, DTS and CDDA at 40 to 43. Zero means unspecified.
     */
    public static final int TVAudioFormat_PCM                      = (0x01);
    public static final int TVAudioFormat_PURE_MPEG1               = (0x0A);
    public static final int TVAudioFormat_MPEG_PACKET              = (0x14);
    public static final int TVAudioFormat_AC2                      = (0x1E);
    public static final int TVAudioFormat_AC3                      = (0x1F);
    public static final int TVAudioFormat_HEAAC                    = (0x28);
    public static final int TVAudioFormat_EAC3                     = (0x29);
    public static final int TVAudioFormat_DTS                     = (0x2A);
    public static final int TVAudioFormat_CDDA                    = (0x2B);

    //------------------------------------------------------
    // Service type
    //------------------------------------------------------
    public static final int TVServiceType_UNSPECIFIED              = (0x00);
    /**
     * Service types 1 to 3 and 10 to 20 (0x0A to 0x14) are consecutive, 4 to 9 are unused, and 0
     * means unspecified.
     */
    public static final int TVServiceType_DTV                      = (0x01);
    public static final int TVServiceType_DRADIO                   = (0x02);
    public static final int TVServiceType_DATA                     = (0x03);
    public static final int TVServiceType_TELETEXT                 = (0x0A);
    public static final int TVServiceType_NVOD_REFERENCE           = (0x0B);
    public static final int TVServiceType_NVOD_TIME_SHIFTED        = (0x0C);
    public static final int TVServiceType_MOSAIC                   = (0x0D);
    public static final int TVServiceType_AVC_RADIO                = (0x0E);
    public static final int TVServiceType_AVC_MOSAIC               = (0x0F);
    public static final int TVServiceType_DATA_BROADCAST           = (0x10);
    public static final int TVServiceType_DVB_MHP                  = (0x11);
    public static final int TVServiceType_HD_MPEG2                 = (0x12);

    /**
     * SD_AVC and HD_AVC continue the run directly after HD_MPEG2, at 19 and 20.
     */
    public static final int TVServiceType_SD_AVC                   = (0x13);
    public static final int TVServiceType_HD_AVC                   = (0x14);
    /**
     * The entries from PAL_CODED_SIGNAL to SKY_BROADCAST form a separate block at 30 to 34 (0x1E
     * to 0x22), and ATV sits alone at 40 (0x28).
     */
    public static final int TVServiceType_PAL_CODED_SIGNAL         = (0x1E);
    public static final int TVServiceType_SECAM_CODED_SIGNAL       = (0x1F);
    public static final int TVServiceType_D_D2_MAC                 = (0x20);
    public static final int TVServiceType_NTSC_CODED_SIGNAL        = (0x21);
    public static final int TVServiceType_SKY_BROADCAST            = (0x22);
    public static final int TVServiceType_ATV                      = (0x28);

    //------------------------------------------------------
    // program counts of ATV and DTV
    //------------------------------------------------------
    public static final int TVProgrameCount_ATV                    = (0x0);
    /**
     * These are three separate choices, not bit flags, so ATV_DTV (2) is not ATV|DTV, which is 0|1
     * = 1, the DTV-only value.
     */
    public static final int TVProgrameCount_DTV                    = (0x1);
    public static final int TVProgrameCount_ATV_DTV                = (0x2);

    //------------------------------------------------------
    // Video color space
    //------------------------------------------------------
    public static final int TVVideoColorSpace_UNSPECIFIED          = (0x00);
    /**
     * Color-space codes run 1 to 8 without gaps, after 0 for unspecified, and RGB444LR and
     * RGB444FR are distinct codes 4 and 5.
     */
    public static final int TVVideoColorSpace_YCbCr420             = (0x01);
    public static final int TVVideoColorSpace_YCbCr422             = (0x02);
    public static final int TVVideoColorSpace_YCbCr444             = (0x03);
    public static final int TVVideoColorSpace_RGB444LR             = (0x04);
    public static final int TVVideoColorSpace_RGB444FR             = (0x05);
    public static final int TVVideoColorSpace_ARGB                 = (0x06);
    public static final int TVVideoColorSpace_AYCbCr               = (0x07);
    public static final int TVVideoColorSpace_Y0CbY1Cr              = (0x08);

    //------------------------------------------------------
    // Video Format
    //------------------------------------------------------
    public static final int TVVideoFormat_UNSPECIFIED              = (0x00);
    /**
     * Video formats jump from 2 to 10 (0x0A), so MPEG1 and MPEG2 form one block and AVC and AVS
     * another.
     */
    public static final int TVVideoFormat_MPEG1                    = (0x01);
    public static final int TVVideoFormat_MPEG2                    = (0x02);
    public static final int TVVideoFormat_AVC                      = (0x0A);
    public static final int TVVideoFormat_AVS                      = (0x0B);

    //------------------------------------------------------
    // Ttx Mode
    //------------------------------------------------------
    public static final int TVTtxState_ON                          = (0x00);
    /**
     * ON is 0 and OFF is 3, so an int left at its default of 0 reads as ON, not OFF. HALF and MIX
     * lie between them.
     */
    public static final int TVTtxState_HALF                        = (0x01);
    public static final int TVTtxState_MIX                         = (0x02);
    public static final int TVTtxState_OFF                         = (0x03);

     /*************************************************
    *  ASPECT RATIO
    *************************************************/

    //AspectRatio
    public final static int E_AR_DEFAULT       =0x0000 ;
    /**
     * Aspect-ratio codes run 0 to 21 (0x15) without gaps, with 0 as the default entry, and they
     * are indexes, not flags.
     */
    public final static int E_AR_16x9          =0x0001 ;
    public final static int E_AR_4x3           =0x0002 ;
    public final static int E_AR_AUTO          =0x0003 ;
    public final static int E_AR_Panorama      =0x0004 ;
    public final static int E_AR_JustScan      =0x0005 ;
    public final static int E_AR_Zoom1         =0x0006 ;
    public final static int E_AR_Zoom2         =0x0007 ;
    public final static int E_AR_14x9           = 0x0008;
    public final static int E_AR_DotByDot     =  0x0009;
    public final static int E_AR_Subtitle          =0x000A ;
    public final static int E_AR_Movie         =   0x000B;
    public final static int E_AR_Personal       =  0x000C;

    /**
     * The pan-scan, letterbox, pillarbox and combined variants continue the run at 13 to 18 (0x0D
     * to 0x12).
     */
    public final static int E_AR_4x3_PanScan   =   0x000D;
    public final static int E_AR_4x3_LetterBox   =   0x000E;
    public final static int E_AR_16x9_PillarBox  =   0x000F;
    public final static int E_AR_16x9_PanScan  =  0x0010 ;
    public final static int E_AR_4x3_Combind  =   0x0011;
    public final static int E_AR_16x9_Combind  =  0x0012;

    /**
     * The zoom multipliers are 19 to 21 (0x13 to 0x15), separate from Zoom1 and Zoom2 at 6 and 7.
     */
    public final static int E_AR_Zoom_2x  =  0x0013 ;
    public final static int E_AR_Zoom_3x  =  0x0014 ;
    public final static int E_AR_Zoom_4x  =   0x0015;

    //------------------------------------------------------
    // Picture mode.
    //------------------------------------------------------
    public static final int PICTURE_MODE_PERSONAL = 0x00;
    /**
     * Picture modes run 0 to 6, with PERSONAL at 0.
     */
    public static final int PICTURE_MODE_VIVID = 0x01;
    public static final int PICTURE_MODE_NATURAL = 0x02;
    public static final int PICTURE_MODE_STANDARD = 0x03;
    public static final int PICTURE_MODE_CINEMA = 0x04;
    public static final int PICTURE_MODE_PHOTO = 0x05;
    public static final int PICTURE_MODE_ENERGY_SAVING = 0x06;


    //------------------------------------------------------
    // Sound mode
    //------------------------------------------------------
    public static final int SOUND_MODE_STANDARD = 0x00;
    /**
     * Sound modes also run 0 to 6 but put STANDARD at 0 and PERSONAL at 6, so a picture-mode value
     * cannot be reused as a sound-mode value.
     */
    public static final int SOUND_MODE_NEWS = 0x01;
    public static final int SOUND_MODE_CINEMA = 0x02;
    public static final int SOUND_MODE_GAME = 0x03;
    public static final int SOUND_MODE_DRAMA = 0x04;
    public static final int SOUND_MODE_SPORTS = 0x05;
    public static final int SOUND_MODE_PERSONAL = 0x06;

    //------------------------------------------------------
    // Color temperature
    //------------------------------------------------------
    public static final int COLOR_TEMP_COOL = 0x00;
    /**
     * Color temperatures are 0 to 3, with USER last.
     */
    public static final int COLOR_TEMP_NATURE = 0x01;
    public static final int COLOR_TEMP_WARM = 0x02;
    public static final int COLOR_TEMP_USER = 0x03;

    //---------------------------------------
    //    PDIF format
    //---------------------------------------
    public final static int PDIF_MODE_OFF       =0x0000;
    /**
     * OFF is 0, so an int left at its default equals OFF, while PCM is 1 and RAW is 2.
     */
    public final static int PDIF_MODE_PCM       =0x0001;
    public final static int PDIF_MODE_RAW       =0x0002;

    //-------------------------------------------------------------
    // 3D mode definition
    //-------------------------------------------------------------
    public final static int ThreeD_Video_3DTO2D_NONE                    = 0;
    /**
     * The 3D-to-2D codes are 0 to 3 and 5, skipping 4, so AUTO cannot be found by counting
     * entries.
     */
    public final static int ThreeD_Video_3DTO2D_SIDE_BY_SIDE            = 1;
    public final static int ThreeD_Video_3DTO2D_TOP_BOTTOM              = 2;
    public final static int ThreeD_Video_3DTO2D_FRAME_PACKING           = 3;
    public final static int ThreeD_Video_3DTO2D_AUTO                    = 5;

    /**
     * Display formats share 0 to 3 with the 3D-to-2D set, but AUTO here is 6, not 5, so the two
     * sets are not interchangeable for AUTO.
     */
    public final static int ThreeD_Video_DISPLAYFORMAT_NONE             = 0x00;
    public final static int ThreeD_Video_DISPLAYFORMAT_SIDE_BY_SIDE     = 0x01;
    public final static int ThreeD_Video_DISPLAYFORMAT_TOP_BOTTOM       = 0x02;
    public final static int ThreeD_Video_DISPLAYFORMAT_FRAME_PACKING    = 0x03;
    public final static int ThreeD_Video_DISPLAYFORMAT_AUTO             = 0x06;

    /**
     * A two-way switch between 2D (0) and 3D (1).
     */
    public final static int TwoD_TO_ThreeD_Conversion_2D                 = 0x00;
    public final static int TwoD_TO_ThreeD_Conversion_3D                 = 0x01;

    /**
     * Each label equals its constant's name after SYSTEM_PROPERTY_, for example
     * SYSTEM_PROPERTY_3DTo2DAuto is "3DTo2DAuto". They are case-sensitive text, so "3dauto" would
     * not equal SYSTEM_PROPERTY_3DAuto under String.equals.
     */
    public final static String SYSTEM_PROPERTY_2D                       = "2D";
    public final static String SYSTEM_PROPERTY_2DTo3D                   = "2DTo3D";
    public final static String SYSTEM_PROPERTY_3DSideBySide             = "3DSideBySide";
    public final static String SYSTEM_PROPERTY_3DTopBottom              = "3DTopBottom";
    public final static String SYSTEM_PROPERTY_3DFramePacking           = "3DFramePacking";
    public final static String SYSTEM_PROPERTY_3DAuto                    = "3DAuto";
    public final static String SYSTEM_PROPERTY_3DTo2DSideBySide         = "3DTo2DSideBySide";
    public final static String SYSTEM_PROPERTY_3DTo2DTopBottom          = "3DTo2DTopBottom";
    public final static String SYSTEM_PROPERTY_3DTo2DFramePacking       = "3DTo2DFramePacking";
    public final static String SYSTEM_PROPERTY_3DTo2DAuto                = "3DTo2DAuto";

    /**
     * All four VGA adjustments share the same default, 50.
     */
    public final static int VGA_HORIZONTAL_POS_DEFAULT = 50;
    public final static int VGA_VERTICAL_POS_DEFAULT = 50;
    public final static int VGA_CLOCK_DEFAULT = 50;
    public final static int VGA_PHASE_DEFAULT = 50;
}
