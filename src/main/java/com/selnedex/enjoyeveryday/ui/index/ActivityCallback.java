/*
 * Adapter listener for the index screen: when the adapter asks for a refresh, it has the activity
 * request the latest recommends again from its repository.
 */
package com.selnedex.enjoyeveryday.ui.index;

import com.selnedex.enjoyeveryday.adapter.AdapterListener;

class ActivityCallback implements AdapterListener {
  private final IndexActivity activity;

  ActivityCallback(IndexActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh() {
    activity.registerDataListener(activity.dataManager);
  }
}
