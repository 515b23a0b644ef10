package com.bellatra.tv.tvmanager.tpvtvdatabasemgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TpvTvDatabaseFileOperater {

    private static TpvTvDatabaseFileOperater instance= null;

    private String userSettingDBPathAndName = TpvTvDatabaseMgr.DB_PATH;
    private String userSettingDBBackUpPathAndName = "/tvdatabase/DatabaseBackup/user_setting.db";

    /**
     * Lazily created single instance. Both paths are fixed absolute locations.
     */
    public static TpvTvDatabaseFileOperater getInstance(){
        if(instance == null){
            instance = new TpvTvDatabaseFileOperater();
        }
        return instance;
    }

    /*
    *--------------------------------------
    *ONLY restore user_setting.db file to Database folder
    *@returns : true / false
    *---------------------------------------
    */

    public boolean restoreUserSettingDBFile(){
        boolean success_b = false;
        try
        {
            File userSettingDBBackUp = new File(userSettingDBBackUpPathAndName);
            if (userSettingDBBackUp.exists())
            {
                // The copy is written beside the live user_setting.db and replaces it only once
                // complete, so an exception during the loop leaves the live file as it was.
                File userSettingDBCopy = new File(userSettingDBPathAndName + ".tmp");
                try (FileInputStream fis = new FileInputStream(userSettingDBBackUpPathAndName); //open backup file
                     FileOutputStream fos = new FileOutputStream(userSettingDBCopy))  //open dest file
                {
                    byte[] buffer = new byte[1444];
                    int byteread = 0;
                    while ((byteread = fis.read(buffer)) != -1)
                    {
                        fos.write(buffer, 0, byteread); //read and write bytes from backup to dest file
                    }
                }
                if (!userSettingDBCopy.renameTo(new File(userSettingDBPathAndName)))
                    throw new IOException("cannot replace " + userSettingDBPathAndName);
            }
            // Also reached when no backup file exists, so true means nothing failed, not that a
            // file was copied.
            success_b = true;
        }
        catch (Exception e)
        {
            // Any exception while opening, reading or writing ends here and makes the method
            // return false.
            System.out.println("TpvTvDatabaseFileOperater, restore user_setting.db fail!");
            success_b = false;
            e.printStackTrace();
        }
        return success_b;
    }

}
