/*
 * Takes the single parsed recommendation, stores it in the cache under the request's recommendId
 * rather than any id inside the object, then passes it to the caller; parse errors are forwarded
 * unchanged.
 */
package com.selnedex.enjoyeveryday.business;

import com.selnedex.db.model.OneRecommends;

import java.util.List;

class RecommendDetailCallback extends com.ta.common.ResultCallback<OneRecommends> {
	
	final RecommendDetailRequest request;

	RecommendDetailCallback(RecommendDetailRequest request) {
		this.request = request;
	}

	@Override
	public void onResult(OneRecommends newData, List<OneRecommends> data) {
		request.repository.recommendDao.saveDetail(newData, request.recommendId);
		request.callback.onSuccess(newData);
	}

	@Override
	public void onError(String errorMsg) {
		request.callback.onError(errorMsg);
	}
}
