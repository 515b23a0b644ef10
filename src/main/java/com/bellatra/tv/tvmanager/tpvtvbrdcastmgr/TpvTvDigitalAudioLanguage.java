package com.bellatra.tv.tvmanager.tpvtvbrdcastmgr;

/**
 * The class TpvTvDigitalAudioLanguage.
 */
public class TpvTvDigitalAudioLanguage {
    
    /**
     * The index.
     */
    public int index;
    
    /**
     * The languagecode.
     */
    public int languagecode;
    
    /**
     * The audio format.
     */
    public int audioFormat;
    
    /**
     * The language type.
     */
    public int languageType;
}
