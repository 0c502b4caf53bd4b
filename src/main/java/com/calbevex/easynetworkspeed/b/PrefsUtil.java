/*
 * Thin wrappers over SharedPreferences. Each call opens the named file in private mode and reads
 * or writes one key, and readers return the given default when the key is absent. Writers go
 * through getEditor and commit, which saves synchronously and blocks the calling thread until the
 * write finishes.
 */
package com.calbevex.easynetworkspeed.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, fileName);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context, fileName);
        editor.putLong(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Reading a key stored under a different type throws ClassCastException instead of
        // returning the default.
        return sp.getString(key, defValue);
    }

    public static SharedPreferences.Editor getEditor(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.edit();
    }
}
