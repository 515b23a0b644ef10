package com.bellatra.tv.tvmanager.tpvtvcimgr;

import android.content.Context;
import android.os.Parcel;

import com.bellatra.tv.tvmanager.TVManager;

import java.util.ArrayList;

public class TpvTvCIMgr extends TVManager {

	private static TpvTvCIMgr instance;
	
	private TpvTvCIMgr(Context context){
            
        }
	
        /**
         * The first call creates the instance. Later calls return it and ignore their context.
         */
        public static TpvTvCIMgr getInstance(Context context) {
            if (instance == null) {
                instance = new TpvTvCIMgr(context);
            } 
            return instance;   
        }

        public void addCIListener(CIListener listener) {
        }

        public void removeCIListener() {
        }

        public ArrayList<TvCIAppAI> getAppInfo() {
            ArrayList<TvCIAppAI> tList = new ArrayList<TvCIAppAI>();
            Parcel reply = Parcel.obtain();
            native_getAppInfo(reply);
            return tList;
        }
        
        /**
         * Each MMI call passes its argument unchanged to the matching native method.
         */
        public void MMI_EnterSelectedApp (int iAppIndex)
        {
            native_MMI_EnterSelectedApp(iAppIndex);
        }

        public void MMI_SendEnqAnsw(String strInput)
        {
            native_MMI_SendEnqAnsw(strInput);
        }

        public void MMI_SendMenuAnsw(int iItemIndex)
        {
            native_MMI_SendMenuAnsw(iItemIndex);
        }

        public void MMI_CloseMenu ()
        {
            native_MMI_CloseMenu();
        }

	public interface CIListener {
	    public void onCIModuleRemove();
            public void onCIModuleInit();
            public void onMMIDisplayList(short isThreaded,String menuTitle,String menuSubTitle,String menuBottom,String[] menuItems,int itemLen);
            public void onMMIDisplayEnq(short isThreaded,String enqStr,int addrStr,boolean isBlind);
            public void onMMIDisplayHide(int iType);
            public void onMMIDisplayInit();
            public void onAMMIReqStart(int manufactCode,short wSlotId,int appDomainLength,String appDomain,int initialObjectLength,String initialObject);
            public void onAMMIFileAcq(int manufactCode,short wSlotId,int ssnb,boolean bEof,int wFileNameLength,String pFileName,int dwFileSize,String pFileData);
            public void onAMMISessionClose(int manufactCode, short wSlotId);
            public void onMMIDisplayEnd();
	}
	
        /**
         * Calling any of these before the library that provides them is loaded throws
         * UnsatisfiedLinkError.
         */
        private native void native_getAppInfo(Parcel reply);
        private native void native_MMI_EnterSelectedApp(int iAppIndex);
        private native void native_MMI_SendEnqAnsw(String strInput);
        private native void native_MMI_SendMenuAnsw(int iItemIndex);
        private native void native_MMI_CloseMenu();
}
