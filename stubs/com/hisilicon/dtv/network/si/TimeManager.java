/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * The broadcast's clock. setTime stands for a time received from the broadcast.
 */
package com.hisilicon.dtv.network.si;

import java.util.Date;

public class TimeManager {
    private static Date time = null;

    /** The broadcast time, or null while none has been received. */
    public Date getTime() {
        synchronized (TimeManager.class) {
            return time == null ? null : new Date(time.getTime());
        }
    }

    public void setTime(Date date) {
        synchronized (TimeManager.class) {
            time = date == null ? null : new Date(date.getTime());
        }
    }

    /** The broadcast's time zone offset; the stand-in's broadcast sends UTC: 0. */
    public int getTimeZone() {
        return 0;
    }

    /** The broadcast time, or the system clock while none has been received. */
    public static Date now() {
        Date date = new TimeManager().getTime();
        return date == null ? new Date() : date;
    }
}
