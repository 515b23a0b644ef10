/*
 * Holds the enums that scan callers pass to TvScanManager, which exchanges them as ordinals.
 */
package com.bellatra.tv.tvmanager;

/**
 * Scan settings shared by the scan callers and TvScanManager.
 */
public class TvInterface {

    /** TvScanManager sends and reads these by ordinal, 0 to 3 in this order. */
    public static enum ScanConfig {
        SCAN_DIGITAL,
        SCAN_ANALOG,
        SCAN_DIGITAL_ANALOG,
        INVALID
    }

    /** A digital auto scan runs only in E_SCAN_REINSTALL; mode 1, the other mode, skips the preset step. */
    public static enum EN_SCAN_MODE {
        /**
         * Ordinal 0, the value Example passes as the mode for both of its auto scans.
         */
        E_SCAN_REINSTALL,
        E_SCAN_UPDATE
    }
}
