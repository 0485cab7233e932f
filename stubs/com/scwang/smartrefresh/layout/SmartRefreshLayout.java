// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which the
// registry does not serve. The reader calls none of its members: a plain container is enough.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
