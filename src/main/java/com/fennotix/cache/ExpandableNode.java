package com.fennotix.cache;

import java.util.List;

public interface ExpandableNode<T> {


    void setExpanded(boolean expand);

    /**
     * 返回Node是否已经被展开. true = 已经展开, false = 没有展开.
     */
    boolean isExpanded();

    /**
     * 该node需要展开的内容
     */
    List<T> getChildren();

    /**
     * 该node 所在的层级
     */
    int getLevel();

}
