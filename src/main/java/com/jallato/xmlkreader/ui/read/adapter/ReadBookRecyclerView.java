/*
 * A RecyclerView subclass that adds no behaviour of its own; both constructors only pass their
 * arguments on, the second being the one used when inflating from XML.
 */
package com.jallato.xmlkreader.ui.read.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The reader's vertical page list. */
public class ReadBookRecyclerView extends RecyclerView {
    public ReadBookRecyclerView(Context context) {
        super(context);
    }

    public ReadBookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
