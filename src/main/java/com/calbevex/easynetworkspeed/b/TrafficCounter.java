/*
 * Measures device-wide bytes received and sent since the previous call. The last totals are kept
 * in static fields shared by all callers.
 */
package com.calbevex.easynetworkspeed.b;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public final class TrafficCounter {

	static long lastTxBytes = 0;
	static long lastRxBytes = 0;

	static long spareA = 0;
	static long spareB = 0;


	public static List<Long> getTrafficDelta(){
		List<Long> trafficDelta = new ArrayList<>();
		// Zero marks the first call. Seeding with the current totals makes that call return deltas
		// near zero.
		if (lastRxBytes == 0) {
			lastRxBytes = TrafficStats.getTotalRxBytes();
		}
		if (lastTxBytes == 0) {
			lastTxBytes = TrafficStats.getTotalTxBytes();
		}
		final long countRxBytes = TrafficStats.getTotalRxBytes();
		final long bytesRx = countRxBytes - lastRxBytes;

		final long countTxBytes = TrafficStats.getTotalTxBytes();
		final long bytesTx = countTxBytes - lastTxBytes;


		lastRxBytes = countRxBytes;
		lastTxBytes = countTxBytes;

		// The result holds the received count first, then the sent count.
		trafficDelta.add(bytesRx);
		trafficDelta.add(bytesTx);
		return trafficDelta;
	}


}
