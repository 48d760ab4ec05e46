/*
 * Base class for the load-more footer: subclasses name a layout and three child view ids, and
 * convert picks their visibility from an integer state held here. For states 1 to 4 at most one
 * child is shown. Callers set the state with setState and then call convert on the footer's holder
 * to apply it.
 */
package com.fennotix.cache;

/**
 * This class can be inherited and you can specify the loadmore layout you want.
 * 这个类可以被继承，你可以指定上拉加载的布局
 */

public abstract class LoadMoreView {

    private boolean loadEndGone = false;

    /**
     * Starts at 1, the state in which convert hides all three children.
     */
    private int state = 1;

    /**
     * 加载中布局
     */
    protected abstract int getLoadingViewId();

    /**
     * 加载失败布局
     */
    protected abstract int getLoadFailViewId();

    /**
     * 加载结束了
     */
    protected abstract int getLoadEndViewId();


    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(this.getLoadingViewId(), visible);
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(this.getLoadFailViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = this.getLoadEndViewId();
        // An end view id of 0 means the subclass has no end view, so it is skipped rather than
        // looked up.
        if (id != 0) {
            holder.setVisible(id, visible);
        }

    }

    public LoadMoreView() {
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void convert(BaseViewHolder holder) {
        switch (this.state) {
            case 1:
                this.setLoadingVisible(holder, false);
                this.setLoadFailVisible(holder, false);
                this.setLoadEndVisible(holder, false);
                break;
            case 2:
                this.setLoadingVisible(holder, true);
                this.setLoadFailVisible(holder, false);
                this.setLoadEndVisible(holder, false);
                break;
            case 3:
                this.setLoadingVisible(holder, false);
                this.setLoadFailVisible(holder, true);
                this.setLoadEndVisible(holder, false);
                break;
            case 4:
                this.setLoadingVisible(holder, false);
                this.setLoadFailVisible(holder, false);
                this.setLoadEndVisible(holder, true);
                break;
            // Any other state leaves the current visibilities as they are.
            default:
                break;
        }
    }

    /**
     * With no end view (id 0) this reports true; otherwise it reports loadEndGone, false by
     * default.
     */
    public final boolean isLoadEndGone() {
        return this.getLoadEndViewId() == 0 ? true : this.loadEndGone;
    }

    public abstract int getLoadMoreLayoutId();

}
