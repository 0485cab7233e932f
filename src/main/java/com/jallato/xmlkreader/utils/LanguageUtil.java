package com.jallato.xmlkreader.utils;

import android.content.Context;

public class LanguageUtil {

    /** The string in the app's current language. */
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
