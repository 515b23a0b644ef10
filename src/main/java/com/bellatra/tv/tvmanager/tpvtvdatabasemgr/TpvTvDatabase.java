/*
 * Holds plain records with public fields, plus their enums, for TpvTvDatabaseMgr to store. That
 * manager maps each record class to a table of the same simple name and each public non-array
 * field to a column of the same name, so renaming a class or field breaks the match with tables
 * already on disk. Enum fields are stored as their ordinals, so inserting or reordering constants
 * changes what stored rows mean.
 */
package com.bellatra.tv.tvmanager.tpvtvdatabasemgr;

/**
 * Records of the settings database user_setting.db and the enums they use. Each enum keeps the
 * order its callers index it by, since the database stores and the managers return ordinals.
 */
public class TpvTvDatabase {

    /** Same order as TVGeneralDefs.PICTURE_MODE_*. */
    public static enum EN_MS_PICTURE {
        /**
         * Seven modes, ordinals 0 to 6. These are the row _id values of the T_MS_PICTURE table and
         * the row indexes of PICTURE_MODE_DEFAULTS.
         */
        PICTURE_PERSONAL, PICTURE_VIVID, PICTURE_NATURAL, PICTURE_STANDARD, PICTURE_CINEMA, PICTURE_PHOTO,
        PICTURE_ENERGY_SAVING
    }

    /** Same order as TVGeneralDefs.SOUND_MODE_*. */
    public static enum EN_SOUND_MODE {
        /**
         * Seven modes, ordinals 0 to 6, which are also the row _id values of the SoundModeSeting
         * table.
         */
        SOUND_MODE_STANDARD, SOUND_MODE_NEWS, SOUND_MODE_CINEMA, SOUND_MODE_GAME, SOUND_MODE_DRAMA, SOUND_MODE_SPORTS,
        SOUND_MODE_PERSONAL
    }

    /** Same order as TVGeneralDefs.COLOR_TEMP_*. */
    public static enum EN_MS_COLOR_TEMP {
        /**
         * Four constants; this count sets how many T_MS_NR_MODE rows a new file gets and how many
         * queryVideoSetting reads.
         */
        MS_COLOR_TEMP_COOL, MS_COLOR_TEMP_NATURE, MS_COLOR_TEMP_WARM, MS_COLOR_TEMP_USER
    }

    /** Same order as TVGeneralDefs.PDIF_MODE_*. */
    public static enum EN_SPDIF_MODE {
        /**
         * Three constants, ordinals 0 to 2.
         */
        MS_SPDIF_MODE_OFF, MS_SPDIF_MODE_PCM, MS_SPDIF_MODE_RAW
    }

    /** Same order as TVGeneralDefs.E_AR_*. */
    public static enum MAPI_VIDEO_ARC_Type {
        /**
         * Twenty-two constants; a new file stores E_AR_DEFAULT, ordinal 0, in enARCType.
         */
        E_AR_DEFAULT, E_AR_16x9, E_AR_4x3, E_AR_AUTO, E_AR_Panorama, E_AR_JustScan, E_AR_Zoom1, E_AR_Zoom2,
        E_AR_14x9, E_AR_DotByDot, E_AR_Subtitle, E_AR_Movie, E_AR_Personal, E_AR_4x3_PanScan, E_AR_4x3_LetterBox,
        E_AR_16x9_PillarBox, E_AR_16x9_PanScan, E_AR_4x3_Combind, E_AR_16x9_Combind, E_AR_Zoom_2x, E_AR_Zoom_3x,
        E_AR_Zoom_4x
    }

    /**
     * Stored in T_MS_PICTURE.eAutoBrightnessSensor; default pictures use MS_OFF, ordinal 0.
     */
    public static enum EN_MS_PIC_ADV {
        MS_OFF, MS_LOW
    }

