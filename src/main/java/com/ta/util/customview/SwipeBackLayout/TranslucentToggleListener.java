/*
 * Keeps the window translucent only during a swipe: an edge touch makes it translucent, and idle
 * at zero offset makes it opaque.
 */
package com.ta.util.customview.SwipeBackLayout;

class TranslucentToggleListener implements SwipeListener {

	final SwipeBackActivityHelper helper;

    TranslucentToggleListener(SwipeBackActivityHelper swipeBackActivityHelper) {
		this.helper = swipeBackActivityHelper;
	}

	@Override
	public void onScrollStateChange(int state, float scrollPercent) {
		// idle state with no scroll offset
		if (state == 0 && scrollPercent == 0) {
			helper.convertFromTranslucent();
		}
	}

	@Override
	public void onEdgeTouch(int edgeFlag) {
		helper.convertToTranslucent();
	}

	@Override
	public void onScrollOverThreshold() {
	}
}
