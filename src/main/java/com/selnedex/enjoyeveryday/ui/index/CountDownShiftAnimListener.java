/*
 * When a horizontal shift animation on tvCountDown ends, this moves the view for real by laying it
 * out again, shifted by the distance between fromX and toX, because the animation changed only
 * where the view was drawn.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.animation.Animation;

class CountDownShiftAnimListener implements Animation.AnimationListener {

	final IndexActivity activity;
	final float fromX;
	final float toX;

	CountDownShiftAnimListener(IndexActivity activity, float fromX, float toX) {
		this.activity = activity;
		this.fromX = fromX;
		this.toX = toX;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The offset is fromX minus toX. With fromX 0 and toX -120, left grows by 120.
		int left = activity.tvCountDown.getLeft() + (int) (fromX - toX);
		int top = activity.tvCountDown.getTop();
		int width = activity.tvCountDown.getWidth();
		int height = activity.tvCountDown.getHeight();
		// This clears the animation before the new layout, so its transform is no longer drawn on
		// top of the new bounds.
		activity.tvCountDown.clearAnimation();
		activity.tvCountDown.layout(left, top, width + left, height + top);
	}
}
