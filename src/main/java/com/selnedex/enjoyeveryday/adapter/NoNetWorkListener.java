/*
 * Passes the no-network page's retry action on to the pager adapter's AdapterListener, and does
 * nothing while none is set.
 */
package com.selnedex.enjoyeveryday.adapter;

import com.selnedex.enjoyeveryday.ui.index.IndexActionListener;

class NoNetWorkListener implements IndexActionListener{
    private final RecommendPagerAdapter adapter;

    NoNetWorkListener(RecommendPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction() {
        if (adapter.listener != null) {
            adapter.listener.onRefresh();
        }
    }
}
