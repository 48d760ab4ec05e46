/*
 * Adapter for mixed layouts: each item's getItemType becomes its view type, which addItemType maps
 * to a layout resource; ExpandableNode items count as expandable.
 */
package com.fennotix.cache;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.third.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class MultiItemAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private SparseIntArray viewTypes;

    @Override
    public boolean isExpandable(MultiItem type) {
        return type instanceof ExpandableNode;
    }


    public MultiItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * -404 is the lookup default for an unregistered type, which is rejected here. A null item
     * yields view type -255, which fails the same way unless registered. addItemType must run
     * before the first holder is created, because viewTypes is only created there.
     */
    private int getLayoutForType(int type) {
        int layoutResId = viewTypes.get(type, -404);
        if (layoutResId == -404) {
            throw new IllegalStateException("please use addItemType() first!");
        } else {
            return layoutResId;
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        MultiItem item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        } else {
            return -255;
        }
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutForType(viewType));
    }

    protected void addItemType(int type, int layoutResId) {
        if (viewTypes == null) {
            viewTypes = new SparseIntArray();
        }

        viewTypes.put(type, layoutResId);
    }

}
