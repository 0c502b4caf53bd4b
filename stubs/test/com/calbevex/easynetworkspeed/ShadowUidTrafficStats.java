// Stand-in for the device's per-app traffic counters: Robolectric's TrafficStats shadow keeps none,
// so this one adds each uid's received bytes, set by the test or the start; the rest is Robolectric's.
package com.calbevex.easynetworkspeed;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
    private static final Map<Integer, Long> uidRxBytes = new ConcurrentHashMap<>();

    public static void setUidRxBytes(int uid, long bytes) {
        uidRxBytes.put(uid, bytes);
    }

    @Implementation
    protected static long getUidRxBytes(int uid) {
        Long bytes = uidRxBytes.get(uid);
        return bytes == null ? TrafficStats.UNSUPPORTED : bytes;
    }
}
