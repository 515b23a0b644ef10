/*
 * Drives TpvTvCIMgr through the CIModule shadow. Two applications are put in the module, and a
 * proxy listener logs each callback by method name, adding the menu title for onMMIDisplayList.
 * The test checks the parsed application info, the callbacks in order, and the answers the module
 * recorded.
 */
package com.bellatra.tv.tvmanager.tpvtvcimgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The CI module's native library, which the TV app loads, is stood in for by CIModule. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bellatra.tv.tvmanager.tpvtvcimgr", shadows = CIModule.class)
public class TpvTvCIMgrTest {

    /**
     * Only slot and menu text are set; the other fields keep their defaults, which the parcel
     * carries through unchanged.
     */
    private static TvCIAppAI application(int slot, String menuText) {
        TvCIAppAI app = new TvCIAppAI();
        app.wSlotId = (short) slot;
        app.menuText = menuText;
        return app;
    }

    @Test
    public void appInfoMenusAndAnswersGoThroughTheModule() {
        CIModule.APPLICATIONS.add(application(0, "Pay TV"));
        CIModule.APPLICATIONS.add(application(1, "Parental control"));
        List<String> told = new ArrayList<String>();
        TpvTvCIMgr ci = TpvTvCIMgr.getInstance(RuntimeEnvironment.getApplication());
        ci.addCIListener((TpvTvCIMgr.CIListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TpvTvCIMgr.CIListener.class}, (proxy, method, args) -> {
                    // args[1] is the title argument of onMMIDisplayList, so the log shows which
                    // application's menu opened.
                    told.add(method.getName() + (method.getName().equals("onMMIDisplayList") ? " " + args[1] : ""));
                    return null;
                }));

        List<TvCIAppAI> apps = ci.getAppInfo();
        assertEquals(2, apps.size());
        assertEquals("Parental control", apps.get(1).menuText);
        assertEquals(1, apps.get(1).wSlotId);

        ci.MMI_EnterSelectedApp(1);
        // The menu answer 2 is only recorded by the module and produces no callback.
        ci.MMI_SendMenuAnsw(2);
        ci.MMI_CloseMenu();
        ci.removeCIListener();
        // Once the listener is removed, this second close reaches no one, so told holds a single
        // onMMIDisplayEnd.
        ci.MMI_CloseMenu();
        assertEquals(List.of("onMMIDisplayList Parental control", "onMMIDisplayEnd"), told);
        assertEquals(List.of(2), CIModule.ANSWERS);
    }
}
