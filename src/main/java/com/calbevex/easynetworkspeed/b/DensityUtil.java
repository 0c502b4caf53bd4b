/*
 * Converts a fixed 20 dp to pixels, rounding half up: density 1.5 gives 30.
 */
package com.calbevex.easynetworkspeed.b;

import android.content.Context;

public final class DensityUtil {
    public static int dpToPx(Context context) {
        return (int)(20.0F * context.getResources().getDisplayMetrics().density + 0.5F);
    }

}
