package com.calbevex.easynetworkspeed.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calbevex.easynetworkspeed.b.DateFormats;
import com.calbevex.easynetworkspeed.b.NetworkUtil;
import com.calbevex.easynetworkspeed.b.PrefsUtil;
import com.calbevex.easynetworkspeed.b.TrafficCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Measures while it runs: FlowThread samples the speed, and once a second the traffic is added to
 * today's total for the active network.
 */
public class SpeedService extends Service {
	public static volatile boolean serviceStatus;
	/**
	 * Download speeds in KB, newest first, as FlowThread publishes them.
	 */
	public static final List<Float> speedHistory = new ArrayList<>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable recorder = new Runnable() {
		@Override
		public void run() {
			recordTraffic(SpeedService.this);
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		serviceStatus = true;
		new FlowThread().start();
		handler.post(recorder);
	}

	@Override
	public void onDestroy() {
		serviceStatus = false;
		handler.removeCallbacks(recorder);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Adds the bytes received and sent since the last call to today's total, kept in the
	 * preferences file named by today's date under the network type; with no connection they are
	 * dropped.
	 */
	static void recordTraffic(Context context) {
		List<Long> delta = TrafficCounter.getTrafficDelta();
		String network = NetworkUtil.getNetworkType(context);
		if ("no_connection".equals(network)) {
			return;
		}
		String today = DateFormats.dateFormat.format(new Date());
		long total = PrefsUtil.getLong(context, today, network, 0) + delta.get(0) + delta.get(1);
		PrefsUtil.putLong(context, today, network, total);
	}
}
