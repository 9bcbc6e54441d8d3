/*
 * Receives the list of recommendations for the index screen and gives it both to the page
 * indicator and to the pager adapter.
 */
package com.selnedex.enjoyeveryday.ui.index;

import com.ta.common.EmptyUtil;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.business.ResultCallback;

import java.util.List;

class IndexRecommendsCallback implements ResultCallback<List<OneRecommends>> {

	final IndexActivity activity;

	IndexRecommendsCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<OneRecommends> result) {
		// A list that EmptyUtil reports as empty leaves the indicator and the pager unchanged, and
		// so does an error.
		if (!EmptyUtil.isEmpty(result)) {
			activity.showIndicator(result);
			activity.pagerAdapter.setRecommends(result);
		}
	}

	@Override
	public void onError(String msg) {

	}
}
