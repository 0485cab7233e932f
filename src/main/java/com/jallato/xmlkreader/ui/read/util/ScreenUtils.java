package com.jallato.xmlkreader.ui.read.util;

import android.content.res.Resources;
import android.util.TypedValue;

/** sp/dp to pixel conversion with the system display metrics. */
public class ScreenUtils {
    public static int spToPx(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
