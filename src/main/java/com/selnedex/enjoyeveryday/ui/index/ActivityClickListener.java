/*
 * Debounced click listener that the index view binder puts on the countdown label; each click it
 * lets through goes to the index activity's onClick.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener extends DebouncingOnClickListener {
  private final IndexActivity$$ViewBinder binder;
  private final IndexActivity activity;

  ActivityClickListener(IndexActivity$$ViewBinder binder, IndexActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls doClick only for clicks it accepts, so quick repeated taps do
   * not all reach the activity.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
