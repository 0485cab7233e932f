/*
 * A LinearLayout with no behaviour of its own; its two constructors let it be created in code or
 * inflated from XML with attributes.
 */
package com.jallato.xmlkreader.ui.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The reader's audio progress bar container. */
public class AudioProgressLayout extends LinearLayout {
    public AudioProgressLayout(Context context) {
        super(context);
    }

    public AudioProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
