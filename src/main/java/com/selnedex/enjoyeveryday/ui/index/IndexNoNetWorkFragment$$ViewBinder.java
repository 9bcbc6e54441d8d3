/*
 * Binds the offline page's date view to the fragment's tvDate. Debounced clicks from a second
 * view, which has no field, go to the fragment's onClick. unbind clears only tvDate.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class IndexNoNetWorkFragment$$ViewBinder<T extends com.selnedex.enjoyeveryday.ui.index.IndexNoNetWorkFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492997, "field \'tvDate\'");
    target.tvDate = finder.castView(view, 2131492997, "field \'tvDate\'");
    view = finder.findRequiredView(source, 2131493001, "method \'onClick\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
  }
}
