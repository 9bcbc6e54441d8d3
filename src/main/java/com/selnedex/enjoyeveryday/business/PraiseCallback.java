package com.selnedex.enjoyeveryday.business;

import com.ta.common.aa;

import java.util.List;

class PraiseCallback extends aa<Boolean> {

	final PraiseRequest request;

	PraiseCallback(PraiseRequest request) {
		this.request = request;
	}

	@Override
	public void a(Boolean newData, List<Boolean> data) {
		request.repository.saveRecommend(request.recommendId,
				request.praiseType == 1);
		request.callback4.onSuccess(true);
	}

	@Override
	public void a(String errorMsg) {
		request.callback4.onError(errorMsg);
	}

}
