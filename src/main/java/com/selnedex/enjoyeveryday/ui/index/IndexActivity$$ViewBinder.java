/*
 * Binds the index screen's pager, countdown label, indicator background and indicator bar to the
 * activity's fields, and routes the countdown label's clicks through ActivityClickListener. unbind
 * clears the same four fields.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class IndexActivity$$ViewBinder<T extends com.selnedex.enjoyeveryday.ui.index.IndexActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492976, "field \'viewPager\'");
    target.viewPager = finder.castView(view, 2131492976, "field \'viewPager\'");
    view = finder.findRequiredView(source, 2131492979, "field \'tvCountDown\' and method \'onClick\'");
    target.tvCountDown = finder.castView(view, 2131492979, "field \'tvCountDown\'");
    // view still holds the countdown label here, so the listener goes on that view, not on the
    // pager.
    view.setOnClickListener(new ActivityClickListener(this, target));
    view = finder.findRequiredView(source, 2131492977, "field \'backView\'");
    target.backView = view;
    view = finder.findRequiredView(source, 2131492978, "field \'viewBar\'");
    target.viewBar = view;
  }

  /**
   * Only the field references are dropped; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvCountDown = null;
    target.backView = null;
    target.viewBar = null;
  }
}
