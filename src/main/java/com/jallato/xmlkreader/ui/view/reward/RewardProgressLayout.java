/*
 * A plain LinearLayout subclass with only the two standard constructors, so layouts can name it;
 * it adds no behaviour.
 */
package com.jallato.xmlkreader.ui.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The reader's reward progress container. */
public class RewardProgressLayout extends LinearLayout {
    public RewardProgressLayout(Context context) {
        super(context);
    }

    public RewardProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
