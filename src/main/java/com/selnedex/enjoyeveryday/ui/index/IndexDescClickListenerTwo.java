/*
 * Butter Knife click listener that passes each click to IndexDescActivity.onClick once the
 * debounce accepts it, so clicks that come too close together are dropped.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexDescClickListenerTwo extends DebouncingOnClickListener {

	final IndexDescActivity$$ViewBinder binder;
	final IndexDescActivity activity;

	IndexDescClickListenerTwo(IndexDescActivity$$ViewBinder binder, IndexDescActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
