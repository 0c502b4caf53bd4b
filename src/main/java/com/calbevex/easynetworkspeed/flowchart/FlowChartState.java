package com.calbevex.easynetworkspeed.flowchart;

/**
 * What FlowThread counts while it samples: the seconds sampled and the bytes received in them.
 */
public final class FlowChartState {
    public static volatile int elapsedSeconds;
    public static long receivedBytes;
}
