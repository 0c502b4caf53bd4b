/*
 * Background loop that runs while the service flag is set and samples received traffic about once
 * per second. Each pass takes the device-wide received-byte delta and stores it as the current
 * speed and newest history entry. It also adds that delta to the chart's running totals. While the
 * chart screen is live, it also refreshes each app's per-uid delta and sorts the apps fastest
 * first.
 */
package com.calbevex.easynetworkspeed.service;

import android.net.TrafficStats;
import android.os.Build;

import com.calbevex.easynetworkspeed.MyApp;
import com.calbevex.easynetworkspeed.a.AppInfo;
import com.calbevex.easynetworkspeed.b.TrafficUtil;
import com.calbevex.easynetworkspeed.flowchart.FlowChartActivity;
import com.calbevex.easynetworkspeed.flowchart.FlowChartState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class FlowThread extends Thread {
	private ArrayList<AppInfo> appTraffics;
	/**
	 * Static, so the baseline outlives this thread instance; zero means no baseline has been taken
	 * yet.
	 */
	static long prevRxBytes = 0;
	static long sampleBytes = 0;

	@Override
	public final void run() {
		super.run();

		while (SpeedService.serviceStatus) {


			// Taking a baseline first makes the first delta near zero instead of the whole total
			// since boot.
			if (prevRxBytes == 0) {
				prevRxBytes = TrafficStats.getTotalRxBytes();
			}

			//---------------------------------网络速度使用TrafficStats工具类计算
			long totalRxBytes = TrafficStats.getTotalRxBytes();
			long rxBytes;
			if (FlowChartState.elapsedSeconds == 1) {
				rxBytes = 0;
			} else {
				rxBytes = totalRxBytes - prevRxBytes;     //这里的意思是，测试的这个1秒钟之内获取的总网速大小
			}
			prevRxBytes = totalRxBytes;

			if (appTraffics == null) {
				appTraffics = MyApp.getAppInfoList();
				if (appTraffics == null || appTraffics.isEmpty()) {
					continue;
				}
			}

			int diff = 0;
			if (FlowChartActivity.liveFlag) {
				long start = System.currentTimeMillis();

				if(Build.VERSION.SDK_INT <  Build.VERSION_CODES.M) {
					for (int i = 0; i < appTraffics.size(); i++) {
						long total = TrafficStats.getUidRxBytes(appTraffics.get(i).uid);
						// Speed is the bytes received since this uid's previous pass; for example,
						// 5000 then 7048 gives 2048.
						appTraffics.get(i).speed = (total - appTraffics.get(i).totalBytes);
						appTraffics.get(i).totalBytes = total;
					}
					diff = (int) (System.currentTimeMillis() - start);
				}else {
					for (int i = 0; i < appTraffics.size(); i++) {
						long total = TrafficUtil.getUidRxBytes(appTraffics.get(i).uid);
						appTraffics.get(i).speed = (total - appTraffics.get(i).totalBytes);
						appTraffics.get(i).totalBytes = total;
					}
					diff = (int) (System.currentTimeMillis() - start);
				}


				// Sorts by speed in descending order, with null entries last.
				Collections.sort(appTraffics, new Comparator<AppInfo>() {
					@Override
					public int compare(final AppInfo a, final AppInfo b) {
						if (a == null && b == null) {
							return 0;
						} else if (a == null) {
							return 1;
						} else if (b == null) {
							return -1;
						} else if (b.speed > a.speed) {
							return 1;
						} else if (a.speed > b.speed) {
							return -1;
						} else {
							return 0;
						}
					}
				});
			}

			MyApp.currentSpeed = rxBytes;

			// Stores kilobytes at index 0, so 2048 bytes is stored as 2.0; trimming leaves a
			// single entry.
			SpeedService.speedHistory.add(0, MyApp.currentSpeed / 1024f);
			if (SpeedService.speedHistory.size() > 1) {
				SpeedService.speedHistory.remove(SpeedService.speedHistory.size() - 1);
			}

			// Wait out the rest of the one-second sample; a sample that took longer waits its own duration
			try {
				// If the per-app reads took 300 ms the thread sleeps 700 ms; if they took 1500 ms
				// it sleeps 1500 ms.
				Thread.sleep(diff > 1000 ? diff : 1000 - diff);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}


			FlowChartState.receivedBytes += rxBytes;
			FlowChartState.elapsedSeconds = FlowChartState.elapsedSeconds + 1;

		}
	}
}
