/*
 * Clips the drawn image to a rounded rectangle whose corner radius is half the shorter side, so a
 * square view draws as a circle and a wider one as a pill.
 */
package com.jallato.xmlkreader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose image is clipped to a round shape (corner radius half the shorter side). */
public class RoundImageView extends ImageView {
    /**
     * Kept as a field so that each draw resets and rebuilds it instead of allocating a new one.
     */
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 100×60 view gets a radius of 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Restoring right after drawing ends the clip, so it does not apply to later drawing on
        // the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
