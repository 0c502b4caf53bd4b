/*
 * Installs two packages, starts the app, and checks that each package's label and uid appear in
 * MyApp's list. Apps are keyed by package name, so list order does not matter.
 */
package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;

import com.calbevex.easynetworkspeed.a.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void startListsInstalledAppsWithLabelsAndUids() throws InterruptedException {
        StartApp.installApp("com.example.video", 10101, "Video Player");
        StartApp.installApp("com.example.mail", 10102, "Mail");
        // Runs after both installs, so the loaded list can include them.
        StartApp.startApp();

        Map<String, AppInfo> apps = new HashMap<>();
        for (AppInfo app : MyApp.getAppInfoList()) {
            apps.put(app.packageName, app);
        }
        assertEquals("Video Player", apps.get("com.example.video").appName);
        assertEquals(10101, apps.get("com.example.video").uid);
        assertEquals("Mail", apps.get("com.example.mail").appName);
        assertEquals(10102, apps.get("com.example.mail").uid);
    }
}
