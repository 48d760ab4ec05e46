package com.fennotix.cache;

/**
 *  条件检查步骤
 */
public interface Inspector {
    /**
     *  根据所需条件判断是否满足
     */
    boolean check();
}
