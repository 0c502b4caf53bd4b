/*
 * Maps the stored refresh setting to milliseconds.
 */
package com.calbevex.easynetworkspeed.b;

import android.content.Context;

import com.calbevex.easynetworkspeedmeter.R;

/**
 * Class for getting refresh interval that depends on user settings
 */
public final class RefreshInterval {
    public static int getRefreshIntervalMs(Context ctx){
        // The setting is kept as display text in file "setting" under "fresh_time", and it
        // defaults to the one-second string.
        String time = PrefsUtil.getString(ctx, "setting", "fresh_time", ctx.getString(R.string.one_sec));
        int pres;

        if(time.equals(ctx.getString(R.string.one_sec))){
            pres = 1000;
        }else if (time.equals(ctx.getString(R.string.one_point_five_sec))){
            pres = 1500;
        } else if (time.equals(ctx.getString(R.string.two_sec))){
            pres = 2000;
        }else {
            pres = 1000;
        }
        return pres;
    }


}
