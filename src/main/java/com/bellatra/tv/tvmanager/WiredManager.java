/*
 * Reports wired Ethernet details as display strings, returning "NA" whenever the data is not
 * available. The connection mode comes from EthernetManager's configuration of the first available
 * interface. Addresses, mask, gateway, DNS servers and interface name come from the Ethernet
 * LinkProperties that ConnectivityManager returns, which is null when there is no such link. The
 * MAC address comes from CustomerSetImpl, and the connected check looks at the type of the active
 * network. Each string getter queries the system services afresh on every call.
 */
package com.bellatra.tv.tvmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.RouteInfo;
import android.util.Log;

import com.hisilicon.android.tvapi.customer.CustomerSetImpl;

import java.net.Inet4Address;
import java.net.InetAddress;

public class WiredManager {
	private static WiredManager instance = null;
	public final static String TAG = "WiredManager";
	/**
	 * Static, so every constructor call, including a direct new WiredManager, replaces the manager
	 * that all instances use.
	 */
	private static EthernetManager mEthManager;

	/**
	 * Only the first call's context is used to build the shared instance.
	 */
	public static WiredManager getInstance(Context context) {
        if (instance == null) {
            instance = new WiredManager(context);
        }
        return instance;
    }

    public WiredManager(Context context) {
		mEthManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
	}	

    /**
     * Returns 0 for DHCP and 1 for any other assignment, such as static; at least one available
     * interface is needed, since index 0 is read without a check.
     */
    public int getConnectMode() {
	    if (IpConfiguration.IpAssignment.DHCP == mEthManager.getConfiguration(mEthManager.getAvailableInterfaces()[0]).getIpAssignment()) {
			return 0;
	    } else {
            return 1;
	    }
	}

    /**
     * Get Ethernet Mac Address, or "NA" if unknown
    */
    public String getEthernetMacAddress(Context context) {
	    String strMac = CustomerSetImpl.getInstance().getEthernetMacAddress();
	    Log.e(TAG, "Eth MAC: " + strMac);
		// Only null maps to "NA"; any other string, including an empty one, is returned unchanged.
		if(null == strMac ) {
		    strMac = "NA";
        }
		return strMac;
	}

	/**
	 * If connected, get Ethernet ip address.
	 * If not connected, return "NA"
	 *
	 * @return
	 *         the ip address
	 */
	public String getEthernetIpAddress(Context context) {
		String strIp = "NA";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return strIp;
		}
		// Takes the first IPv4 address; a link with only IPv6 addresses leaves "NA".
		for (LinkAddress addr : linkProperties.getAllLinkAddresses()){
			if (addr.getAddress() instanceof Inet4Address)
			{
				strIp = addr.getAddress().getHostAddress();
				break;
			}
		}
		return strIp;
	}

	/**
	 * If connected, get Ethernet Mask address.
	 * If not connected, return "NA"
	 *
	 * @return
	 *         the Mask address
	 */
	public String getEthernetMask(Context context) {
		String strMask = "NA";
	
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	
		Log.e(TAG, "enter show ip configfields");
		LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return strMask;
		}
	
		for (LinkAddress addr : linkProperties.getAllLinkAddresses()){
			if (addr.getAddress() instanceof Inet4Address)
			{
				int prefixLength = addr.getNetworkPrefixLength();
				int netMask = NetworkUtils.prefixLengthToNetmaskInt(prefixLength);
				strMask = NetworkUtils.intToInetAddress(netMask).getHostAddress();
				break;
			}
		}
	
		return strMask;
	}

	/**
	 * If connected, get Ethernet Gateway.
	 * If not connected, return "NA"
	 *
	 * @return
	 *         the Gateway
	 */	
	public String getEthernetGateWay(Context context) {
		String strGateWay = "NA";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return strGateWay;
		}
		// There is no break, so if several IPv4 default routes exist, the gateway of the last one
		// is returned.
		for (RouteInfo routeInfo : linkProperties.getRoutes()) {
			// Only default routes with an IPv4 gateway count; with none, "NA" is returned.
			if (routeInfo.isDefaultRoute() && routeInfo.getGateway() instanceof Inet4Address) {
				strGateWay = routeInfo.getGateway().getHostAddress();
			}
		}
		return strGateWay;
	}

	/**
	 * If connected, get Ethernet DNS.
	 * If not connected, return "NA"
	 *
	 * @return
	 *         the dns
	 */
	public String getEthernetDns(Context context) {
		String strDNS = "NA";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return strDNS;
		}
	
		// Reads just the first DNS server; an empty list leaves "NA".
		for (java.util.Iterator<InetAddress> it = linkProperties.getDnsServers().iterator(); it.hasNext(); ) {
			strDNS = it.next().getHostAddress();
			break; 
		}
		return strDNS;
	}

	public String getEthernetDns2(Context context) {
		String strDNS2 = "NA";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return strDNS2;
		}
	
		// Skips the first server and takes the second: with servers a, b, c it returns b, and with
		// a single server it returns "NA".
		for (java.util.Iterator<InetAddress> it = linkProperties.getDnsServers().iterator(); it.hasNext(); ) {
			it.next();
			if (it.hasNext())
			{
				strDNS2 = it.next().getHostAddress();   
			}
			break; 
		}
		return strDNS2;
	}

	/**
	 * Returns the interface name of the Ethernet link, or "NA" when there is no link or the name
	 * is null.
	 */
	public String getEthName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties linkProperties = cm.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
		if (linkProperties == null) {
			return "NA";
		}

		String ifaceName = linkProperties.getInterfaceName();
		if (ifaceName != null) {
	        Log.e(TAG, "iface name is " + ifaceName);
			return ifaceName;
        }
		return "NA";
   	}

	/**
	 * True only when the active network is Ethernet, so it returns false while another network
	 * type is active, even if an Ethernet link exists.
	 */
	public boolean isEthernetConnectd(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
	  
		if(info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET){  
			return true;	 
		}
		return false;
	}

}
