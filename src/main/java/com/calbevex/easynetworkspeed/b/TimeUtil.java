/*
 * Pads 0 to 9 to two digits: 7 gives "07". Negative numbers and numbers of 10 or more are
 * unchanged.
 */
package com.calbevex.easynetworkspeed.b;

public final class TimeUtil {
    public static String padTwoDigits(int time) {
        if (time >= 0 && time < 10) {
            return "0" + Integer.toString(time);
        }
        return String.valueOf(time);
    }
}
