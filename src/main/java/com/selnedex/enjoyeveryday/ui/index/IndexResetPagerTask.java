/*
 * Runnable that moves the activity's ViewPager back to its first page when it runs.
 */
package com.selnedex.enjoyeveryday.ui.index;

class IndexResetPagerTask implements Runnable {

	final IndexActivity activity;

	IndexResetPagerTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.setCurrentItem(0);
	}
}