    /**
     * A new file stores MS_MPEG_NR_MIDDLE, ordinal 2, in every T_MS_NR_MODE row.
     */
    public static enum EN_MS_MPEG_NR {
        MS_MPEG_NR_OFF, MS_MPEG_NR_LOW, MS_MPEG_NR_MIDDLE, MS_MPEG_NR_HIGH
    }

    public static enum EN_MS_VIDEOITEM {
        MS_VIDEOITEM_BRIGHTNESS, MS_VIDEOITEM_CONTRAST, MS_VIDEOITEM_SATURATION, MS_VIDEOITEM_SHARPNESS,
        MS_VIDEOITEM_HUE, MS_VIDEOITEM_BACKLIGHT, MS_VIDEOITEM_DYNAMIC_BACKLIGHT, MS_VIDEOITEM_DYNAMIC_CONTRAST,
        MS_VIDEOITEM_PERFECT_CLEAR, MS_VIDEOITEM_GAMMA, MS_VIDEOITEM_LIGHT_SENSOR, MS_VIDEOITEM_NATURAL_MOTION,
        MS_VIDEOITEM_100HZ_CLEAR_LCD
    }

    /**
     * E_OFF is ordinal 0 and E_ON is ordinal 1, so the stored value matches the 0 and 1 that the
     * int flags use.
     */
    public static enum EN_ON_OFF {
        E_OFF, E_ON
    }

    /** Same order as TVGeneralDefs.ThreeD_Video_3DTO2D_* up to FRAME_PACKING. */
    public static enum EN_ThreeD_Video_3DTO2D {
        DB_ThreeD_Video_3DTO2D_NONE, DB_ThreeD_Video_3DTO2D_SIDE_BY_SIDE, DB_ThreeD_Video_3DTO2D_TOP_BOTTOM,
        DB_ThreeD_Video_3DTO2D_FRAME_PACKING
    }

    /**
     * Five levels stored as 0 to 4; a new file stores LEVEL_2 as 2.
     */
    public static enum EN_ThreeD_Video_3DDEPTH {
        DB_ThreeD_Video_3DDEPTH_LEVEL_0, DB_ThreeD_Video_3DDEPTH_LEVEL_1, DB_ThreeD_Video_3DDEPTH_LEVEL_2,
        DB_ThreeD_Video_3DDEPTH_LEVEL_3, DB_ThreeD_Video_3DDEPTH_LEVEL_4
    }

    /**
     * Five levels stored as 0 to 4; a new file stores LEVEL_2 as 2.
     */
    public static enum EN_ThreeD_Video_3DOFFSET {
        DB_ThreeD_Video_3DOFFSET_LEVEL_0, DB_ThreeD_Video_3DOFFSET_LEVEL_1, DB_ThreeD_Video_3DOFFSET_LEVEL_2,
        DB_ThreeD_Video_3DOFFSET_LEVEL_3, DB_ThreeD_Video_3DOFFSET_LEVEL_4
    }

    /**
     * A new file stores NOTEXCHANGE, ordinal 0.
     */
    public static enum EN_ThreeD_Video_LRVIEWSWITCH {
        DB_ThreeD_Video_LRVIEWSWITCH_NOTEXCHANGE, DB_ThreeD_Video_LRVIEWSWITCH_EXCHANGE
    }

    /**
     * Row _id 0 of table MS_USER_SYSTEM_SETTING. tvName is its only TEXT column and every other
     * field is INTEGER. A new file sets bHdmiCecRc, bVolumeBarVisible and bHdmiEdidVersion to 1,
     * both EN_ON_OFF fields to E_ON, tvName to TV and uAutoSwitchOff to 240; every other int is 0.
     */
    public static class MS_USER_SYSTEM_SETTING {
        public int bGestureControl;
        public int bGestureList;
        public int bGestureInit;
        public int bFreezeControl;
        public int bVoiceControl;
        public int bVoiceList;
        public EN_ON_OFF myRemote;
        public EN_ON_OFF wifiMirrcast;
        public String tvName;
        public int bVoicePrompt;
        public int bCurTvServiceType;
        public int bDlnaDmr;
        public int bDlnaDmp;
        public int bDlnaDms;
        public int uAutoSwitchOff;
        public int uSleepTimer;
        public int u8Gamma;
        public int bScreenEdge;
        public int bHdmiCecRc;
        public int bVolumeBarVisible;
        public int bTvMount;
        public int bSleepDetection;
        public int bHdmiArc;
        public int bHdmiEdidVersion;
    }

