/*
 * Decides whether a value counts as empty by testing, in turn, for null, an empty string, an empty
 * array, collection or map, and the Android sparse containers. Any other non-null object falls
 * through to false, and isNotEmpty is the plain negation.
 */
package com.fennotix.cache;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * 为 null 或为空（字符串、数组、集合、Map、Sparse 数组）时返回 true
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String && obj.toString().length() == 0) {
            return true;
        }
        // Array.getLength handles primitive arrays too, so an int[0] counts as empty, which a cast
        // to Object[] could not test.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection)obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map)obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray)obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray)obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray)obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18 (JELLY_BEAN_MR2), so on older devices this last
        // test is false. Every other non-empty or unrecognised object also reaches false here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj instanceof SparseLongArray && ((SparseLongArray)obj).size() == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }
}
