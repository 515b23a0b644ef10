/*
 * Names the live and backup user-settings database files and deletes both so a test starts without
 * them; File.delete just returns false when a file is absent.
 */
package com.bellatra.tv.tvmanager;

import java.io.File;

/** The settings database files the tests start without. */
public class SettingsDatabase {
    public static final File LIVE = new File("/tvdatabase/Database/user_setting.db");
    public static final File BACKUP = new File("/tvdatabase/DatabaseBackup/user_setting.db");

    public static void remove() {
        LIVE.delete();
        BACKUP.delete();
    }
}
