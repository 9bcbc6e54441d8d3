/*
 * Drives the swipe-back gesture of SwipeBackLayout through ViewDragHelper, sharing the layout's
 * fields. A touch on an enabled edge captures the content and records the tracked edge. Each move
 * clamps the position toward that edge, converts the offset into scrollPercent, repaints and
 * notifies listeners. A release settles the view off screen or back to zero, and the activity
 * finishes once scrollPercent reaches 1.
 */
package com.ta.util.customview.SwipeBackLayout;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

// edge flags: 1 = left, 2 = right, 8 = bottom
class SwipeDragHelperCallback extends ViewDragHelper.Callback {
    final SwipeBackLayout swipeBackLayout;
    /**
     * Set on capture and whenever the offset falls below the threshold, and cleared when the
     * over-threshold event is sent, so listeners get one event per crossing.
     */
    private boolean hasDragged;

	SwipeDragHelperCallback(SwipeBackLayout sl) {
		this.swipeBackLayout = sl;
	}

	@Override
	public boolean tryCaptureView(View view, int i) {
		boolean ret = swipeBackLayout.dragHelper.isEdgeTouched(swipeBackLayout.edgeFlags, i);
		if (ret) {
			// When several enabled edges match, left takes precedence over right, and right over
			// bottom.
			if (swipeBackLayout.dragHelper.isEdgeTouched(1, i)) {
				swipeBackLayout.trackedEdge = 1;
			} else if (swipeBackLayout.dragHelper.isEdgeTouched(2, i)) {
				swipeBackLayout.trackedEdge = 2;
			} else if (swipeBackLayout.dragHelper.isEdgeTouched(8, i)) {
				swipeBackLayout.trackedEdge = 8;
			}
			if (swipeBackLayout.listeners != null && !swipeBackLayout.listeners.isEmpty()) {
				for (SwipeListener listener : swipeBackLayout.listeners) {
					listener.onEdgeTouch(swipeBackLayout.trackedEdge);
				}
			}
            hasDragged = true;
		}
		return ret;
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		// Masking with 3 is nonzero only when the left or right flag is enabled, so horizontal
		// drag range is zero otherwise.
		return swipeBackLayout.edgeFlags & 3;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return swipeBackLayout.edgeFlags & 8;
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		super.onViewPositionChanged(changedView, left, top, dx, dy);
		if ((swipeBackLayout.trackedEdge & 1) != 0) {
			// The shadow is included, so the content and its shadow must both leave the screen to
			// reach 1. For example, width 1000, shadow 20 and left 510 give 510/1020 = 0.5.
			swipeBackLayout.scrollPercent = Math.abs((float) left
					/ (swipeBackLayout.contentView.getWidth() + swipeBackLayout.leftShadow.getIntrinsicWidth()));
		} else if ((swipeBackLayout.trackedEdge & 2) != 0) {
			swipeBackLayout.scrollPercent = Math.abs((float) left
					/ (swipeBackLayout.contentView.getWidth() + swipeBackLayout.rightShadow.getIntrinsicWidth()));
		} else if ((swipeBackLayout.trackedEdge & 8) != 0) {
			swipeBackLayout.scrollPercent = Math.abs((float) top
					/ (swipeBackLayout.contentView.getHeight() + swipeBackLayout.bottomShadow.getIntrinsicHeight()));
		}
		swipeBackLayout.contentLeft = left;
		swipeBackLayout.contentTop = top;
		swipeBackLayout.invalidate();
		if (swipeBackLayout.scrollPercent < swipeBackLayout.scrollThreshold && !hasDragged) {
            hasDragged = true;
        }

		// drag state 1 = dragging
		if (swipeBackLayout.listeners != null && !swipeBackLayout.listeners.isEmpty()
				&& (swipeBackLayout.dragHelper.getViewDragState() == 1)
				&& (swipeBackLayout.scrollPercent >= swipeBackLayout.scrollThreshold) && hasDragged) {
            hasDragged = false;
			for (SwipeListener listener : swipeBackLayout.listeners) {
				listener.onScrollOverThreshold();
			}
		}

		// The isFinishing check stops repeated finish calls from later position updates.
		if (swipeBackLayout.scrollPercent >= 1) {
			if (!swipeBackLayout.activity.isFinishing()) {
				swipeBackLayout.activity.finish();
			}
		}

	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		int ret = 0;
		if ((swipeBackLayout.trackedEdge & 1) != 0) {
			// For the left edge, left is held in 0..width; for the right edge, it is held in
			// -width..0.
			ret = Math.min(child.getWidth(), Math.max(left, 0));
		} else if ((swipeBackLayout.trackedEdge & 2) != 0) {
			ret = Math.min(0, Math.max(left, -child.getWidth()));
		}
		return ret;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		int ret = 0;
		if ((swipeBackLayout.trackedEdge & 8) != 0) {
			// Bottom-edge swipes move content upward, with top held in -height..0.
			ret = Math.min(0, Math.max(top, -child.getHeight()));
		}
		return ret;
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		int childWidth = releasedChild.getWidth();
		int childHeight = releasedChild.getHeight();

		int left = 0, top = 0;
		if ((swipeBackLayout.trackedEdge & 1) != 0) {
			// A fling toward the swipe direction, or a stop past the threshold, sends the view 10
			// pixels beyond size plus shadow; otherwise it returns to 0. For example, width 1000
			// and shadow 20 target 1030.
			left = xvel > 0 || xvel == 0 && swipeBackLayout.scrollPercent > swipeBackLayout.scrollThreshold ? childWidth
					+ swipeBackLayout.leftShadow.getIntrinsicWidth() + 10
					: 0;
		} else if ((swipeBackLayout.trackedEdge & 2) != 0) {
			left = xvel < 0 || xvel == 0 && swipeBackLayout.scrollPercent > swipeBackLayout.scrollThreshold ? -(childWidth
					+ swipeBackLayout.leftShadow.getIntrinsicWidth() + 10)
					: 0;
		} else if ((swipeBackLayout.trackedEdge & 8) != 0) {
			top = yvel < 0 || yvel == 0 && swipeBackLayout.scrollPercent > swipeBackLayout.scrollThreshold ? -(childHeight
					+ swipeBackLayout.bottomShadow.getIntrinsicHeight() + 10)
					: 0;
		}

		swipeBackLayout.dragHelper.settleCapturedViewAt(left, top);
		swipeBackLayout.invalidate();
	}

	@Override
	public void onViewDragStateChanged(int state) {
		super.onViewDragStateChanged(state);
		if (swipeBackLayout.listeners != null && !swipeBackLayout.listeners.isEmpty()) {
			for (SwipeListener l : swipeBackLayout.listeners) {
				l.onScrollStateChange(state, swipeBackLayout.scrollPercent);
			}
		}
	}
}
