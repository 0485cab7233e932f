/*
 * Adapts a list of beans to a RecyclerView without building any views itself: holder creation goes
 * to onCreateHolder, and binding goes to onHolder with the bean at that position. The item count
 * follows the list's current size. Subclasses inflate their item layouts through getViewByRes,
 * which inflates with the stored activity.
 */
package com.jallato.xmlkreader.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of beans; subclasses create and bind the holders.
 */
public abstract class BaseRecAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    /**
     * The list is read directly at every bind and count, so after a caller changes it, a notify
     * call must follow before the next layout pass.
     */
    public List<T> list;
    public Activity activity;

    public BaseRecAdapter(List<T> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder from onCreateHolder.
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // The position comes from RecyclerView and must lie inside the list, which is indexed
        // directly.
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract V onCreateHolder();

    public abstract void onHolder(V holder, T bean, int position);

    /**
     * Inflates an item layout without a parent; a root without LayoutParams gets full width.
     */
    public View getViewByRes(int layoutRes) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
