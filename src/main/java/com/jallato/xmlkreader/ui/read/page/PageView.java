package com.jallato.xmlkreader.ui.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page-turn view of the reader layout; the vertical scroll mode draws nothing on it.
 */
public class PageView extends View {

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
