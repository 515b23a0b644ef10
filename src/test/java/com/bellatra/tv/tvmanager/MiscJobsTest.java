/*
 * Covers several small singletons and helpers: the OSD language read and written through the
 * shadowed activity manager, the teletext state cycle, the process-wide log switch and
 * NetworkDevInfo.selfTest. The ActivityManagerConfiguration shadow is active for the whole class,
 * so a language written through one getDefault proxy is visible to the next read.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellatra.tv.tvmanager.tpvtvlogger.TpvTvLogger;
import com.bellatra.tv.tvmanager.tpvtvteletextmgr.TvTeletextMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadows.ActivityManagerConfiguration.class)
public class MiscJobsTest {

    @Test
    public void osdLanguageIsSetThroughTheActivityManager() throws Exception {
        // Both MiscMgr and the factory reset manager's UpdateLanguage are checked through
        // MiscMgr.getOsdLanguage, so each write must reach the stored configuration that the
        // shadow keeps.
        MiscMgr.setOsdLanguage(Locale.FRANCE);
        assertEquals(Locale.FRANCE, MiscMgr.getOsdLanguage());

        TpvFactoryResetMgr.getInstance(RuntimeEnvironment.getApplication()).UpdateLanguage(Locale.GERMANY);
        assertEquals(Locale.GERMANY, MiscMgr.getOsdLanguage());
    }

    @Test
    public void teletextStateCyclesThroughItsFourStates() {
        TvTeletextMgr teletext = TvTeletextMgr.getInstance(RuntimeEnvironment.getApplication());
        teletext.TtxSetState(TVGeneralDefs.TVTtxState_MIX);
        // Traced cycle: MIX goes to OFF, then ON, then HALF. A value outside the four states, such
        // as 7, is left unchanged by TtxSetToNextState.
        teletext.TtxSetToNextState();
        assertEquals(TVGeneralDefs.TVTtxState_OFF, teletext.TtxGetState());
        teletext.TtxSetToNextState();
        assertEquals(TVGeneralDefs.TVTtxState_ON, teletext.TtxGetState());
        teletext.TtxSetToNextState();
        assertEquals(TVGeneralDefs.TVTtxState_HALF, teletext.TtxGetState());

        teletext.TtxSetState(7);
        teletext.TtxSetToNextState();
        assertEquals(7, teletext.TtxGetState());
    }

    @Test
    public void loggingIsSwitchedForTheWholeProcess() {
        ShadowLog.clear();
        // The switch is shared by the whole process: a throwaway instance turns it off for the
        // static i and w calls. The test leaves it off at the end so later tests see the same
        // state.
        new TpvTvLogger().setLogMode(false);
        TpvTvLogger.i("Tag", "hidden");
        assertEquals(0, ShadowLog.getLogsForTag("Tag").size());

        new TpvTvLogger().setLogMode(true);
        TpvTvLogger.w("Tag", "shown");
        assertEquals("shown", ShadowLog.getLogsForTag("Tag").get(0).msg);
        new TpvTvLogger().setLogMode(false);
    }

    @Test
    public void selfTestFillsOnlyTheMissingAddresses() {
        NetworkDevInfo info = new NetworkDevInfo();
        info.ip = "192.0.2.20";
        // Traced: the ip already set is kept, netmask and dns2 become UNKNOWN, and mac stays null.
        info.selfTest();
        assertEquals("192.0.2.20", info.ip);
        assertEquals(NetworkDevInfo.UNKNOWN, info.netmask);
        assertEquals(NetworkDevInfo.UNKNOWN, info.dns2);
        assertNull(info.mac);
    }
}
