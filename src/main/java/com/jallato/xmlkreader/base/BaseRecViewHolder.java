/*
 * Holder whose constructor binds its annotated fields to views found inside the item view it is
 * given.
 */
package com.jallato.xmlkreader.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View view) {
        super(view);
        // Finds <Holder>_ViewBinding by name.
        ButterKnife.bind(this, view);
    }
}
