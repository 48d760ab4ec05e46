/*
 * Stand-in for the quick-adapter library's BaseQuickAdapter (com.third.library.adapter, not
 * served): a RecyclerView.Adapter over its data list e; the subclass picks each item's type and
 * holder, and binds an item to its holder.
 */
package com.third.library.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennotix.cache.BaseViewHolder;
import com.fennotix.cache.MultiItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> e;

    public BaseQuickAdapter(List<T> data) {
        e = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Whether the item can be expanded into children.
     */
    public boolean a(MultiItem item) {
        return false;
    }

    /**
     * The view type of the item at position.
     */
    public int a(int position) {
        return 0;
    }

    /**
     * The holder for a view type.
     */
    public abstract K a(ViewGroup parent, int viewType);

    /**
     * Binds an item to its holder.
     */
    protected abstract void a(K holder, T item);

    /**
     * A holder for the layout inflated into parent.
     */
    protected K c(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemCount() {
        return e.size();
    }

    @Override
    public int getItemViewType(int position) {
        return a(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.setAdapter(this);
        a(holder, e.get(position));
    }
}
