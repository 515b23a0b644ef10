/*
 * Each public query or update opens the file, reads or writes rows by reflecting over a record's
 * public fields, and closes the file again. Calls that touch several tables, such as
 * queryVideoSetting, share one open file across all their reads. Rows are keyed by _id: single
 * records use 0, and per-mode tables use the mode's enum ordinal. The query and update pairs read
 * and write the same row, so a value written is what the next query returns.
 */
package com.bellatra.tv.tvmanager.tpvtvdatabasemgr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the TpvTvDatabase records in user_setting.db, the file that
 * TpvTvDatabaseFileOperater restores from its backup. Each record has a table named after it whose
 * columns are the record's public fields; enums are stored as ordinals. A new file gets every table
 * with its default rows. The file is opened for each call, so a restored file is read at once.
 */
public class TpvTvDatabaseMgr {

    /**
     * An absolute path; open creates its parent directories before opening it.
     */
    static final String DB_PATH = "/tvdatabase/Database/user_setting.db";

    private static final String TV_NAME_DEFAULT = "TV";
    private static final short VOLUME_DEFAULT = 30;
    /**
     * The uAutoSwitchOff value of a new file's system row.
     */
    private static final int AUTO_SWITCH_OFF_DEFAULT = 240;
    /** backlight, contrast, brightness, saturation, sharpness, hue of each picture mode, in EN_MS_PICTURE order. */
    private static final short[][] PICTURE_MODE_DEFAULTS = {
            {80, 50, 50, 50, 50, 50}, {100, 60, 55, 60, 60, 50}, {70, 50, 50, 50, 50, 50}, {80, 50, 50, 50, 50, 50},
            {60, 45, 48, 45, 40, 50}, {70, 50, 50, 50, 50, 50}, {40, 45, 45, 45, 45, 50}};

    /**
     * The instance shared by every caller of getInstance.
     */
    private static TpvTvDatabaseMgr instance = null;

