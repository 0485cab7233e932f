package com.jallato.xmlkreader.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An ad as the server describes it: an own ad (ad_type 1, an image) or an ad SDK's slot. */
public class BaseAd {
    public int ad_type;
    public String ad_image;
    public String ad_vertical_android_key;

    /** Shows the ad in layout; flag names the SDK ad kind, which only SDK ads use. */
    public void setAd(Activity activity, FrameLayout layout, int flag) {
        layout.removeAllViews();
        if (ad_type != 1) {
            // SDK ads need an ad SDK that this app does not hold: nothing to show.
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The frame wraps its content: the image takes its height from the picture, full width.
        imageView.setAdjustViewBounds(true);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(ad_image).into(imageView);
    }
}
