/*
 * A lazily created singleton that reads the display metrics on every call rather than caching the
 * sizes.
 */
package com.jallato.xmlkreader.utils;

import android.content.Context;

/**
 * Screen size in px, from the display metrics.
 */
public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private final Context context;

    private ScreenSizeUtils(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // activity; the first caller's context is kept for the life of the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that two threads cannot each create an instance; later calls ignore their
     * context argument.
     */
    public static synchronized ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
