/*
 * Binds the detail screen's list, share button and like checkbox to the activity. Clicks from
 * those two buttons and from one more view without a field go to the activity's onClick, each
 * through its own debouncing listener. unbind clears the three fields but leaves the listeners on
 * their views.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class IndexDescActivity$$ViewBinder<T extends com.selnedex.enjoyeveryday.ui.index.IndexDescActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492980, "field \'listView\'");
    target.listView = finder.castView(view, 2131492980, "field \'listView\'");
    view = finder.findRequiredView(source, 2131492982, "field \'btnShare\' and method \'onClick\'");
    target.btnShare = finder.castView(view, 2131492982, "field \'btnShare\'");
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // By the time onClick sees the checkbox click, CompoundButton has already toggled its checked
    // state.
    view = finder.findRequiredView(source, 2131492981, "field \'cbLike\' and method \'onClick\'");
    target.cbLike = finder.castView(view, 2131492981, "field \'cbLike\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // This view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, 2131492983, "method \'onClick\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the three field references are dropped.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.btnShare = null;
    target.cbLike = null;
  }
}
