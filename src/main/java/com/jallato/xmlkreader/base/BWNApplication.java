package com.jallato.xmlkreader.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the application context for code that has no other.
 */
public class BWNApplication extends Application {
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
