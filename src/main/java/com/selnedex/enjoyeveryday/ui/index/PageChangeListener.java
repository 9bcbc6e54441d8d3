/*
 * Feeds pager events to the index activity. A selected page restarts the countdown to that
 * recommend's end time, and each scroll step moves the indicator bar.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.support.v4.view.ViewPager;

import com.selnedex.db.model.OneRecommends;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  private final IndexActivity activity;

  PageChangeListener(IndexActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageSelected(int position) {
    OneRecommends recommend = activity.pagerAdapter.getRecommend(position);
    // With no recommend at that position, the previous countdown keeps running.
    if (recommend != null) {
      activity.startCountDown(recommend.getEndtime());
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Passes the pixel offset, which updateBarPosition scales by the pager width.
    activity.updateBarPosition(position, positionOffsetPixels);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
