/*
 * Provides Robolectric shadows for the host services the tests depend on: link properties looked
 * up by network type, an activity manager that remembers one configuration, and hotspot state,
 * forget and WPS hooks on WifiManager. A test enables them through @Config(shadows = ...) and then
 * steers them through their public fields. LINKS and configuration are static, and nothing here
 * resets them, so tests clear or remove entries before they rely on an empty state.
 */
package com.bellatra.tv.tvmanager;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The parts of the Android host that Robolectric does not serve, played by the tests. */
public class HostShadows {

    /** ConnectivityManager.getLinkProperties(int): the link properties of each network type. */
    @Implements(ConnectivityManager.class)
    public static class LinkPropertiesByType extends ShadowConnectivityManager {
        /**
         * Keys are ConnectivityManager.TYPE_* constants. Tests fill, clear or remove entries
         * directly, and a type with no entry yields null from getLinkProperties.
         */
        public static final Map<Integer, LinkProperties> LINKS = new HashMap<Integer, LinkProperties>();

        @Implementation
        protected LinkProperties getLinkProperties(int networkType) {
            // HashMap.get returns null for a type with no entry, and that null is what drives the
            // "NA" and empty-string fallbacks asserted in the wired and wireless tests.
            return LINKS.get(networkType);
        }
    }

    /** ActivityManagerNative.getDefault(): an activity manager that keeps its configuration. */
    @Implements(ActivityManagerNative.class)
    public static class ActivityManagerConfiguration {
        /**
         * Shared by every proxy that getDefault returns, so a configuration written through one
         * proxy is read back through the next one.
         */
        private static Configuration configuration = new Configuration();

        @Implementation
        protected static IActivityManager getDefault() {
            // Each call builds a fresh dynamic proxy. Only getConfiguration and
            // updateConfiguration are answered, and any other IActivityManager method throws
            // UnsupportedOperationException carrying the method name.
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                    new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getConfiguration")) {
                            // Returns a copy, so a caller that mutates the result changes nothing
                            // stored until it passes the copy to updateConfiguration.
                            return new Configuration(configuration);
                        } else if (method.getName().equals("updateConfiguration")) {
                            // Stores a copy of the argument rather than the caller's object, so
                            // later edits to that object do not leak into the stored
                            // configuration.
                            configuration = new Configuration((Configuration) args[0]);
                            return true;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    });
        }
    }

    /** WifiManager's hotspot state, forget and WPS. */
    @Implements(WifiManager.class)
    public static class WifiHost extends ShadowWifiManager {
        /**
         * Starts disabled. Tests assign it to simulate a running hotspot, and stopSoftAp puts it
         * back to disabled.
         */
        public int apState = WifiManager.WIFI_AP_STATE_DISABLED;
        /**
         * Holds the WpsInfo from the most recent startWps call and stays null until one is made;
         * the WPS callback is never invoked.
         */
        public WpsInfo lastWps = null;

        @Implementation
        protected int getWifiApState() {
            return apState;
        }

        @Implementation
        protected boolean stopSoftAp() {
            apState = WifiManager.WIFI_AP_STATE_DISABLED;
            return true;
        }

        @Implementation
        protected void forget(int netId, WifiManager.ActionListener listener) {
            // Delegates to ShadowWifiManager.removeNetwork, so the id drops out of the configured
            // network list; the ActionListener is ignored.
            removeNetwork(netId);
        }

        @Implementation
        protected void startWps(WpsInfo config, WifiManager.WpsCallback listener) {
            lastWps = config;
        }
    }
}
