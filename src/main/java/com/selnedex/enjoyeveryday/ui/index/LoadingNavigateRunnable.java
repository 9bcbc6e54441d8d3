/*
 * Runnable that calls LoadingActivity.jumpToIndex whenever it runs.
 */
package com.selnedex.enjoyeveryday.ui.index;

class LoadingNavigateRunnable implements Runnable {

	final LoadingActivity activity;

	LoadingNavigateRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.jumpToIndex();
	}
}
