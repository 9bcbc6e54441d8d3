/*
 * Hides the share button and the like checkbox while the content scrolls up, and shows them again
 * on scroll down, so the two views always change visibility together.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import com.ta.util.customview.ScrollUpDownListener;

class ShareButtonsVisibilityListener implements ScrollUpDownListener {

	final IndexDescActivity activity;

	ShareButtonsVisibilityListener(IndexDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollUp() {
		// INVISIBLE keeps the space the views take in the layout, so nothing around them moves.
		activity.btnShare.setVisibility(View.INVISIBLE);
		activity.cbLike.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScrollDown() {
		activity.btnShare.setVisibility(View.VISIBLE);
		activity.cbLike.setVisibility(View.VISIBLE);
	}
}
