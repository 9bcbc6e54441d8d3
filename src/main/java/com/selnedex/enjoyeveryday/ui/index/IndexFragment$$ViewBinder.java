/*
 * Binds the pager page's date, image, title, description, price and off-label views to the
 * fragment's six fields. The image's clicks are debounced and routed to the fragment's onClick.
 * unbind nulls all six fields.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class IndexFragment$$ViewBinder<T extends com.selnedex.enjoyeveryday.ui.index.IndexFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492997, "field \'tvDate\'");
    target.tvDate = finder.castView(view, 2131492997, "field \'tvDate\'");
    // The image is the only clickable view here; the fragment's onClick opens the detail screen
    // from it.
    view = finder.findRequiredView(source, 2131492985, "field \'imageView\' and method \'onClick\'");
    target.imageView = finder.castView(view, 2131492985, "field \'imageView\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, 2131492970, "field \'tvTitle\'");
    target.tvTitle = finder.castView(view, 2131492970, "field \'tvTitle\'");
    view = finder.findRequiredView(source, 2131493000, "field \'tvDesc\'");
    target.tvDesc = finder.castView(view, 2131493000, "field \'tvDesc\'");
    view = finder.findRequiredView(source, 2131492999, "field \'tvPrice\'");
    target.tvPrice = finder.castView(view, 2131492999, "field \'tvPrice\'");
    view = finder.findRequiredView(source, 2131492998, "field \'tvOff\'");
    target.tvOff = finder.castView(view, 2131492998, "field \'tvOff\'");
  }

  /**
   * After unbind, tvDate is null, and IndexFragment.bindData checks that before touching any view.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvOff = null;
  }
}
