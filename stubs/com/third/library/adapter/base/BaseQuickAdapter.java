/*
 * Stand-in for the quick-adapter library's BaseQuickAdapter (com.third.library.adapter, not
 * served): a RecyclerView.Adapter over its data list; the subclass picks each item's type and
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
    protected List<T> mData;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Whether the item can be expanded into children.
     */
    public boolean isExpandable(MultiItem item) {
        return false;
    }

    /**
     * The view type of the item at position.
     */
    public int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The holder for a view type.
     */
    public abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds an item to its holder.
     */
    protected abstract void convert(K holder, T item);

    /**
     * A holder for the layout inflated into parent.
     */
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.setAdapter(this);
        convert(holder, mData.get(position));
    }
}
