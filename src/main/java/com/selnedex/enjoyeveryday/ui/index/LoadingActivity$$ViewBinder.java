/*
 * Binds the splash screen's single image view to LoadingActivity.imageView and clears it on
 * unbind; no click handlers are attached.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoadingActivity$$ViewBinder<T extends com.selnedex.enjoyeveryday.ui.index.LoadingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492985, "field \'imageView\'");
    target.imageView = finder.castView(view, 2131492985, "field \'imageView\'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
