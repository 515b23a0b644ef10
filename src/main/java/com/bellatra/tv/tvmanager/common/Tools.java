/*
 * A static string helper used when building Wi-Fi configuration values.
 */
package com.bellatra.tv.tvmanager.common;

public class Tools {

    /** Puts s in double quotes, the form Wi-Fi configurations keep SSIDs in. */
    public static String convertToQuotedString(String s) {
        return "\"" + s + "\"";
    }
}
