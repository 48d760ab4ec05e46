/*
 * Base for tree nodes that keeps an expanded flag, false at first, and a lazily created child
 * list; getLevel is left to subclasses.
 */
package com.fennotix.cache;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableItem<T> implements ExpandableNode<T> {
    protected boolean expanded = false;

    protected List<T> children;

    public ExpandableItem() {

    }

    /**
     * getChildren returns null until the first addChild.
     */
    public void addChild(T child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    @Override
    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public List<T> getChildren() {
        return children;
    }


}
