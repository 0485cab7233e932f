/*
 * Builds GradientDrawable backgrounds with rounded corners: one with a stroke sized in dp, and one
 * whose fill uses the given alpha instead of the colour's own.
 */
package com.jallato.xmlkreader.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** Rounded rectangle backgrounds. */
public class MyShape {
    /** radius and strokeWidth in dp. */
    public static GradientDrawable setMyshapeStroke(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // dp2px rounds to the nearest pixel, so at density 2.0 a 4 dp radius becomes 8 px and a 1
        // dp stroke becomes 2 px.
        drawable.setCornerRadius(ImageUtil.dp2px(context, radius));
        drawable.setStroke(ImageUtil.dp2px(context, strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** radius in px; the fill is color with the given alpha (0..255). */
    public static GradientDrawable setMyShapeWithAlpha(int radius, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Only the RGB of color is kept; for example, alpha 128 on 0xFFFF0000 gives 0x80FF0000.
        drawable.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        return drawable;
    }
}
