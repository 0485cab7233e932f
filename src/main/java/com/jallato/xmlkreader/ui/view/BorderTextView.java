package com.jallato.xmlkreader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jallato.xmlkreader.ui.utils.ImageUtil;

/** A TextView that draws a rounded border with its own width on each side. */
public class BorderTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] widths;
    private int[] radii;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** widths {left, top, right, bottom} and radii {tl, tr, br, bl}, both in dp. */
    public void setBorder(int color, int[] widths, int[] radii) {
        paint.setColor(color);
        this.widths = widths;
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (widths == null || radii == null) {
            return;
        }
        float[] w = new float[4];
        float[] outer = new float[8];
        float[] inner = new float[8];
        for (int i = 0; i < 4; i++) {
            w[i] = ImageUtil.dp2px(getContext(), widths[i]);
            outer[2 * i] = outer[2 * i + 1] = ImageUtil.dp2px(getContext(), radii[i]);
        }
        // Inner corner radii shrink by the widths of the sides meeting there (x: left/right, y: top/bottom).
        int[][] sides = {{0, 1}, {2, 1}, {2, 3}, {0, 3}};
        for (int i = 0; i < 4; i++) {
            inner[2 * i] = Math.max(0, outer[2 * i] - w[sides[i][0]]);
            inner[2 * i + 1] = Math.max(0, outer[2 * i + 1] - w[sides[i][1]]);
        }
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), outer, Path.Direction.CW);
        path.addRoundRect(new RectF(w[0], w[1], getWidth() - w[2], getHeight() - w[3]), inner, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
