package com.calbevex.easynetworkspeed.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures while it runs: FlowThread samples the speed.
 */
public class SpeedService extends Service {
	public static volatile boolean serviceStatus;
	/**
	 * Download speeds in KB, newest first, as FlowThread publishes them.
	 */
	public static final List<Float> speedHistory = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		serviceStatus = true;
		new FlowThread().start();
	}

	@Override
	public void onDestroy() {
		serviceStatus = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
