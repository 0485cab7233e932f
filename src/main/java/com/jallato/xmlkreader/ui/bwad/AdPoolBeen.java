package com.jallato.xmlkreader.ui.bwad;

import android.view.View;

/** A loaded ad view kept in the cache pool. */
public class AdPoolBeen {
    public View view;
    public boolean isVertical, isCJS;
}
