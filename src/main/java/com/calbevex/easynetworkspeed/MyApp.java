package com.calbevex.easynetworkspeed;

import android.support.multidex.MultiDexApplication;

import com.calbevex.easynetworkspeed.a.AppInfo;

import java.util.ArrayList;

public class MyApp extends MultiDexApplication {

	/**
	 * Set once by AppListLoader on another thread; volatile so the polling loop below sees that
	 * write.
	 */
	public static volatile ArrayList<AppInfo> appInfoList;
	public static float currentSpeed;
	private static MyApp instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new Thread(new AppListLoader(this)).start();
		currentSpeed= 0.0f;
	}

	/**
	 * Returns a list of installed apps on user's device,
	 * waiting a limited time for the background loader to finish
	 * @return list of {@link AppInfo}
	 */
	public static ArrayList<AppInfo> getAppInfoList() {
		if(appInfoList  == null) {
			try {
				// Polls every 60 ms, at most 300 times (about 18 seconds), then returns whatever
				// is set, which may still be null.
				int c = 300;
				while (c>0 && appInfoList == null) {
					Thread.sleep(60);
					c--;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return appInfoList;
	}
}
