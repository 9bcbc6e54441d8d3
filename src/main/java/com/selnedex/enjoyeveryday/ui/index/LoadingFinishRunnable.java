/*
 * Runnable that finishes LoadingActivity whenever it runs.
 */
package com.selnedex.enjoyeveryday.ui.index;

class LoadingFinishRunnable implements Runnable {

	final LoadingActivity activity;

	LoadingFinishRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
