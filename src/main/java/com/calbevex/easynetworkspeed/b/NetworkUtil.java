/*
 * Reports the current connection: the SSID of a connected Wi-Fi network, or a string key naming
 * the active network type. Both methods query the system services on every call. The three type
 * codes serve only as an intermediate step before getNetworkType maps them to its returned string.
 */
package com.calbevex.easynetworkspeed.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

public final class NetworkUtil {

	public static int wifiType = 1;
	public static int mobileType = 2;
	public static int noneType = 0;

	/**
	 * Returns SSID of current Wi-Fi connection, or an empty string if there is none
	 */
	public static String getWifiSsid(Context context) {
		String ssid = "";
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// With no WifiManager available, the empty default is returned.
		if (wifiManager == null)
			return ssid;

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// An SSID is returned only when one is reported and the Wi-Fi network itself is connected;
		// otherwise the result stays empty.
		if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
			if (networkInfo != null && networkInfo.isConnected()) {
				// Before API 17 the SSID is wrapped in double quotes here. Later versions already
				// return UTF-8 names quoted, so callers see one format.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					ssid = wifiInfo.getSSID() == null ? "" : "\"" + wifiInfo.getSSID() + "\"";
				} else {
					try {
						ssid = wifiInfo.getSSID() == null ? "" : wifiInfo.getSSID();
					} catch (Exception e) {
						e.printStackTrace();
						ssid = "";
					}
				}
			}
		}

		return ssid;
	}

	public static String getNetworkType(Context context){
		int network_type = 0;
		ConnectivityManager conn =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getActiveNetworkInfo();
		if (network != null) {
			if (network.getType() == ConnectivityManager.TYPE_WIFI) {
				network_type = wifiType;
			} else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
				network_type = mobileType;
			} else{
				network_type = noneType;
			}
		} else{
			network_type = noneType;
			// With no active network the method returns early and skips the mapping below.
			return "no_connection";
		}



		if(network_type == NetworkUtil.wifiType){
			return "wifi_enabled";
		}else if(network_type == NetworkUtil.mobileType){
			return "mobile_enabled";
		}else if(network_type == NetworkUtil.noneType){
			return "no_connection";
		}else{
			return null;
		}
	}
}
