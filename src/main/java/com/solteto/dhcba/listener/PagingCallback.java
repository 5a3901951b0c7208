/*
 * Asks the implementer to load more items, given an index.
 */
package com.solteto.dhcba.listener;

public interface PagingCallback {
    void onLoadMore(int index);
}
