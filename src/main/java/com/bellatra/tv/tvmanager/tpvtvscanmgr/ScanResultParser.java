/*
 * Sorts a Wi-Fi scan result's security into one of four codes, using only its capabilities text.
 */
package com.bellatra.tv.tvmanager.tpvtvscanmgr;

import android.net.wifi.ScanResult;

public class ScanResultParser {

    /**
     * Security of a scan result from its capabilities: 0 open, 1 WEP, 2 PSK, 3 EAP.
     */
    public static int getSecurity(ScanResult result) {
        // The checks run in the order WEP, PSK, EAP, so capabilities that contain both PSK and EAP
        // give 2.
        if (result.capabilities.contains("WEP")) {
            return 1;
        } else if (result.capabilities.contains("PSK")) {
            return 2;
        } else if (result.capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }
}
