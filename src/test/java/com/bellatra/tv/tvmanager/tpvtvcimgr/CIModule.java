/*
 * Robolectric shadow of TpvTvCIMgr whose @Implementation methods replace its native_ calls with a
 * module held in two static lists. The test fills APPLICATIONS and reads ANSWERS.
 * native_getAppInfo serialises the applications into the reply parcel. Entering an application or
 * closing the menu calls back whatever listener the manager holds in mCIListener, while answers
 * are only recorded.
 */
package com.bellatra.tv.tvmanager.tpvtvcimgr;

import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CI module's native library, which belongs to the TV and is loaded by the app: a
 * CI module holding the applications a test puts in it. It opens an application's menu and keeps
 * the answers it is sent, telling the listener TpvTvCIMgr keeps.
 */
@Implements(TpvTvCIMgr.class)
public class CIModule {
    public static final List<TvCIAppAI> APPLICATIONS = new ArrayList<TvCIAppAI>();
    public static final List<Object> ANSWERS = new ArrayList<Object>();

    @RealObject
    private TpvTvCIMgr manager;

    /**
     * Reads the manager's private field by reflection on every call, so a listener removed with
     * removeCIListener is no longer called; when it is null the callbacks are skipped.
     */
    private TpvTvCIMgr.CIListener listener() {
        return ReflectionHelpers.getField(manager, "mCIListener");
    }

    @Implementation
    protected void native_getAppInfo(Parcel reply) {
        // Writes the count first, then eight fields per application in a fixed order; the reading
        // side must take them in the same order, or every later field shifts.
        reply.writeInt(APPLICATIONS.size());
        for (TvCIAppAI app : APPLICATIONS) {
            reply.writeInt(app.wSlotId);
            reply.writeInt(app.appType);
            reply.writeInt(app.manufactCode);
            reply.writeInt(app.appManufact);
            reply.writeInt(app.menuLen);
            reply.writeString(app.menuText);
            reply.writeInt(app.tcid);
            reply.writeInt(app.ssnb);
        }
    }

    @Implementation
    protected void native_MMI_EnterSelectedApp(int iAppIndex) {
        if (listener() != null) {
            // The menu title is the chosen application's menuText, and the other texts and items
            // are empty. An index outside APPLICATIONS throws.
            listener().onMMIDisplayList((short) 0, APPLICATIONS.get(iAppIndex).menuText, "", "", new String[0], 0);
        }
    }

    @Implementation
    protected void native_MMI_SendEnqAnsw(String strInput) {
        ANSWERS.add(strInput);
    }

    @Implementation
    protected void native_MMI_SendMenuAnsw(int iItemIndex) {
        ANSWERS.add(iItemIndex);
    }

    @Implementation
    protected void native_MMI_CloseMenu() {
        if (listener() != null) {
            listener().onMMIDisplayEnd();
        }
    }
}
