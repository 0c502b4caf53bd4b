/*
 * Drives the app through whole simulated seconds with StartApp, then compares the texts the screen
 * shows. It also checks how a refresh interval is stored and read back.
 */
package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.calbevex.easynetworkspeed.b.DateFormats;
import com.calbevex.easynetworkspeed.b.PrefsUtil;
import com.calbevex.easynetworkspeed.b.RefreshInterval;
import com.calbevex.easynetworkspeed.flowchart.FlowChartActivity;
import com.calbevex.easynetworkspeedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlowChartActivityTest {
    @Test
    public void showsSampledSpeedAndFasterAppFirst() throws InterruptedException {
        // Installed before launch, so the app list that launch loads includes both.
        StartApp.installApp("com.example.slow", 10201, "Slow");
        StartApp.installApp("com.example.fast", 10202, "Fast");
        Activity screen = StartApp.launch();
        Map<Integer, Long> received = new HashMap<>();
        received.put(10201, 512L);
        received.put(10202, 2048L);
        StartApp.playSecond("wifi", received);
        // Stopped before reading, so the sampling thread has ended and the texts no longer change.
        StartApp.stop();

        // 512 + 2048 = 2560 bytes in one second gives "2.50KB/s". Fast, with 2048, is listed
        // before Slow, with 512.
        assertEquals(Arrays.asList("2.50KB/s", "1 s", "Fast", "2.00KB/s", "Slow", "512B/s"), StartApp.screenTexts(screen));
    }

    @Test
    public void chosenRefreshIntervalIsStored() {
        Activity screen = Robolectric.buildActivity(FlowChartActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.sp_refresh_interval)).setSelection(2);
        // Idling the main looper delivers the selection callback, which stores the label; position
        // 2 then reads as 2000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, RefreshInterval.getRefreshIntervalMs(screen));

        PrefsUtil.getEditor(screen, "setting").putString("fresh_time", "3 s").commit();
        // A stored "3 s" reads back as 1000 ms.
        assertEquals(1000, RefreshInterval.getRefreshIntervalMs(screen));
    }

    @Test
    public void recordsTrafficByNetworkIntoTheMonthList() throws InterruptedException {
        Activity screen = StartApp.launch();
        StartApp.playSecond("wifi", Collections.singletonMap(10301, 2048L));
        StartApp.playSecond("mobile", Collections.singletonMap(10301, 1024L));
        // Bytes received with no connection are not added, so today's totals stay at 1 KB mobile,
        // 2 KB Wi-Fi and 3 KB overall.
        StartApp.playSecond("none", Collections.singletonMap(10301, 4096L));
        StartApp.playSecond("none", Collections.emptyMap());
        StartApp.stop();

        // The date's two space-separated halves appear on two lines in today's row.
        String[] today = DateFormats.dateFormat.format(new Date()).split(" ");
        List<String> texts = StartApp.screenTexts(screen);
        assertEquals(Arrays.asList(today[0] + System.lineSeparator() + today[1], "1.00", "KB", "2.00", "KB", "3.00", "KB"),
                texts.subList(texts.size() - 7, texts.size()));
    }
}
