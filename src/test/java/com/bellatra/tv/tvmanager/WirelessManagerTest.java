/*
 * Checks three areas of WirelessManager: how it builds a WifiConfiguration from a scan result and
 * password, how it drives the radio, scan list, saved networks and WPS through WifiManager, and
 * its status getters for the connected network. WifiHost supplies hotspot state, forget and WPS
 * capture, and LinkPropertiesByType supplies the wifi link properties. The fields are built per
 * test instance, and host is the very shadow that WifiManager calls land in, so setting apState or
 * reading lastWps observes the manager's calls directly.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.IpConfiguration;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.WifiHost.class, HostShadows.LinkPropertiesByType.class})
public class WirelessManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    // Shadow.extract returns the shadow attached to this WifiManager; the cast holds because the
    // class config installs WifiHost for WifiManager.
    private final HostShadows.WifiHost host = (HostShadows.WifiHost) Shadow.extract(wifi);

    // Only SSID, BSSID and capabilities are set; the security the manager chooses is read from the
    // capabilities string.
    private static ScanResult scanResult(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    @Test
    public void networkConfigFollowsTheSecurityOfTheScanResult() {
        WirelessManager manager = new WirelessManager(app);

        // Capabilities with no WEP or PSK tag give an open network: the SSID is quoted, key
        // management is NONE, and a null password is accepted.
        WifiConfiguration open = manager.getNetworkConfig(scanResult("Cafe", "00:11:22:33:44:55", "[ESS]"), null);
        assertEquals("\"Cafe\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        // A ten-digit hex key is stored raw in wepKeys[0], while the text key "secret" below is
        // stored in quotes, with shared authentication and key management NONE.
        WifiConfiguration wepHex = manager.getNetworkConfig(scanResult("Old", "00:11:22:33:44:56", "[WEP][ESS]"), "0123456789");
        assertTrue(wepHex.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(wepHex.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
        assertEquals("0123456789", wepHex.wepKeys[0]);
        WifiConfiguration wepText = manager.getNetworkConfig(scanResult("Old", "00:11:22:33:44:56", "[WEP][ESS]"), "secret");
        assertEquals("\"secret\"", wepText.wepKeys[0]);

        // Sixty-four hex characters are stored unquoted as a raw PSK, while "passphrase" below is
        // stored in quotes.
        String rawKey = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        WifiConfiguration pskRaw = manager.getNetworkConfig(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP][ESS]"), rawKey);
        assertTrue(pskRaw.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(rawKey, pskRaw.preSharedKey);
        WifiConfiguration pskPhrase = manager.getNetworkConfig(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP][ESS]"), "passphrase");
        assertEquals("\"passphrase\"", pskPhrase.preSharedKey);
    }

    @Test
    public void wifiIsControlledThroughWifiManager() {
        WirelessManager manager = new WirelessManager(app);
        host.apState = WifiManager.WIFI_AP_STATE_ENABLED;
        // With the hotspot on, setEnable(true) first stops it, so apState reads disabled and wifi
        // then reports enabled.
        manager.setEnable(true);
        assertEquals(WifiManager.WIFI_AP_STATE_DISABLED, wifi.getWifiApState());
        assertTrue(manager.isEnable());

        // Four results: two identical Home entries, a Home entry with another BSSID, and one with
        // an empty SSID. getScanResults keeps two, dropping the exact duplicate and the empty SSID
        // and keeping the order.
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP]"),
                scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP]"), scanResult("Home", "00:11:22:33:44:58", "[WPA2-PSK-CCMP]"),
                scanResult("", "00:11:22:33:44:59", "[ESS]")));
        List<ScanResult> results = manager.getScanResults();
        assertEquals(2, results.size());
        assertEquals("00:11:22:33:44:58", results.get(1).BSSID);

        WifiConfiguration home = manager.getNetworkConfig(results.get(0), "passphrase");
        // After connect with a null listener, the manager reports the SSID in quotes.
        manager.connect(home, null);
        assertEquals("\"Home\"", manager.getNetConnectedSSID());
        // Added directly so the test knows the id; getNetId looks the network up by its unquoted
        // name and must return that id.
        int netId = wifi.addNetwork(home);
        assertEquals(netId, manager.getNetId("Home"));
        // The SSID-only overload marks the network hidden and open; the password argument does not
        // make it secured.
        WifiConfiguration hidden = manager.getNetworkConfig("Hidden", "ignored");
        assertTrue(hidden.hiddenSSID);
        assertTrue(hidden.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        // Goes through WifiHost.forget, which removes the network, so a later lookup by name
        // returns null.
        manager.forget(netId, null);
        assertNull(manager.getWifiConfiguredNetwork("Home"));

        // true sets up WPS with PIN display and false with push button; lastWps captures each
        // WpsInfo passed to startWps.
        manager.wpsConnect(true, null);
        assertEquals(WpsInfo.DISPLAY, host.lastWps.setup);
        manager.wpsConnect(false, null);
        assertEquals(WpsInfo.PBC, host.lastWps.setup);
    }

    @Test
    public void statusOfTheConnectedNetwork() {
        WirelessManager manager = new WirelessManager(app);
        // Builds the connected state in layers: radio on, a saved config with static IP,
        // connection info with a COMPLETED supplicant, and wifi link properties.
        wifi.setWifiEnabled(true);
        WifiConfiguration home = manager.getNetworkConfig(scanResult("Home", "00:11:22:33:44:57", "[WPA2-PSK-CCMP]"), "passphrase");
        home.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
        int netId = wifi.addNetwork(home);
        // The network id is the one addNetwork returned, tying the connection info to the saved
        // config whose security and IP assignment are asserted below.
        WifiInfo info = new WifiInfo.Builder().setSsid("Home".getBytes(StandardCharsets.UTF_8)).setBssid("00:11:22:33:44:57")
                .setNetworkId(netId).setRssi(-55).build();
        info.setSupplicantState(SupplicantState.COMPLETED);
        info.setLinkSpeed(144);
        shadowOf(wifi).setConnectionInfo(info);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        link.addLinkAddress(new LinkAddress("192.0.2.30/16"));
        link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddresses.parseNumericAddress("192.0.2.1"), "wlan0"));
        link.addDnsServer(InetAddresses.parseNumericAddress("192.0.2.53"));
        HostShadows.LinkPropertiesByType.LINKS.put(ConnectivityManager.TYPE_WIFI, link);

        assertTrue(manager.isConnected());
        assertEquals("\"Home\"", manager.getNetConnectedSSID());
        assertEquals("00:11:22:33:44:57", manager.getBSSID());
        // Traced codes: WPA_PSK security gives 1, static IP assignment gives IP type 1, and a
        // COMPLETED supplicant gives status 4.
        assertEquals("WPA_PSK", manager.getSecurity(manager.getWifiConfiguredNetwork()));
        assertEquals(1, manager.getConnectedWiFiSecurity());
        assertEquals(1, manager.getWiFiIPType());
        assertEquals(4, manager.getWiFiStatus());
        assertEquals(144, manager.getWiFiLinkSpeed());
        assertEquals(-55, manager.getWiFiRSSI());
        assertEquals("192.0.2.30", manager.getWifIpAddress(app));
        // The /16 prefix becomes 255.255.0.0.
        assertEquals("255.255.0.0", manager.getWifiMask(app));
        assertEquals("192.0.2.1", manager.getWifiGateWay(app));
        assertEquals("192.0.2.53", manager.getWiFiDns1(app));
        // With one DNS server the second slot is an empty string here, unlike the wired manager's
        // "NA".
        assertEquals("", manager.getWiFiDns2(app));
        assertEquals("wlan0", manager.getWifiName(app));
        assertTrue(manager.checkWiFiNetworkstatus());

        // The shadow holds this same WifiInfo object, so changing its state alone makes the status
        // read 7, while the current network id is unchanged.
        info.setSupplicantState(SupplicantState.DISCONNECTED);
        assertEquals(7, manager.getWiFiStatus());
        assertEquals(netId, manager.getCurrentNetworkId());
    }

    @Test
    public void disconnectedWifiGivesTheFallbacks() {
        WirelessManager manager = new WirelessManager(app);
        wifi.setWifiEnabled(true);
        // The map is static, so a wifi link stored by another test is removed before the fallbacks
        // are checked.
        HostShadows.LinkPropertiesByType.LINKS.remove(ConnectivityManager.TYPE_WIFI);

        // Fallbacks traced: an unknown name gives -1, security and IP type give 0, the gateway
        // gives an empty string, and address, mask and name give "NA".
        assertEquals(-1, manager.getNetId("Nowhere"));
        assertEquals(0, manager.getConnectedWiFiSecurity());
        assertEquals(0, manager.getWiFiIPType());
        assertFalse(manager.checkWiFiNetworkstatus());
        assertEquals("NA", manager.getWifIpAddress(app));
        assertEquals("", manager.getWifiGateWay(app));
        assertEquals("NA", manager.getWifiMask(app));
        assertEquals("NA", manager.getWifiName(app));
    }
}
