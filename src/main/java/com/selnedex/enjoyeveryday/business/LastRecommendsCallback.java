package com.selnedex.enjoyeveryday.business;

import com.ta.common.aa;
import com.selnedex.db.model.OneRecommends;

import java.util.List;

class LastRecommendsCallback extends aa<OneRecommends> {

	final LastRecommendsRequest request;

	LastRecommendsCallback(LastRecommendsRequest request) {
		this.request = request;
	}

	@Override
	public void a(OneRecommends newDataObject, List<OneRecommends> data) {
		request.repository.recommendDao.saveRecommendations(data);
		request.callback2.onSuccess(data);
	}

	@Override
	public void a(String errorMsg) {
		request.callback2.onError(errorMsg);
	}
}
