package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WirelessManagerTest {

    private static ScanResult scanResult(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    @Test
    public void networkConfigFollowsTheSecurityOfTheScanResult() {
        WirelessManager manager = new WirelessManager(RuntimeEnvironment.getApplication());

        WifiConfiguration open = manager.getNetworkConfig(scanResult("Cafe", "00:11:22:33:44:55", "[ESS]"), null);
        assertEquals("\"Cafe\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        WifiConfiguration wepHex = manager.getNetworkConfig(scanResult("Old", "00:11:22:33:44:56", "[WEP][ESS]"), "0123456789");
        assertTrue(wepHex.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(wepHex.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
        assertEquals("0123456789", wepHex.wepKeys[0]);
        WifiConfiguration wepText = manager.getNetworkConfig(scanResult("Old", "00:11:22:33:44:56", "[WEP][ESS]"), "secret");
        assertEquals("\"secret\"", wepText.wepKeys[0]);

        String rawKey = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        WifiConfiguration pskRaw = manager.getNetworkConfig(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP][ESS]"), rawKey);
        assertTrue(pskRaw.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(rawKey, pskRaw.preSharedKey);
        WifiConfiguration pskPhrase = manager.getNetworkConfig(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP][ESS]"), "passphrase");
        assertEquals("\"passphrase\"", pskPhrase.preSharedKey);
    }
}
