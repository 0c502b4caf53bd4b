/*
 * Checks three utilities against Robolectric's device: the Wi-Fi SSID while connected versus
 * disconnected, two-digit padding, and converting 20 dp to pixels at the display density.
 */
package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calbevex.easynetworkspeed.b.DensityUtil;
import com.calbevex.easynetworkspeed.b.NetworkUtil;
import com.calbevex.easynetworkspeed.b.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    @Test
    public void wifiSsidOnlyWhileWifiIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The expected value includes the surrounding double quotes.
        assertEquals("\"home\"", NetworkUtil.getWifiSsid(app));

        // Only the Wi-Fi network's state changes; the connection info still holds "home", yet an
        // empty string is expected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("", NetworkUtil.getWifiSsid(app));
    }

    @Test
    public void padsSingleDigitsOnly() {
        // 7 gains a leading zero; 12 already has two digits and stays as it is.
        assertEquals("07", TimeUtil.padTwoDigits(7));
        assertEquals("12", TimeUtil.padTwoDigits(12));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void twentyDpAtDisplayDensity() {
        assertEquals(30, DensityUtil.dpToPx(RuntimeEnvironment.getApplication()));
    }
}
