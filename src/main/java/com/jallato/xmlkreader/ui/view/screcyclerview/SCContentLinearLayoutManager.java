/*
 * Lets callers freeze vertical scrolling: with the flag off, canScrollVertically reports false, so
 * the RecyclerView does not scroll vertically.
 */
package com.jallato.xmlkreader.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A LinearLayoutManager whose vertical scrolling can be switched off. */
public class SCContentLinearLayoutManager extends LinearLayoutManager {
    private boolean canScrollVer = true;

    public SCContentLinearLayoutManager(Context context) {
        super(context);
    }

    public void setCanScrollVer(boolean canScrollVer) {
        this.canScrollVer = canScrollVer;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal orientation still reports false even with the
        // flag on.
        return canScrollVer && super.canScrollVertically();
    }
}
