/*
 * Runs after a praise reply parses: it records the new praise state locally, marked praised only
 * when praiseType is 1, then always reports true to the caller whatever value was parsed.
 */
package com.selnedex.enjoyeveryday.business;


import java.util.List;

class PraiseCallback extends com.ta.common.ResultCallback<Boolean> {

	final PraiseRequest request;

	PraiseCallback(PraiseRequest request) {
		this.request = request;
	}

	@Override
	public void onResult(Boolean newData, List<Boolean> data) {
		request.repository.saveRecommend(request.recommendId,
				request.praiseType == 1);
		request.callback.onSuccess(true);
	}

	@Override
	public void onError(String errorMsg) {
		request.callback.onError(errorMsg);
	}

}
