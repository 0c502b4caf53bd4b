/*
 * Each view exposes the Android Context it runs in.
 */
package com.calbevex.easynetworkspeed.mvp;

import android.content.Context;

public interface BaseView {
	Context getContext();
}
