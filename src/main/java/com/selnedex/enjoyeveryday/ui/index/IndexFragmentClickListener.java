/*
 * Butter Knife click listener that passes each click to IndexFragment.onClick once the debounce
 * accepts it, so clicks that come too close together are dropped.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexFragmentClickListener extends DebouncingOnClickListener {

	final IndexFragment$$ViewBinder binder;
	final IndexFragment fragment;

	IndexFragmentClickListener(IndexFragment$$ViewBinder binder, IndexFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