    /**
     * Creates the instance on the first call. The context is never used, because the manager needs
     * only DB_PATH.
     */
    public static TpvTvDatabaseMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TpvTvDatabaseMgr();
        }
        return instance;
    }

    private TpvTvDatabaseMgr() {
    }

    public TpvTvDatabase.MS_USER_SYSTEM_SETTING queryUserSysSetting() {
        return query(new TpvTvDatabase.MS_USER_SYSTEM_SETTING(), 0);
    }

    /**
     * Writes every public field over row 0, including fields the caller left unset. It returns
     * false if that row is missing and never inserts one.
     */
    public boolean updateUserSysSetting(TpvTvDatabase.MS_USER_SYSTEM_SETTING setting) {
        return update(setting, 0);
    }

    public TpvTvDatabase.FactoryBurnIn queryFactoryBurnIn() {
        return query(new TpvTvDatabase.FactoryBurnIn(), 0);
    }

    public boolean updateBurnIn(TpvTvDatabase.FactoryBurnIn burnIn) {
        return update(burnIn, 0);
    }

    public TpvTvDatabase.MS_USER_SOUND_SETTING querySoundSetting() {
        return query(new TpvTvDatabase.MS_USER_SOUND_SETTING(), 0);
    }

    public boolean updateSoundSetting(TpvTvDatabase.MS_USER_SOUND_SETTING setting) {
        return update(setting, 0);
    }

    /** Puts the sound setting row back to its defaults. */
    public boolean initVarSound() {
        // Overwrites row 0 with volume 30 and STANDARD modes. It returns false only if row 0 no
        // longer exists.
        return update(defaultSoundSetting(), 0);
    }

    /** One entry per sound mode, in EN_SOUND_MODE order. */
    public TpvTvDatabase.SoundModeSeting[] querySoundModeSettings() {
        // Seven entries, filled from rows _id 0 to 6 through a single open file.
        TpvTvDatabase.SoundModeSeting[] settings = new TpvTvDatabase.SoundModeSeting[TpvTvDatabase.EN_SOUND_MODE.values().length];
        SQLiteDatabase db = open();
        try {
            for (int i = 0; i < settings.length; i++) {
                settings[i] = read(db, new TpvTvDatabase.SoundModeSeting(), i);
            }
        } finally {
            // The file is closed in finally, so it also closes when a read throws.
            db.close();
        }
        return settings;
    }

    /** The default settings of the given sound mode. */
    public TpvTvDatabase.SoundModeSeting getSoundMode(TpvTvDatabase.EN_SOUND_MODE mode) {
        // Returns a new empty record whatever the mode is; createTables seeds every sound-mode row
        // from this result.
        return new TpvTvDatabase.SoundModeSeting();
    }

    public boolean updateSoundModeSetting(TpvTvDatabase.SoundModeSeting setting, int index) {
        // index is the EN_SOUND_MODE ordinal used as _id; an index with no row gives false.
        return update(setting, index);
    }

    /** The default picture values of the given mode; the defaults are the same for every source type. */
    public TpvTvDatabase.T_MS_PICTURE queryDefaultPicModeSetting(int sourceType, TpvTvDatabase.EN_MS_PICTURE mode) {
        // Picks the row by ordinal. For example, PICTURE_CINEMA, ordinal 4, gives backlight 60,
        // contrast 45, brightness 48, saturation 45, sharpness 40 and hue 50. sourceType is not
        // read.
        short[] values = PICTURE_MODE_DEFAULTS[mode.ordinal()];
        TpvTvDatabase.T_MS_PICTURE picture = new TpvTvDatabase.T_MS_PICTURE();
        picture.backlight = values[0];
        picture.contrast = values[1];
        picture.brightness = values[2];
        picture.saturation = values[3];
        picture.sharpness = values[4];
        picture.hue = values[5];
        // Perfect clear and dynamic contrast are set to 1, while eGamma and eDynamicBacklight stay
        // 0.
        picture.ePerfectClear = 1;
        picture.eDynamicContrast = 1;
        picture.eAutoBrightnessSensor = TpvTvDatabase.EN_MS_PIC_ADV.MS_OFF;
        picture.eColorTemp = TpvTvDatabase.EN_MS_COLOR_TEMP.MS_COLOR_TEMP_NATURE;
        return picture;
    }

    public TpvTvDatabase.T_MS_VIDEO queryVideoSetting() {
        SQLiteDatabase db = open();
        try {
            // Row 0 supplies only ePicture and enARCType, because columns skips the array fields;
            // the arrays are built next.
            TpvTvDatabase.T_MS_VIDEO video = read(db, new TpvTvDatabase.T_MS_VIDEO(), 0);
            // Seven pictures, each read from the row whose _id equals its array index.
            video.astPicture = new TpvTvDatabase.T_MS_PICTURE[TpvTvDatabase.EN_MS_PICTURE.values().length];
            for (int i = 0; i < video.astPicture.length; i++) {
                video.astPicture[i] = read(db, new TpvTvDatabase.T_MS_PICTURE(), i);
            }
            // The NR rows are counted and indexed by EN_MS_COLOR_TEMP rather than by picture mode,
            // which gives four.
            video.eNRMode = new TpvTvDatabase.T_MS_NR_MODE[TpvTvDatabase.EN_MS_COLOR_TEMP.values().length];
            for (int i = 0; i < video.eNRMode.length; i++) {
                video.eNRMode[i] = read(db, new TpvTvDatabase.T_MS_NR_MODE(), i);
            }
            return video;
        } finally {
            db.close();
        }
    }

    /** Writes the video record back to the tables queryVideoSetting reads it from. */
    public boolean updateVideoSetting(TpvTvDatabase.T_MS_VIDEO video) {
        SQLiteDatabase db = open();
        try {
            // Both arrays must be non-null, as they are in a record from queryVideoSetting; a null
            // array throws in the loops after row 0 has already been written.
            boolean updated = write(db, video, 0);
            for (int i = 0; i < video.astPicture.length; i++) {
                // &= does not short-circuit, so every row is written even after one returns false.
                // The result is true only when all twelve rows existed.
                updated &= write(db, video.astPicture[i], i);
            }
            for (int i = 0; i < video.eNRMode.length; i++) {
                updated &= write(db, video.eNRMode[i], i);
            }
            return updated;
        } finally {
            db.close();
        }
    }

    public TpvTvDatabase.ThreeD_Video_MODE queryThreeDVideoMode() {
        // A single row, _id 0.
        return query(new TpvTvDatabase.ThreeD_Video_MODE(), 0);
    }

    /**
     * Fields not set here keep Java defaults, so every other int flag is stored as 0.
     */
    private static TpvTvDatabase.MS_USER_SYSTEM_SETTING defaultUserSysSetting() {
        TpvTvDatabase.MS_USER_SYSTEM_SETTING setting = new TpvTvDatabase.MS_USER_SYSTEM_SETTING();
        setting.myRemote = TpvTvDatabase.EN_ON_OFF.E_ON;
        setting.wifiMirrcast = TpvTvDatabase.EN_ON_OFF.E_ON;
        setting.tvName = TV_NAME_DEFAULT;
        setting.uAutoSwitchOff = AUTO_SWITCH_OFF_DEFAULT;
        setting.bHdmiCecRc = 1;
        setting.bVolumeBarVisible = 1;
        setting.bHdmiEdidVersion = 1;
        return setting;
    }

    /**
     * bNoneIMusic stays false and is stored as 0.
     */
    private static TpvTvDatabase.MS_USER_SOUND_SETTING defaultSoundSetting() {
        TpvTvDatabase.MS_USER_SOUND_SETTING setting = new TpvTvDatabase.MS_USER_SOUND_SETTING();
        setting.Volume = VOLUME_DEFAULT;
        setting.SoundMode = TpvTvDatabase.EN_SOUND_MODE.SOUND_MODE_STANDARD;
        setting.PreKtvSoundMode = TpvTvDatabase.EN_SOUND_MODE.SOUND_MODE_STANDARD;
        return setting;
    }

    /** Opens the file; a new one (version 0) first gets its tables and default rows. */
    private SQLiteDatabase open() {
        // openOrCreateDatabase creates the file but not missing directories, so these are made
        // first.
        new File(DB_PATH).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);
        // A user version of 0 marks a file without tables. Setting it to 1 afterwards means later
        // opens skip table building.
        if (db.getVersion() == 0) {
            // This does not run in a transaction. If it throws partway, the version stays 0 and
            // the next open repeats it; finished tables are skipped, because of IF NOT EXISTS and
            // the empty-table check.
            createTables(db);
            db.setVersion(1);
        }
        return db;
    }

    private void createTables(SQLiteDatabase db) {
        // Each single-row table gets its one row at _id 0.
        createTable(db, defaultUserSysSetting());
        createTable(db, new TpvTvDatabase.FactoryBurnIn());
        createTable(db, defaultSoundSetting());
        TpvTvDatabase.SoundModeSeting[] soundModes = new TpvTvDatabase.SoundModeSeting[TpvTvDatabase.EN_SOUND_MODE.values().length];
        for (int i = 0; i < soundModes.length; i++) {
            soundModes[i] = getSoundMode(TpvTvDatabase.EN_SOUND_MODE.values()[i]);
        }
        // The cast hands the array over as the row list itself, so the seven modes land at _id 0
        // to 6.
        createTable(db, (Object[]) soundModes);
        TpvTvDatabase.T_MS_VIDEO video = new TpvTvDatabase.T_MS_VIDEO();
        video.ePicture = TpvTvDatabase.EN_MS_PICTURE.PICTURE_STANDARD;
        video.enARCType = TpvTvDatabase.MAPI_VIDEO_ARC_Type.E_AR_DEFAULT;
        createTable(db, video);
        TpvTvDatabase.T_MS_PICTURE[] pictures = new TpvTvDatabase.T_MS_PICTURE[TpvTvDatabase.EN_MS_PICTURE.values().length];
        for (int i = 0; i < pictures.length; i++) {
            // The 0 passed as source type makes no difference, because the defaults ignore it.
            pictures[i] = queryDefaultPicModeSetting(0, TpvTvDatabase.EN_MS_PICTURE.values()[i]);
        }
        createTable(db, (Object[]) pictures);
        TpvTvDatabase.T_MS_NR_MODE[] nrModes = new TpvTvDatabase.T_MS_NR_MODE[TpvTvDatabase.EN_MS_COLOR_TEMP.values().length];
        for (int i = 0; i < nrModes.length; i++) {
            nrModes[i] = new TpvTvDatabase.T_MS_NR_MODE();
            // All four rows store ordinal 2.
            nrModes[i].eMPEG_NR = TpvTvDatabase.EN_MS_MPEG_NR.MS_MPEG_NR_MIDDLE;
        }
        createTable(db, (Object[]) nrModes);
        TpvTvDatabase.ThreeD_Video_MODE threeD = new TpvTvDatabase.ThreeD_Video_MODE();
        // Both depth and offset store ordinal 2, with 3D-to-2D NONE and no left/right swap stored
        // as 0.
        threeD.eThreeDVideo3DDepth = TpvTvDatabase.EN_ThreeD_Video_3DDEPTH.DB_ThreeD_Video_3DDEPTH_LEVEL_2;
        threeD.eThreeDVideo3DOffset = TpvTvDatabase.EN_ThreeD_Video_3DOFFSET.DB_ThreeD_Video_3DOFFSET_LEVEL_2;
        threeD.eThreeDVideo3DTo2D = TpvTvDatabase.EN_ThreeD_Video_3DTO2D.DB_ThreeD_Video_3DTO2D_NONE;
        threeD.eThreeDVideoLRViewSwitch = TpvTvDatabase.EN_ThreeD_Video_LRVIEWSWITCH.DB_ThreeD_Video_LRVIEWSWITCH_NOTEXCHANGE;
        createTable(db, threeD);
    }

    /** Creates the table of the rows' record type when it is missing, holding the rows under _id 0, 1, ... */
    private static void createTable(SQLiteDatabase db, Object... rows) {
        // The table name comes from the first row's simple class name, so rows must be non-empty
        // and share one class. For example, FactoryBurnIn gives CREATE TABLE IF NOT EXISTS
        // FactoryBurnIn (_id INTEGER PRIMARY KEY, bBurnIn INTEGER).
        String table = rows[0].getClass().getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY");
        for (Field field : columns(rows[0])) {
            // Only String fields become TEXT columns; boolean, short, int and enum fields all
            // become INTEGER.
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        // Rows are inserted only into an empty table, so existing rows survive. An existing table
        // also keeps its old columns, and a field added later has no column, which makes
        // getColumnIndexOrThrow in read throw.
        if (DatabaseUtils.queryNumEntries(db, table) == 0) {
            for (int id = 0; id < rows.length; id++) {
                ContentValues values = toValues(rows[id]);
                // The _id is set explicitly to the row's index, which is the key that read and
                // write look up.
                values.put("_id", id);
                db.insert(table, null, values);
            }
        }
    }

    private <T> T query(T record, int id) {
        SQLiteDatabase db = open();
        try {
            return read(db, record, id);
        } finally {
            db.close();
        }
    }

    /** Fills record from its table's row id. */
    private static <T> T read(SQLiteDatabase db, T record, int id) {
        // The table is the record's simple class name, and the _id is passed as a bound argument.
        Cursor cursor = db.query(record.getClass().getSimpleName(), null, "_id = ?",
                new String[] {String.valueOf(id)}, null, null, null);
        try {
            // If no row has this id, the cursor stays before the first row and the getters below
            // throw CursorIndexOutOfBoundsException.
            cursor.moveToFirst();
            for (Field field : columns(record)) {
                int column = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(record, cursor.getString(column));
                } else if (type == boolean.class) {
                    // Any non-zero value reads as true, mirroring the 1 and 0 that toValues
                    // writes.
                    field.setBoolean(record, cursor.getInt(column) != 0);
                } else if (type == short.class) {
                    field.setShort(record, cursor.getShort(column));
                } else if (type.isEnum()) {
                    // The stored ordinal indexes the enum's constants; for example, 2 in eMPEG_NR
                    // gives MS_MPEG_NR_MIDDLE. An ordinal past the last constant throws
                    // ArrayIndexOutOfBoundsException.
                    field.set(record, type.getEnumConstants()[cursor.getInt(column)]);
                } else {
                    // Every remaining field type in these records is int.
                    field.setInt(record, cursor.getInt(column));
                }
            }
            return record;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    private boolean update(Object record, int id) {
        SQLiteDatabase db = open();
        try {
            return write(db, record, id);
        } finally {
            db.close();
        }
    }

    /** Writes record over its table's row id; true when the row was there. */
    private static boolean write(SQLiteDatabase db, Object record, int id) {
        ContentValues values = toValues(record);
        // _id is written too, but with the same value as the where clause, so the row keeps its
        // key.
        values.put("_id", id);
        // update returns the number of rows changed. Exactly one means row id existed; a missing
        // row is not created.
        return db.update(record.getClass().getSimpleName(), values, "_id = ?", new String[] {String.valueOf(id)}) == 1;
    }

    private static ContentValues toValues(Object record) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(record)) {
                Object value = field.get(record);
                if (value instanceof Enum) {
                    // Enums are stored as their ordinal, which read turns back into a constant.
                    values.put(field.getName(), ((Enum<?>) value).ordinal());
                } else if (value instanceof Boolean) {
                    // true is stored as 1 and false as 0.
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    // short and int fields both go in through intValue.
                    values.put(field.getName(), ((Number) value).intValue());
                } else {
                    // This branch takes String values and also any null field, including an unset
                    // enum, which is stored as NULL.
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The record's stored fields: its public instance fields that are not arrays. */
    private static List<Field> columns(Object record) {
        List<Field> fields = new ArrayList<Field>();
        // getFields returns public fields, inherited ones included. Their order does not matter,
        // because columns are matched by name.
        for (Field field : record.getClass().getFields()) {
            // Static fields are skipped, and so are arrays, which is how T_MS_VIDEO's per-mode
            // arrays stay out of its table.
            if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isArray()) {
                fields.add(field);
            }
        }
        return fields;
    }
}
