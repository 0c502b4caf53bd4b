/*
 * Runnable started on a background thread by MyApp.onCreate; it fills MyApp.appInfoList with the
 * installed-app list.
 */
package com.calbevex.easynetworkspeed;

import com.calbevex.easynetworkspeed.b.InstalledApps;

final class AppListLoader implements Runnable {

	private final MyApp app;

	@Override
	public final void run() {
		MyApp.appInfoList = InstalledApps.listInstalledApps(app.getApplicationContext());
	}

	AppListLoader(MyApp app) {
		this.app = app;
	}
}
