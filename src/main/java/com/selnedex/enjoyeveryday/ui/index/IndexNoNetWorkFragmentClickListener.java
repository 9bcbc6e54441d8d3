/*
 * Butter Knife click listener that passes each click to IndexNoNetWorkFragment.onClick once the
 * debounce accepts it, so clicks that come too close together are dropped.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexNoNetWorkFragmentClickListener extends DebouncingOnClickListener {

	final IndexNoNetWorkFragment$$ViewBinder binder;
	final IndexNoNetWorkFragment fragment;

	IndexNoNetWorkFragmentClickListener(IndexNoNetWorkFragment$$ViewBinder binder, IndexNoNetWorkFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
