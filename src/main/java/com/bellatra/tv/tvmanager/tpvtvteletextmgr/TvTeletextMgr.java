/*
 * Lazily creates one shared object for teletext calls, ignoring the context it is given. The only
 * state kept is an int display state that TtxSetState writes, TtxGetState reads and
 * TtxSetToNextState advances around four values. The on, off and init calls return 0, while
 * IsTtxOn and TtxServiceAvailable report false.
 */
package com.bellatra.tv.tvmanager.tpvtvteletextmgr;

import android.content.Context;

import com.bellatra.tv.tvmanager.TVManager;

public class TvTeletextMgr extends TVManager{
    private static TvTeletextMgr instance = null;
    private TvTeletextMgr(Context context){

    }

    public static TvTeletextMgr getInstance(Context context) {
        if(instance ==null)
            instance = new TvTeletextMgr(context);
        return instance;
    }

    public int TtxInit() {
        return 0;
    }
    public int TtxOn() {
        return 0;
    }
    public int TtxOff() {
        return 0;
    }
    public boolean IsTtxOn() {
        return false;
    }

    /**
     * Starts at 0 for the single instance; no range is enforced, so any int can be stored.
     */
    private int ttxState = 0;
    public int TtxSetState(int ttxState)
    {
        this.ttxState = ttxState;
        // Returns 0 for any value, including ones outside 0 to 3.
        return 0;
    }
    public int TtxGetState()
    {
        return ttxState;
    }
    // Cycles the state 0 -> 1 -> 2 -> 3 -> 0; other values stay unchanged
    public int TtxSetToNextState()
    {
        switch(this.ttxState)
        {
            case 0:
                ttxState = 1;
                break;
            case 1:
                ttxState = 2;
                break;
            case 2:
                ttxState = 3;
                break;
            case 3:
                ttxState = 0;
                break;
            default:
                break;
        }
        // Stores the new value through the setter; for example, state 3 becomes 0, and TtxGetState
        // then returns 0.
        TtxSetState(ttxState);
        return 0;
    }

    public void TtxKbDispatch(int device, int msgcode, int scancode){}

    public boolean TtxServiceAvailable(){return false;}

    public int TtxSetExtendScreenColor(){
        return 0;
    }
    public int TtxSetLevel(int level){
        return 0;
    }
}
