package com.selnedex.enjoyeveryday.business;

import com.ta.common.aa;
import com.selnedex.db.model.OneRecommends;

import java.util.List;

class RecommendDetailCallback extends aa<OneRecommends> {
	
	final RecommendDetailRequest request;

	RecommendDetailCallback(RecommendDetailRequest request) {
		this.request = request;
	}

	@Override
	public void a(OneRecommends newData, List<OneRecommends> data) {
		request.repository.recommendDao.saveDetail(newData, request.recommendId);
		request.callback3.onSuccess(newData);
	}

	@Override
	public void a(String errorMsg) {
		request.callback3.onError(errorMsg);
	}
}
