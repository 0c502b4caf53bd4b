package com.calbevex.easynetworkspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevex.easynetworkspeed.flowchart.FlowChartActivity;
import com.calbevex.easynetworkspeed.flowchart.FlowChartState;
import com.calbevex.easynetworkspeed.service.FlowThread;
import com.calbevex.easynetworkspeed.service.SpeedService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: Robolectric hosts the app as a phone does (MyApp from the manifest, the launcher
 * activity, the service it starts); this class plays only the device, from the file that -Dinput
 * names, and prints the texts the screen shows after each second. Kept out of the normal test run:
 * mvn -q test -Dtest=StartApp -Dinput=example/phone.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static long totalRxBytes = 1000000;

    @Test
    public void run() throws Exception {
        List<String[]> steps = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
            String[] fields = line.trim().split("\\s+", line.startsWith("app") ? 4 : 0);
            if (fields[0].equals("app")) {
                installApp(fields[1], Integer.parseInt(fields[2]), fields[3]);
            } else if (fields[0].equals("step")) {
                steps.add(fields);
            }
        }
        Activity screen = launch();
        int second = 0;
        for (String[] step : steps) {
            Map<Integer, Long> received = new HashMap<>();
            for (int i = 3; i < step.length; i++) {
                String[] uidBytes = step[i].split("=");
                received.put(Integer.parseInt(uidBytes[0]), Long.parseLong(uidBytes[1]));
            }
            for (int i = 0; i < Integer.parseInt(step[1]); i++) {
                playSecond(step[2], received);
                System.out.println("second " + ++second + ", " + step[2] + ": "
                        + String.join(" | ", screenTexts(screen)).replace('\n', ' '));
            }
        }
        stop();
    }

    /** Installs a package before the app starts, with no traffic yet. */
    static void installApp(String packageName, int uid, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.uid = uid;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ShadowUidTrafficStats.setUidRxBytes(uid, 0);
    }

    /**
     * Starts the app again, as the phone does, now that the packages are installed; first waits
     * for the app lists that earlier starts still load, so none of them lands after this one.
     */
    static MyApp startApp() throws InterruptedException {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(AppListLoader.class.getName())) {
                    thread.getKey().join();
                    break;
                }
            }
        }
        MyApp.appInfoList = null;
        app.onCreate();
        return app;
    }

    /**
     * Starts the app with no network, opens the launcher screen, creates the service it started,
     * and waits out the service's first second.
     */
    static Activity launch() throws InterruptedException {
        MyApp app = startApp();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowTrafficStats.setTotalRxBytes((int) totalRxBytes);
        ActivityController<FlowChartActivity> screen = Robolectric.buildActivity(FlowChartActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(SpeedService.class, started).create();
        waitForNextSecond();
        return screen.get();
    }

    private static ServiceController<SpeedService> service;

    /** Ends the service and waits until its sampling thread has ended. */
    static void stop() throws InterruptedException {
        service.destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FlowThread) {
                thread.join();
            }
        }
    }

    /**
     * One second on the device: sets the network, raises each uid's and the total received bytes,
     * waits until the service has sampled them, and lets the main looper run for a second.
     */
    static void playSecond(String network, Map<Integer, Long> received) throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(network.equals("none") ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, network.equals("wifi") ? ConnectivityManager.TYPE_WIFI
                        : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        for (Map.Entry<Integer, Long> entry : received.entrySet()) {
            ShadowUidTrafficStats.setUidRxBytes(entry.getKey(), TrafficStats.getUidRxBytes(entry.getKey()) + entry.getValue());
            totalRxBytes += entry.getValue();
        }
        ShadowTrafficStats.setTotalRxBytes((int) totalRxBytes);
        waitForNextSecond();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * FlowThread samples right after it counts a second, then sleeps; this waits for that sleep.
     */
    private static void waitForNextSecond() throws InterruptedException {
        int seconds = FlowChartState.elapsedSeconds;
        for (int i = 0; i < 3000 && (FlowChartState.elapsedSeconds == seconds || !flowThreadSleeps()); i++) {
            Thread.sleep(10);
        }
    }

    private static boolean flowThreadSleeps() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FlowThread && thread.getState() != Thread.State.TIMED_WAITING) {
                return false;
            }
        }
        return true;
    }

    /** The texts of the screen's shown TextViews, top to bottom. */
    static List<String> screenTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        addTexts(screen.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
