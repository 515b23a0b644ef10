/*
 * Mutable record of one network interface's name, status, addresses, DNS servers, wireless details
 * and soft AP SSID.
 */
package com.bellatra.tv.tvmanager;

public class NetworkDevInfo {
	public static final String UNKNOWN = "<unknown>";
	public String name;
	public String status;
	public String type;
	public String mac;	
	public String ip;
	public String netmask;
	public String gateway;
	public String dns1;
	public String dns2;
	public int mode;
	public String wireless_mac;
	public String security;
	public String speed;
	public String signal;
	public String softApssid;
	
	/**
	 * Fills each null address field (ip, netmask, gateway, dns1, dns2) with UNKNOWN and returns
	 * this for chaining; the other fields are left as they are.
	 */
	public NetworkDevInfo selfTest() { 
		ip=(ip!=null)?ip:UNKNOWN;
		netmask=(netmask!=null)?netmask:UNKNOWN;
		gateway=(gateway!=null)?gateway:UNKNOWN;
		dns1=(dns1!=null)?dns1:UNKNOWN;
		dns2=(dns2!=null)?dns2:UNKNOWN;
		return this;
	}
};
