package com.bellatra.tv.tvmanager;

/// TPVTV scan parameter structures
public class TVScanParam {
	/**
	 * Holds one of the DemodMode_ values from TVGeneralDefs.
	 */
	public int demod; ///< scan demodulator type EnumDemodMode
	public boolean bEncryptSave;///<flag for save encrypted or not

	public int iDirection; ///< scan direction
	public int iStartFreq; ///< start frequency
	public int iEndFreq; ///< end frequency
	public int iNetworkId; /// network id for NIT search
	/**
	 * Nothing in this class creates the per-standard blocks, so each stays null until the caller
	 * assigns it.
	 */
	public Analog   analog;
	public DTMB    dtmb;
	public DVB_T    dvbt;
	public DVB_C    dvbc;
	public DVB_S    dvbs;
	public ISDB_T 	isdbt;
	public ATSC_AIR atsc_air;
	public ATSC_CABLE atsc_cable;

	public static class Analog{
		public int startFreq; /// < start freq
		public int endFreq; /// < end freq
	}
	public static class DTMB {
		public short iChNo;
        public int iFreq; ///< channel frequency
        public int iBandWidth; ///< bandwidth
	}
	public static class DVB_T {
		public String sCountry; ///< country
		public int iFreq;   ///< channel frequency
		public int iBandWidth; ///< bandwidth
		public int iCarrierOffset;
		public int iChNo;
	}
	public static class DVB_C {
		public int iFreq;   ///< channel frequency
		public int iSymRate; ///< DVB-C only
		public int iCarrierOffset; ///< DVB-C only
        public int iModulation; ///< DVB-C only
        public String sCountry;
        public int iSearchType;

	}
	public static class DVB_S {
		public int iFreq; ///< channel frequency
		public int iSymRate; ///< DVB-S only
        public int iSatId;///< satellite position
        public int iV_H;
	}
	/**
	 * This block and the two below have no fields, so they carry no parameters.
	 */
	public static class ATSC_AIR {
	}

	public static class ATSC_CABLE{
	}
	public static class ISDB_T {
	}
}