    /**
     * A single row whose boolean is stored as 1 or 0; a new file stores false.
     */
    public static class FactoryBurnIn {
        public boolean bBurnIn;
    }

    /**
     * Row _id 0. Volume is read back with getShort, so it keeps short range. A new file stores
     * volume 30 with both sound modes set to STANDARD, and bNoneIMusic set to false.
     */
    public static class MS_USER_SOUND_SETTING {
        public short Volume;
        public EN_SOUND_MODE SoundMode;
        public boolean bNoneIMusic;
        public EN_SOUND_MODE PreKtvSoundMode;
    }

    /** The settings of one sound mode. Nothing reads a field of it yet, so it holds none. */
    public static class SoundModeSeting {
    }

    /**
     * One row per picture mode, with _id equal to the EN_MS_PICTURE ordinal. New rows take their
     * six levels from PICTURE_MODE_DEFAULTS, set ePerfectClear and eDynamicContrast to 1, and
     * leave eGamma and eDynamicBacklight at 0.
     */
    public static class T_MS_PICTURE {
        public short backlight;
        public short contrast;
        public short brightness;
        public short saturation;
        public short sharpness;
        public short hue;
        public short eGamma;
        public short ePerfectClear;
        public short eDynamicContrast;
        public short eDynamicBacklight;
        public EN_MS_PIC_ADV eAutoBrightnessSensor;
        public EN_MS_COLOR_TEMP eColorTemp;
    }

    /**
     * Four rows, with _id equal to the EN_MS_COLOR_TEMP ordinal.
     */
    public static class T_MS_NR_MODE {
        public EN_MS_MPEG_NR eMPEG_NR;
    }

    /**
     * Its table holds only ePicture and enARCType in row 0. The two arrays are not columns;
     * queryVideoSetting fills them from the T_MS_PICTURE and T_MS_NR_MODE tables, and
     * updateVideoSetting writes them back there.
     */
    public static class T_MS_VIDEO {
        public EN_MS_PICTURE ePicture;
        /** One entry per picture mode, indexed by EN_MS_PICTURE ordinal. */
        public T_MS_PICTURE[] astPicture;
        /** One entry per colour temperature, indexed by EN_MS_COLOR_TEMP ordinal. */
        public T_MS_NR_MODE[] eNRMode;
        public MAPI_VIDEO_ARC_Type enARCType;
    }

    /**
     * A single row, _id 0, with four enum columns.
     */
    public static class ThreeD_Video_MODE {
        public EN_ThreeD_Video_3DDEPTH eThreeDVideo3DDepth;
        public EN_ThreeD_Video_3DOFFSET eThreeDVideo3DOffset;
        public EN_ThreeD_Video_3DTO2D eThreeDVideo3DTo2D;
        public EN_ThreeD_Video_LRVIEWSWITCH eThreeDVideoLRViewSwitch;
    }

    public static class T_MS_COLOR_TEMPEX {
    }

    /**
     * Gains and offsets for red, green and blue; the constructor takes the three gains first, then
     * the three offsets.
     */
    public static class T_MS_COLOR_TEMPEX_DATA {
        public int redgain;
        public int greengain;
        public int bluegain;
        public int redoffset;
        public int greenoffset;
        public int blueoffset;

        public T_MS_COLOR_TEMPEX_DATA(int redgain, int greengain, int bluegain, int redoffset, int greenoffset,
                int blueoffset) {
            this.redgain = redgain;
            this.greengain = greengain;
            this.bluegain = bluegain;
            this.redoffset = redoffset;
            this.greenoffset = greenoffset;
            this.blueoffset = blueoffset;
        }
    }
}
