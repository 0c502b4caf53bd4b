/*
 * Checks formatBytes at each unit step, and that a negative count shows as "0B".
 */
package com.calbevex.easynetworkspeed;

import static org.junit.Assert.assertEquals;

import com.calbevex.easynetworkspeed.b.TrafficUtil;

import org.junit.Test;

public class TrafficUtilTest {
    @Test
    public void formatsBytesInBands() {
        assertEquals("512B", TrafficUtil.formatBytes(512));
        // Steps go by 1024: 1536 / 1024 = 1.5 gives "1.50KB", and likewise for MB and GB.
        assertEquals("1.50KB", TrafficUtil.formatBytes(1536));
        assertEquals("1.50MB", TrafficUtil.formatBytes(1572864));
        assertEquals("1.50GB", TrafficUtil.formatBytes(1610612736));
        assertEquals("0B", TrafficUtil.formatBytes(-5));
    }
}
