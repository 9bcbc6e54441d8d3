/*
 * Receives the parsed recommendation list for LastRecommendsRequest, stores it through the
 * repository cache, then passes the same list to the caller's callback; parse errors go straight
 * to the caller.
 */
package com.selnedex.enjoyeveryday.business;

import com.selnedex.db.model.OneRecommends;

import java.util.List;

class LastRecommendsCallback extends com.ta.common.ResultCallback<OneRecommends> {

	final LastRecommendsRequest request;

	LastRecommendsCallback(LastRecommendsRequest request) {
		this.request = request;
	}

	@Override
	public void onResult(OneRecommends newDataObject, List<OneRecommends> data) {
		request.repository.recommendDao.saveRecommendations(data);
		request.callback.onSuccess(data);
	}

	@Override
	public void onError(String errorMsg) {
		request.callback.onError(errorMsg);
	}
}
