package com.ta.util.customview.SwipeBackLayout;

/**
 * Simple callback system for the user to use
 */
public interface SwipeListener {
    /**
     * scrollPercent is 0 at rest; onEdgeTouch receives flag 1, 2 or 8.
     */
    void onScrollStateChange(int state, float scrollPercent);

    void onEdgeTouch(int edgeFlag);

    void onScrollOverThreshold();
}
