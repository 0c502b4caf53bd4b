package com.calbevex.easynetworkspeed.a;

/**
 * One day's traffic as MonthDataAdapter shows it: numbers and units as separate strings.
 */
public final class FlowRecord {
    public String date, mobile, wifi, total, mobileUnit, wifiUnit, totalUnit;
}
