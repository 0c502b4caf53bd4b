/*
 * Builds an AppInfo for each package the PackageManager reports, with its version, package name
 * and uid. It then looks up the app's label separately. Each entry is added to the list before the
 * label lookup, and it still gets the label because the same object is updated.
 */
package com.calbevex.easynetworkspeed.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calbevex.easynetworkspeed.a.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstalledApps {

	public static ArrayList<AppInfo> listInstalledApps(Context ctx) {
		PackageManager packageManager = ctx.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
		ArrayList<AppInfo> arrayList = new ArrayList<>(packages.size());
		for (PackageInfo packageInfo : packages) {
			AppInfo appInfo = new AppInfo();
			appInfo.versionName = packageInfo.versionName;
			appInfo.packageName = packageInfo.packageName;
			appInfo.uid = packageInfo.applicationInfo.uid;
			arrayList.add(appInfo);

			ApplicationInfo ai;
			try {
				ai = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
			} catch (final PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ai = null;
			}
			// If the package vanished between the two queries, or it has no label, appName stays
			// null.
			final CharSequence applicationName = (ai != null ? packageManager.getApplicationLabel(ai) : null);
			if(applicationName!=null) {
				appInfo.appName = applicationName.toString();
			}
		}
		return arrayList;
	}
}
