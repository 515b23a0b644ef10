package com.bellatra.tv.tvmanager.tpvtvbrdcastmgr;

import android.content.Context;
import android.util.Log;

import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.network.service.EnSubtitleType;
import com.hisilicon.dtv.network.service.SubtitleComponent;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;
import com.bellatra.tv.tvmanager.TVManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton subtitle manager. initDTV must run before enableSubtitle, disableSubtitle,
 * getSubtitleLangList, getSubtitleNumber or isSubtOn, because they use mPlayer and mSubtitleList
 * without checking for null.
 */
public class TpvTvSubtitleMgr extends TVManager {

    private static TpvTvSubtitleMgr instance;

    /**
     * Positions in this list are the indexes used by enableSubtitle, getSubtitleLangList and
     * getCurSubtitleLangIndex.
     */
    private List<SubtitleComponent> mSubtitleList = null;
    private Player mPlayer = null;
    private DTV mDtv = null;

    private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";

    
    private Channel mCurChannel = null;
    private static final String OFF_STATUS = "off";
    private SubtitleComponent mCurSubtInfo = null;


    private TpvTvSubtitleMgr(Context context) {

        Log.i("subtdbg", "sub title add end...");

    }
    
    /**
     * Reads the channel, selection and subtitle list only when called, so a later channel change
     * shows up only after calling it again.
     */
    public void initDTV(){
        mDtv = DTV.getInstance(DTV_PLUGIN_NAME);
        // Accessing player
        PlayerManager playerManager = mDtv.getPlayerManager();
        // Reuses the first existing player rather than adding another one.
        if (playerManager.getPlayers().size() > 0) {
            mPlayer = playerManager.getPlayers().get(0);
        } else {
            mPlayer = playerManager.createPlayer();
        }
        
        // get current channel
        if(mPlayer!=null){
            mCurChannel = mPlayer.getCurrentChannel();
            mCurSubtInfo = mPlayer.getCurrentSubtitle();
        }
        
        // get current channel's subtitle list
        if(mCurChannel!=null){
            mSubtitleList = mCurChannel.getSubtitleComponents();
            if(mSubtitleList == null){
                mSubtitleList = new ArrayList<SubtitleComponent>();
            }else{
                // After this, index 0 is the second component the channel reported; for example
                // [c0, c1, c2] becomes [c1, c2], and c1 has index 0.
                mSubtitleList.remove(0);  //remove off subitem
            }
        }else{
            mSubtitleList = new ArrayList<SubtitleComponent>();
        }
    }

    /**
     * The first call creates the instance. Later calls return it and ignore their context.
     */
    public static TpvTvSubtitleMgr getInstance(Context context) {
        if (instance == null) {
            instance = new TpvTvSubtitleMgr(context);
        }
        return instance;
    }
    
    public class SubtitleLanguage {

        public int langIndex;   // subtitle language index
        public String langCode; // subtitle language code
        public int subtitleType;// refer types of subtitle
    }
    
    /**
     * index counts from 0 over mSubtitleList. If nothing matches, mCurSubtInfo keeps its previous
     * value, and that subtitle is shown and selected again. Always returns true.
     */
    public boolean enableSubtitle(int index){
        int i = 0;
        Log.i("subtdbg", "index="+index);
        for(SubtitleComponent temp : mSubtitleList){
            if(i==index){
                Log.i("subtdbg", "find it, "+i);
                mCurSubtInfo = temp;
                break;
            }
            i++;
        }
        mPlayer.showSubtitle(true);
        mPlayer.selectSubtitle(mCurSubtInfo); 
        return true;
    }
    
    /**
     * mCurSubtInfo is kept, so a later enableSubtitle with an unmatched index reselects it.
     */
    public boolean disableSubtitle(){
        mPlayer.showSubtitle(false);
        return true;
    }

    public ArrayList<SubtitleLanguage> getSubtitleLangList() {
        int i = 0;
        ArrayList<SubtitleLanguage> subtlist = new ArrayList<SubtitleLanguage>();
        for(SubtitleComponent sc : mSubtitleList){
            SubtitleLanguage subLang = new SubtitleLanguage();
            subLang.langIndex = i;
            subLang.langCode = sc.getLanguageCode();
            Log.i("subtdbg", "langCode="+subLang.langCode);
            // subtitleType is always 0 here. langIndex is the position that enableSubtitle
            // expects.
            subLang.subtitleType = 0;
            subtlist.add(subLang);
            i++;
        }
        return subtlist;
    }
    
    /*
     * get component position in List
     * @param sub
     *          subtitlecomponent
     * @param list
     *          component list
     * @return subtitle postion in its list 
     */
    private int getIndexOfList(SubtitleComponent sub,List<SubtitleComponent> list){
        // A null subtitle or null list gives -1, the same as the off state.
        if(sub == null || list == null){
            return -1;
        }
        for(int i =0;i<list.size();i++){
            if(sub.getLanguageCode().equals(list.get(i).getLanguageCode()) && sub.getPID() == list.get(i).getPID()
                    && sub.getSubtitleType() == list.get(i).getSubtitleType()){
                // Plain subtitles need the same language code, PID and type. Teletext also needs
                // the same magazine and page number. Any other type never matches.
                if(EnSubtitleType.SUBTITLE == sub.getSubtitleType()){
                    return i;
                }else if (EnSubtitleType.TELETEXT == sub.getSubtitleType()){
                    if(sub.getMagazingNum() == list.get(i).getMagazingNum() && sub.getPageNum() == list.get(i).getPageNum()){
                        return i;
                    }
                }
                
            }
        }
        //if sub == off, return -1
        return -1;
    }
    
    /**
     * get the current subtitle's index in subtitle list.
     * @return -1 
     *          OFF subtitle is selected
     *          >=0 
     *          valid subtitle is selected
     */
    public int getCurSubtitleLangIndex() {
        int curIndex = -1;
        // Hidden subtitles report -1 even when mCurSubtInfo is set.
        if(mPlayer!= null && mPlayer.isSubtitleVisible()){
            curIndex = getIndexOfList(mCurSubtInfo,mSubtitleList);
        }
        return curIndex;
    }

    /**
     * get subtitle size of current channel.
     * @return
     *      subtitle size
     */
    public int getSubtitleNumber() {
        return mSubtitleList.size();
    }
    
    /**
     * Gets the display state of subtitle.
     * @return
     *      true -   subtitle is enabled  <br/>
     *      false -  subtitle is disabled
     */
    public boolean isSubtOn(){
        return mPlayer.isSubtitleVisible();
    }
     
}
