package com.jallato.xmlkreader.ui.bwad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallato.xmlkreader.ui.utils.ImageUtil;

/** Extra views for an SDK ad shown in a container. */
public class TTAdShow {
    /** Adds the "广告" (ad) label at the container's bottom-right corner. */
    public static void addAllView(Activity activity, FrameLayout layout) {
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextSize(10);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x66000000);
        int pad = ImageUtil.dp2px(activity, 3);
        label.setPadding(pad, 0, pad, 0);
        layout.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }
}
