/*
 * Wraps the Android WifiManager and ConnectivityManager for a TV settings layer: switching Wi-Fi
 * on and off, scanning, building and saving network configurations, connecting by passphrase or
 * WPS, and reading back the current link's addresses, security and state. getInstance keeps the
 * instance built with the first Context it receives, though the public constructor can still
 * create others. Saved networks are found by comparing quoted SSIDs against getConfiguredNetworks,
 * and several readers also require the saved network id to match the live connection's id.
 * Address, route, DNS and interface details come from the TYPE_WIFI LinkProperties, and when there
 * is no such link each reader returns a placeholder string, "NA" or empty, instead of throwing.
 */
package com.bellatra.tv.tvmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkUtils;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.ActionListener;
import android.net.wifi.WifiManager.WpsCallback;
import android.net.wifi.WpsInfo;
import android.util.Log;

import com.bellatra.tv.tvmanager.common.Tools;
import com.bellatra.tv.tvmanager.tpvtvscanmgr.ScanResultParser;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WirelessManager {
    /**
     * Created lazily by getInstance; once it is set, later getInstance calls ignore their Context
     * argument.
     */
    private static WirelessManager instance = null;
    /**
     * Integer security codes returned by getSecurity(ScanResult) and getConnectedWiFiSecurity;
     * they differ from the ScanResultParser codes used in getNetworkConfig, where WEP is 1 and PSK
     * is 2.
     */
    private static final int NONE = 0;
    private static final int PSK = 1;
    private static final int EAP = 2;
    private static final int WEP = 3;
    private Context mContext = null;
    private WifiManager mWifiManager = null;
    private String TAG = "WifiManager";

    public static WirelessManager getInstance(Context ctx) {
      if(instance == null)
      {
        instance = new WirelessManager(ctx);
      }
      return instance;
    }
    
    public WirelessManager(Context ctx)
   {
        mContext = ctx;
        mWifiManager = (WifiManager)(mContext.getSystemService(Context.WIFI_SERVICE));
    }
    
    public boolean isEnable()
    {
        // The ENABLING state also counts, so this reports true while the radio is still starting
        // up.
        int state = mWifiManager.getWifiState();
        return (state == WifiManager.WIFI_STATE_ENABLED) || (state == WifiManager.WIFI_STATE_ENABLING);
    }
    
    public int getNetId(String ssid){
        // -1, as for a connection with no saved network, when the SSID is not saved.
        int netId = -1;
        WifiConfiguration configuration = getWifiConfiguredNetwork(ssid);
        if (configuration != null)
            netId = configuration.networkId;
        return netId;
    }
    
    
    public void setEnable(boolean enable)
    {
       // Only the soft access point state is checked; it is stopped first when enabling, because
       // client Wi-Fi and the hotspot share the radio. Disabling leaves the hotspot untouched.
       int state = mWifiManager.getWifiApState();
       if(((state == WifiManager.WIFI_AP_STATE_ENABLED) || (state == WifiManager.WIFI_AP_STATE_ENABLING)) && enable)
       {
           mWifiManager.stopSoftAp();
       }
        mWifiManager.setWifiEnabled(enable);
    }         
    
    public boolean isConnected()
    {
        // All three checks are needed: Wi-Fi must be on, the connection info must carry an SSID,
        // and its network id must not be -1, which means it is associated with a saved network.
        if(!mWifiManager.isWifiEnabled())
            return false;
        WifiInfo info = mWifiManager.getConnectionInfo();
        if(info != null && info.getSSID() != null && info.getNetworkId() != -1)
        {
            return true;
        }
        return false;
    }                
                    
    public String getMacAddress(){        
        // Returns the literal text "NULL", not a null reference, when there is no connection info;
        // the same holds for getBSSID and getNetConnectedSSID.
        return (null == mWifiManager.getConnectionInfo()? "NULL" : mWifiManager.getConnectionInfo().getMacAddress());        
    }              
    
    public String getBSSID(){        
        return (null == mWifiManager.getConnectionInfo()? "NULL" : mWifiManager.getConnectionInfo().getBSSID());        
    }

    public String getNetConnectedSSID(){
        // WifiInfo reports the SSID wrapped in double quotes when it decodes as UTF-8, which is
        // why getWifiConfiguredNetwork() can compare it directly with the quoted
        // WifiConfiguration.SSID.
        return (null == mWifiManager.getConnectionInfo()? "NULL" : mWifiManager.getConnectionInfo().getSSID());        
    }
    
    public String getWifIpAddress(Context context) {
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI); 
        // The first IPv4 address wins and IPv6 addresses are skipped. The method returns "NA" when
        // there is none, or no Wi-Fi link.
        if (linkProperties == null) return "NA";
        for (LinkAddress linkAddress : linkProperties.getAllLinkAddresses()) {
            InetAddress inetAddress = linkAddress.getAddress(); 
            if (inetAddress instanceof Inet4Address) { 
                return inetAddress.getHostAddress(); 
            }        
        }
        return "NA";

  }

    public int getCurrentNetworkId() {
        // Gives -1 when the device is not associated with a saved network, matching what getNetId
        // returns for an unknown SSID.
        return mWifiManager.getConnectionInfo().getNetworkId();
    }
     /**
     * @return WifiInfo
     */               
    public WifiInfo getCurrentConnectionInfo()
    {
        WifiInfo w = mWifiManager.getConnectionInfo();
        // Applies the same test as isConnected, except that Wi-Fi being switched off is not
        // checked.
        if(w != null && w.getSSID() != null && w.getNetworkId() != -1)
        {
            return w;
        }
        return null;
    }                

    public WifiConfiguration getWifiConfiguredNetwork(String ssid)
    {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs == null)
            return null;
        // Saved configurations store the SSID in quotes, so a plain name must be quoted before the
        // match; for example, Home becomes "Home". The first saved entry with an equal SSID is
        // returned.
        ssid = "\"" + ssid + "\"";
        for (WifiConfiguration config : configs)
        {
            if (ssid.equals(config.SSID))
                return config;
        }
        return null;
    }
    
    /**
     * start wifi scan
     */               
    public void startScan()
    {
        mWifiManager.startScan();
    }
    
    /**
     * @return scan result
     */               
    public List<ScanResult> getScanResults()
    {
        // The result is a new list, so callers can change it without affecting the platform's
        // copy. It is null when the platform returns null.
        List<ScanResult> src = mWifiManager.getScanResults();
        if(src == null)
            return null;
        List<ScanResult> dst = new ArrayList<ScanResult>(src.size());
        for(ScanResult s : src)
        {
            boolean exist = false;
            for(ScanResult d : dst)
            {
                // An entry is dropped when an already kept entry has the same SSID, BSSID and
                // getSecurity code, so the first occurrence wins and the scan order is kept.
                if(d.SSID.equals(s.SSID) && d.BSSID.equals(s.BSSID) && getSecurity(d) == getSecurity(s) || s.SSID.length() < 1)
                {
                    exist = true;
                    break;
                }
            }
            if(!exist)
                dst.add(s);        
        }        
        return dst;
    }
    
    /**
     * @param result
     * @param password
     * @return WifiConfiguration
     */               
    public WifiConfiguration getNetworkConfig(ScanResult result, String password)
    {       
        // A saved configuration for this SSID is returned unchanged and the password is ignored; a
        // new configuration is built only when none exists.
        String ssid = result.SSID;
        WifiConfiguration config = getWifiConfiguredNetwork(ssid);        
        if(config == null)
        {
            config = new WifiConfiguration();
            config.SSID = Tools.convertToQuotedString(result.SSID);
            // ScanResultParser codes: 0 open, 1 WEP, 2 PSK
            switch (ScanResultParser.getSecurity(result))
            {
            case 0:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 1:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // A null or empty password leaves the WEP key slot unset. Both open and shared
                // authentication are allowed, so either handshake can succeed.
                if (password != null && password.length() != 0)
                {
                    int length = password.length();
                    // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                    if ((length == 10 || length == 26 || length == 58)
                            && password.matches("[0-9A-Fa-f]*"))
                    {
                        // A key of 10, 26 or 58 hex digits is passed as raw hex, so 1A2B3C4D5E
                        // goes in unquoted. Any other text, such as secret, is quoted and treated
                        // as an ASCII key.
                        config.wepKeys[0] = password;
                    }
                    else
                    {
                        config.wepKeys[0] = '"' + password + '"';
                    }
                  }
                break;
            case 2:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (password != null && password.length() != 0)
                {
                    // Exactly 64 hex digits is a raw pre-shared key and is stored as is. Anything
                    // else is quoted as a passphrase, so mypassword123 becomes "mypassword123".
                    if (password.matches("[0-9A-Fa-f]{64}"))
                    {
                        config.preSharedKey = password;
                    }
                    else
                    {
                        config.preSharedKey = '"' + password + '"';
                    }
                  }
                break;
            // Any other code leaves allowedKeyManagement empty and sets no key.
            default:
                break;
            }
        }
        return config;
    }
    
    /**
     * @param ssid
     * @param password
     * @return WifiCofiguration
     */               
    public WifiConfiguration getNetworkConfig(String ssid, String password)
    {
        // Builds an open configuration for a network that does not broadcast its name. hiddenSSID
        // makes the supplicant probe for the SSID directly instead of waiting to see it in a scan.
        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = Tools.convertToQuotedString(ssid);
        conf.hiddenSSID = true;
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);      
        return conf; 
    }
            
    public void connect(WifiConfiguration config, ActionListener listener)
    {
        // The result arrives asynchronously through the listener's onSuccess or onFailure, not
        // through a return value.
        mWifiManager.connect(config, listener);
    }

    public void disconnect()
    {
        mWifiManager.disconnect();
    }
    
    public void setWifiEnabled(boolean enable)
    {
        mWifiManager.setWifiEnabled(enable);
    }
    
    public void forget(int netId, ActionListener listener)
    {
        mWifiManager.forget(netId, listener);
    }
    
    public void save(WifiConfiguration conf, ActionListener listener)
    {
        mWifiManager.save(conf, listener);
    }

    public void forget(WifiConfiguration conf, ActionListener listener)
    {
        // Only networkId is read, so the configuration must come from the saved list; a freshly
        // built one carries the invalid id -1.
        mWifiManager.forget(conf.networkId, listener);
    }
    
    public void startWps(WpsInfo config, WpsCallback listener)
    {
        mWifiManager.startWps(config, listener);
    }
    
    public void cancelWps(WpsCallback listener)
    {
        mWifiManager.cancelWps(listener);
    }
    
    @SuppressLint({ "InlinedApi", "NewApi" })
    public void wpsConnect(boolean wpsPin, WpsCallback listener)
    {
        WpsInfo wpsConfig = new WpsInfo();
        // In PIN mode (DISPLAY) the device shows a PIN that the user enters on the router;
        // otherwise push-button mode (PBC) expects the router's WPS button to be pressed.
        wpsConfig.setup = wpsPin ? WpsInfo.DISPLAY : WpsInfo.PBC;
        mWifiManager.startWps(wpsConfig, listener);
    }
    
    public WifiConfiguration getWifiConfiguredNetwork(){
        
        // Returns null when Wi-Fi is off. Unlike getWifiConfiguredNetwork(String), it takes the
        // SSID already quoted from the live connection, and it matches on SSID alone, not on
        // network id.
        if (mWifiManager.isWifiEnabled()) {
            

        WifiInfo wifi = mWifiManager.getConnectionInfo();    
        Log.d(TAG, "ssid, " + wifi.getSSID());
    List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
    if (configs == null)
      return null;
    String ssid = wifi.getSSID();
    for (WifiConfiguration config : configs)
    {
        Log.d(TAG, "config.SSID, " + config.SSID);
       if (ssid.equals(config.SSID))
        return config;
    }
    return null;
        } else {
            return null;
        }
}
    
    public String getSecurity(WifiConfiguration config) {
        
        // The checks run in order, so a configuration that allows both PSK and EAP reports
        // WPA_PSK. WEP is inferred only from a key being present in slot 0.
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            return "WPA_PSK";
        }
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            return "WPA_EAP";
        }
        return (config.wepKeys[0] != null) ? "SECURITY_WEP" : "SECURITY_NONE";
}
    
    public String getWifiGateWay(Context context) {
        String strGateWay = "";
       // Reads through the Context stored at construction time rather than the Context passed in.
       ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
       LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
       InetAddress gateWay = null;
       if (prop == null) return strGateWay;

       // When several IPv4 default routes exist, the last one wins. An empty string, not "NA",
       // means no gateway was found.
       for (RouteInfo route : prop.getRoutes()) {
               // Only default routes with an IPv4 gateway count; IPv6 default routes are skipped.
               if(route.isDefaultRoute() && route.getGateway() instanceof Inet4Address) { 
                       gateWay = route.getGateway();
                       Log.e(TAG, "jdoe test gateway ");
               }
       }

       if (gateWay != null) {
               strGateWay = gateWay.getHostAddress();
       }
       return strGateWay;
      }
    
    public String getWifiMask(Context context) {
        String mask = "NA";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
        if (prop == null) return mask;
        for (LinkAddress linkAddress : prop.getAllLinkAddresses()) {
            InetAddress inetAddress = linkAddress.getAddress(); 
            if (inetAddress instanceof Inet4Address) { 
                 int prefixLen = linkAddress.getNetworkPrefixLength();
                 int netmask = NetworkUtils.prefixLengthToNetmaskInt(prefixLen);
                 mask = NetworkUtils.intToInetAddress(netmask).getHostAddress();
                 return mask;
            }
        }
        return mask;

  }
    
    public String getWiFiDns1(Context context) {
        String dns1 = "NA";
       ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
       LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
       if (prop == null) return "NA";
       // Takes the first server in the order LinkProperties lists them; with no servers the result
       // stays "NA".
       Iterator<InetAddress> iter = prop.getDnsServers().iterator();
       if (iter.hasNext()) {
               dns1 = iter.next().getHostAddress();
               Log.e(TAG, "jdoe test dns1: " + dns1);
       }
       return dns1;
      }

    
    public String getWiFiDns2(Context context) {
           String dns2 = "";
          ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
          // With no Wi-Fi link this returns "NA", but a link with fewer than two DNS servers gives
          // an empty string.
          if (prop == null) return "NA";
          Iterator<InetAddress> iter = prop.getDnsServers().iterator();
          if (iter.hasNext()) {
            // skip the primary DNS server
            iter.next();
            if(iter.hasNext()) {
                dns2 = iter.next().getHostAddress();
            Log.e(TAG, "jdoe test dns2: " + dns2);
            }
          }
          return dns2;
         }
    
    public String getWifiName(Context context) {
           String name = "NA";
          ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
          if (prop == null) return name;
          // This is the kernel interface name of the Wi-Fi link, such as wlan0, not the network's
          // SSID.
          name = prop.getInterfaceName();
          if(name != null) {
              Log.e(TAG, "iface name is "+ name);
              return name;
          }
               return "NA";
         }
    
    public int getSecurity(ScanResult result) {
        // Matching is by substring of the capabilities text and WEP is tested first; for example,
        // [WPA2-PSK-CCMP][ESS] gives PSK, [WPA2-EAP-CCMP][ESS] gives EAP, and a bare [ESS] gives
        // NONE.
        if (result.capabilities.contains("WEP")) {
            return WEP;
        } else if (result.capabilities.contains("PSK")) {
            return PSK;
        } else if (result.capabilities.contains("EAP")) {
            return EAP;
        }
        return NONE;
    }
    
    public int getConnectedWiFiSecurity() {
        WifiConfiguration connectedWiFiConfig = null;
        int security = NONE;
        
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();                
        int netId = wifiInfo.getNetworkId();
        String ssid = wifiInfo.getSSID();
        
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Both the network id and the quoted SSID must match the live connection, so a
                // saved entry with the same name but a different id is not chosen.
                if (netId == config.networkId && ssid.equals(config.SSID)) {
                    connectedWiFiConfig = config;
                    break;
                }
            }
        }
        
        // Uses the same order of checks as getSecurity(WifiConfiguration), but returns the integer
        // codes. NONE is returned both for an open network and when no saved configuration
        // matches.
        if (connectedWiFiConfig == null) {
            security = NONE;
        } else if (connectedWiFiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            security = PSK;
        } else if (connectedWiFiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || connectedWiFiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            security = EAP;
        } else if (connectedWiFiConfig.wepKeys[0] != null) {
            security = WEP;
        } else {
            security = NONE;
        }
        
        return security;
    }
    
    public boolean checkWiFiNetworkstatus() {
        WifiConfiguration connectedWiFiConfig = null;
        
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();                
        int netId = wifiInfo.getNetworkId();
        String ssid = wifiInfo.getSSID();
        
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Uses the same id-and-SSID lookup as getConnectedWiFiSecurity to find the saved
                // configuration behind the live connection.
                if (netId == config.networkId && ssid.equals(config.SSID)) {
                    connectedWiFiConfig = config;
                    break;
                }
            }
        }
        
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties prop = cm.getLinkProperties(ConnectivityManager.TYPE_WIFI);
        String deviceName = (prop == null) ? null : prop.getInterfaceName();
        // True only when a saved configuration matches the live connection and the Wi-Fi link has
        // an interface name, meaning the link is actually up.
        if ((deviceName != null) &&
            (wifiInfo != null)  &&
            (connectedWiFiConfig!=null) ) {
                return true;
        } else {
                return false;
        }
    }

    public int getWiFiStatus(){
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        SupplicantState suppState = wifiInfo.getSupplicantState();
        // The supplicant state is mapped to a DetailedState before being turned into a display
        // code.
        DetailedState states = WifiInfo.getDetailedStateOf(suppState);
        int ui_status=0;
        // OBTAINING_IPADDR and CONNECTED both give 4. Any state not listed here, such as IDLE or
        // SCANNING, leaves the code at 0.
        if (states == DetailedState.AUTHENTICATING){
            ui_status = 1;
        } else if(states == DetailedState.OBTAINING_IPADDR){
            ui_status = 4;
        } else if(states == DetailedState.CONNECTING){
            ui_status = 3;
        } else if(states == DetailedState.CONNECTED){
            ui_status = 4;
        } else if(states == DetailedState.BLOCKED){
            ui_status = 5;
        } else if(states == DetailedState.DISCONNECTING){
            ui_status = 6;
        } else if(states == DetailedState.DISCONNECTED){
            ui_status = 7;
        }
        return ui_status;
    }
    
    public int getWiFiLinkSpeed(){
        // WifiInfo reports link speed in Mbps.
        return mWifiManager.getConnectionInfo().getLinkSpeed();
    }
        
    public int getWiFiRSSI(){
        // WifiInfo reports signal strength in dBm, so values are usually negative, for example
        // -55.
        return mWifiManager.getConnectionInfo().getRssi();
    }

    public int getWiFiIPType(){
        int ipType = 0;
        
        WifiConfiguration connectedWiFiConfig = null;
        
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        
        int netId = wifiInfo.getNetworkId();
        String ssid = wifiInfo.getSSID(); // ssid need one Double quote.
                        
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Uses the same id-and-SSID lookup as getConnectedWiFiSecurity; the IP assignment
                // is read from the matching saved configuration, not from the live link.
                if (netId == config.networkId && ssid.equals(config.SSID)) {
                    connectedWiFiConfig = config;
                    break;
                }
            }
        }
        
        // Returns 1 only for a static assignment. DHCP, every other assignment and no saved
        // network return 0.
        if (connectedWiFiConfig != null && connectedWiFiConfig.getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
            ipType = 1;
        }
        return ipType;
    }
}
