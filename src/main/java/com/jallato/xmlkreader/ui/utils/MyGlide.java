package com.jallato.xmlkreader.ui.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallato.xmlkreader.R;

/** Glide image loading. */
public class MyGlide {
    /** Loads a head image cropped to a circle; the default image shows while loading and on error. */
    public static void GlideImageHeadNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_image_def).error(R.mipmap.icon_image_def))
                .into(imageView);
    }
}
