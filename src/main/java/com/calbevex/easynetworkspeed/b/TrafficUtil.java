/*
 * Formats byte counts as readable sizes and reads how many bytes one app uid has received.
 */
package com.calbevex.easynetworkspeed.b;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;

public final class TrafficUtil {
	public static String formatBytes(long bytes) {
		// Negative counts are clamped, so they print as "0B".
		if (bytes < 0) bytes = 0;
		DecimalFormat df = new DecimalFormat("####.00");
		// Units step by 1024 with two decimals: 1536 gives "1.50KB" and 5242880 gives "5.00MB".
		return (bytes < 1024) ? bytes
				+ "B"
				: (bytes < 1048576) ? df.format((bytes / 1024f))
				+ "KB" : (bytes < 1073741824) ? df
				.format((bytes / 1024f / 1024f))
				+ "MB" : (bytes >= 1073741824) ? df
				.format((bytes / 1024f / 1024f / 1024f))
				+ "GB" : "";
	}

	public static Long getUidRxBytes(int uid) {
		long rxBytes = 0;
		File baseDir = new File("/proc/uid_stat/");
		String[] baseDirs = baseDir.list();
		// If /proc/uid_stat cannot be listed, the platform TrafficStats counter is used instead.
		// If it can be listed but has no entry for the uid, the result is 0.
		if (baseDirs == null) {
			rxBytes = TrafficStats.getUidRxBytes(uid);
		} else {
			if (!Arrays.asList(baseDirs).contains(String.valueOf(uid))) {
				rxBytes=0;
			} else {
				String uidDirPath = "/proc/uid_stat/" + String.valueOf(uid);
				File uidDir = new File(uidDirPath);
				File tcpRcvFile = new File(uidDir, "tcp_rcv");
				String line = "0";
				try (BufferedReader in = new BufferedReader(new FileReader(tcpRcvFile))) {
					// Only the first line of tcp_rcv is parsed. An empty file or a read error
					// counts as 0.
					if ((line = in.readLine()) == null) {
						line = "0";
					}
				} catch (IOException e) {
					e.printStackTrace();
					line = "0";
				}

				rxBytes = Long.valueOf(line);
			}
		}
		return rxBytes;
	}
}
