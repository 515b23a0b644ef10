package com.bellatra.tv.tvmanager.tpvtvcimgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Robolectric stands in for the CI module's native library, which the TV app loads. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bellatra.tv.tvmanager.tpvtvcimgr")
public class TpvTvCIMgrTest {

    @Test
    public void appInfoAndMmiAnswersGoToTheModule() {
        TpvTvCIMgr ci = TpvTvCIMgr.getInstance(RuntimeEnvironment.getApplication());

        assertEquals(0, ci.getAppInfo().size());
        ci.MMI_EnterSelectedApp(0);
        ci.MMI_SendMenuAnsw(2);
        ci.MMI_SendEnqAnsw("1234");
        ci.MMI_CloseMenu();
    }
}
