/*
 * A plain holder of public fields for scan progress, scan stage and per-kind program counts.
 */
package com.bellatra.tv.tvmanager;

public class TVScanProgress {
    public int iProgress; ///< scan progress
    public int scanStage;
    public int iAnalogNum;
    public int iDTVTVNum;
    public int iDTVRadioNum;
    public int iDTVDataNum;
}
