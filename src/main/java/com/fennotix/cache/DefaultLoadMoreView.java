/*
 * Concrete LoadMoreView that takes its layout and its loading, failure and end child views from
 * the library's load-more resources.
 */
package com.fennotix.cache;

import com.android.tiny.R;

public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLoadMoreLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
