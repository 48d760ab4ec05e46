/*
 * Lets each list item report the view type that picks its layout.
 */
package com.fennotix.cache;

public interface MultiItem {

    int getItemType();
}
