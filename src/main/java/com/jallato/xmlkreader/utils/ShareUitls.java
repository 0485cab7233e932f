/*
 * Provides static get and put wrappers over one private SharedPreferences file. Each put uses
 * apply, which updates memory at once and writes to disk in the background, so a get right after a
 * put already sees the new value.
 */
package com.jallato.xmlkreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class ShareUitls {
    private static final String FILE_NAME = "xmlkreader";

    private static SharedPreferences sp(Context context) {
        // Fetched on each call; Android caches SharedPreferences instances by name, so this does
        // not reread the file every time.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // A key written with one type and read with another makes the getter throw
        // ClassCastException.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getSetBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putSetBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putUpdateLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
