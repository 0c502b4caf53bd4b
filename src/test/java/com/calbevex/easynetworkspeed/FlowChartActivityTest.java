package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlowChartActivityTest {
    @Test
    public void showsSampledSpeedAndFasterAppFirst() throws InterruptedException {
        StartApp.installApp("com.example.slow", 10201, "Slow");
        StartApp.installApp("com.example.fast", 10202, "Fast");
        Activity screen = StartApp.launch();
        Map<Integer, Long> received = new HashMap<>();
        received.put(10201, 512L);
        received.put(10202, 2048L);
        StartApp.playSecond("wifi", received);
        StartApp.stop();

        assertEquals(Arrays.asList("2.50KB/s", "Fast", "2.00KB/s", "Slow", "512B/s"), StartApp.screenTexts(screen));
    }
}
