/*
 * Lazily created singleton that links Java callers to a native CI module layer. It holds at most
 * one CIListener, decodes the module's application list from a Parcel the native side fills, and
 * passes MMI user actions (enter an application, answer an enquiry, pick a menu item, close the
 * menu) straight to native methods without checking them.
 */
package com.bellatra.tv.tvmanager.tpvtvcimgr;

import android.content.Context;
import android.os.Parcel;

import com.bellatra.tv.tvmanager.TVManager;

import java.util.ArrayList;

public class TpvTvCIMgr extends TVManager {

	private static TpvTvCIMgr instance;
	/** The listener the module's native layer tells of its events. */
	private CIListener mCIListener;
	
	private TpvTvCIMgr(Context context){
            
        }
	
        /**
         * Only the first call builds the instance; the context of later calls is ignored, and the
         * constructor does not keep it either.
         */
        public static TpvTvCIMgr getInstance(Context context) {
            if (instance == null) {
                instance = new TpvTvCIMgr(context);
            } 
            return instance;   
        }

        /**
         * Replaces any listener set before, since only one is held at a time.
         */
        public void addCIListener(CIListener listener) {
            mCIListener = listener;
        }

        /**
         * Clears whichever listener is registered; no argument is needed because at most one is
         * held.
         */
        public void removeCIListener() {
            mCIListener = null;
        }

        public ArrayList<TvCIAppAI> getAppInfo() {
            ArrayList<TvCIAppAI> tList = new ArrayList<TvCIAppAI>();
            Parcel reply = Parcel.obtain();
            // The native side writes into reply. setDataPosition(0) then rewinds it, because reads
            // start at the current position and would otherwise begin after the written data.
            native_getAppInfo(reply);
            reply.setDataPosition(0);
            // reply: the count, then each application's fields in TvCIAppAI's order, menuText a string, the rest ints
            for (int i = reply.readInt(); i > 0; i--) {
                TvCIAppAI app = new TvCIAppAI();
                // Each narrowing cast keeps only the low 16 bits: a slot value of 70000 becomes
                // (short) 4464, and the char casts read those bits as unsigned.
                app.wSlotId = (short) reply.readInt();
                app.appType = (char) reply.readInt();
                app.manufactCode = (short) reply.readInt();
                app.appManufact = (short) reply.readInt();
                app.menuLen = (char) reply.readInt();
                app.menuText = reply.readString();
                app.tcid = (char) reply.readInt();
                app.ssnb = (short) reply.readInt();
                tList.add(app);
            }
            // Returns the parcel to the pool; reply must not be touched after this.
            reply.recycle();
            return tList;
        }
        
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
         * Bodies come from a native library; calling one with no bound implementation throws
         * UnsatisfiedLinkError.
         */
        private native void native_getAppInfo(Parcel reply);
        private native void native_MMI_EnterSelectedApp(int iAppIndex);
        private native void native_MMI_SendEnqAnsw(String strInput);
        private native void native_MMI_SendMenuAnsw(int iItemIndex);
        private native void native_MMI_CloseMenu();
}
