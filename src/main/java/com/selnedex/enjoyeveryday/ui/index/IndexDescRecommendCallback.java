/*
 * Receives one recommendation from a request. On success it stores the result on the activity and
 * gives the same object to the detail adapter; on error it does nothing, so the earlier state
 * stays.
 */
package com.selnedex.enjoyeveryday.ui.index;

import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.business.ResultCallback;

class IndexDescRecommendCallback implements ResultCallback<OneRecommends> {

	final IndexDescActivity activity;

	IndexDescRecommendCallback(IndexDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OneRecommends result) {
		activity.recommend = result;
		activity.detailAdapter.setRecommend(result);
	}

	@Override
	public void onError(String msg) {

	}
}
