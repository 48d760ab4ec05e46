/*
 * RecyclerView view holder that caches child-view lookups by id and offers chained setters for
 * text and visibility, each returning the holder.
 */
package com.fennotix.cache;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.third.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    @Deprecated
    public View rootView;
    private BaseQuickAdapter adapter;
    private final SparseArray<View> views = new SparseArray();
    private final LinkedHashSet<Integer> childClickIds = new LinkedHashSet();
    private final LinkedHashSet<Integer> longClickIds = new LinkedHashSet();
    private final HashSet<Integer> clickIds = new HashSet();

    /**
     * Checks the SparseArray first and falls back to findViewById on itemView, storing what it
     * finds; a missing id stores null, so later calls search again. The result is cast unchecked
     * to the caller's type, so setText needs the id to name a TextView.
     */
    public <T extends View> T getView(int viewId) {
        T view = (T) this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = this.getView(viewId);
        view.setText(value);
        return this;
    }


    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = this.getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
