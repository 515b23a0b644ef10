/*
 * Checks WiredManager's ethernet getters against link properties served by the
 * LinkPropertiesByType shadow and a MAC address taken from the customer settings. With no ethernet
 * entry every getter falls back to "NA". Once a link is stored, address, mask, gateway, DNS and
 * interface name come from it, and they are read on each call, so later changes to the same
 * LinkProperties object show up. Whether ethernet counts as connected depends on the type of the
 * active network.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;

import com.hisilicon.android.tvapi.customer.CustomerSetImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadows.LinkPropertiesByType.class)
public class WiredManagerTest {

    @Test
    public void ethernetStatusComesFromTheEthernetLinkAndTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        WiredManager wired = new WiredManager(app);
        // The map is static and shared with other test classes, so it is cleared before the
        // no-link fallbacks are asserted.
        HostShadows.LinkPropertiesByType.LINKS.clear();
        assertEquals("NA", wired.getEthernetIpAddress(app));
        assertEquals("NA", wired.getEthernetDns2(app));
        assertEquals("NA", wired.getEthName(app));
        // The MAC is also "NA" at this point, before setEthernetMacAddress has been called.
        assertEquals("NA", wired.getEthernetMacAddress(app));

        LinkProperties link = new LinkProperties();
        link.setInterfaceName("eth0");
        // The IPv6 address is added first, yet the IPv4 one is reported, so the getter picks the
        // IPv4 link address rather than the first one.
        link.addLinkAddress(new LinkAddress("2001:db8::20/64"));
        link.addLinkAddress(new LinkAddress("192.0.2.20/24"));
        link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddresses.parseNumericAddress("192.0.2.1"), "eth0"));
        link.addDnsServer(InetAddresses.parseNumericAddress("192.0.2.53"));
        HostShadows.LinkPropertiesByType.LINKS.put(ConnectivityManager.TYPE_ETHERNET, link);
        CustomerSetImpl.getInstance().setEthernetMacAddress("00:11:22:33:44:55");

        assertEquals("192.0.2.20", wired.getEthernetIpAddress(app));
        // The /24 prefix length becomes a dotted mask of 24 leading one bits, 255.255.255.0.
        assertEquals("255.255.255.0", wired.getEthernetMask(app));
        assertEquals("192.0.2.1", wired.getEthernetGateWay(app));
        assertEquals("192.0.2.53", wired.getEthernetDns(app));
        // With only one DNS server stored, the second slot falls back to "NA".
        assertEquals("NA", wired.getEthernetDns2(app));
        // Added after the link was put in the map; because the map holds this same object, the
        // next call sees two servers and returns the second.
        link.addDnsServer(InetAddresses.parseNumericAddress("198.51.100.53"));
        assertEquals("198.51.100.53", wired.getEthernetDns2(app));
        assertEquals("eth0", wired.getEthName(app));
        assertEquals("00:11:22:33:44:55", wired.getEthernetMacAddress(app));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An active network of wifi type gives false even though its state is CONNECTED; only a
        // TYPE_ETHERNET active network gives true.
        assertFalse(wired.isEthernetConnectd(app));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(wired.isEthernetConnectd(app));
    }
}
