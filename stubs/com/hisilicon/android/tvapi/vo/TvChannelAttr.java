/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The favourite and lock flags of one analog program.
 */
package com.hisilicon.android.tvapi.vo;

public class TvChannelAttr {
    private boolean favorite = false;
    private boolean lock = false;

    public boolean isbFavorite() {
        return favorite;
    }

    public void setbFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isbLock() {
        return lock;
    }

    public void setbLock(boolean lock) {
        this.lock = lock;
    }
}
