/*
 * Checks that a flag set through setCmd is reported as "1" on the first getCmd, then as "0" on the
 * next, and that a key never set gives null.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVCommonVarTest {

    @Test
    public void languageChangeIsReportedOnceThenCleared() {
        TVCommonVar.setCmd(TVCommonVar.LANGUAGE_CHANGE);

        assertEquals("1", TVCommonVar.getCmd(TVCommonVar.LANGUAGE_CHANGE));
        assertEquals("0", TVCommonVar.getCmd(TVCommonVar.LANGUAGE_CHANGE));
        assertNull(TVCommonVar.getCmd(TVCommonVar.LANGUAGE_NOCHANGE));
    }
}
