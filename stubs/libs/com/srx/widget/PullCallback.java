/*
 * Stand-in for the PullToLoadView library (com.srx.widget), which no registry here serves: own code
 * written from this app's callers, with only the members the app calls.
 */
package com.srx.widget;

/**
 * What a PullToLoadView asks of its host: onRefresh on a pull down (and on initLoad), onLoadMore
 * when the list is scrolled to its end, and the two states that decide whether a load-more may
 * start.
 */
public interface PullCallback {

    void onLoadMore();

    void onRefresh();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
