package com.bellatra.tv.tvmanager.tpvtvcimgr;

public class  TvCIAppAI 
{
   /*   
    *all CI+ application type        
    */
    public final int AI_APPLICATION_TYPE_CA             =1;
    public final int AI_APPLICATION_TYPE_EPD            =2;
    public final int AI_APPLICATION_TYPE_SU             =3;
    public final int AI_APPLICATION_TYPE_NI             =4;
    public final int AI_APPLICATION_TYPE_AA             =5;
    public final int AI_APPLICATION_TYPE_UNCLASSIFIED   =6;
    
    public short     wSlotId;       // PC card slot ID
    public char      appType;       // application type of the CI+ profile
    public short     manufactCode;  // application manufacturer code of the CI+ profile
    public short     appManufact;   // manufacturer code of the CI+ profile
    public char      menuLen;       // length of the menu text
    public String    menuText;      // menu text
    public char      tcid;          // transport connection ID
    public short     ssnb;          // session ID

}
