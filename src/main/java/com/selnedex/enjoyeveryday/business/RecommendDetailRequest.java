package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.ac;
import com.ta.common.v;
import com.ta.common.z;
import com.ta.util.http.l;
import com.selnedex.db.model.OneRecommends;

class RecommendDetailRequest extends v {

	final RecommendRepository repository;
	final ResultCallback<OneRecommends> callback3;
	final long recommendId;

	RecommendDetailRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			long recommendId, ResultCallback<OneRecommends> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.recommendId = recommendId;
		this.callback3 = callback;
	}

	@Override
	public String d() {
		return "/recommend/detail";
	}

	@Override
	public void a(l params) {
		params.a("recommendId", String.valueOf(recommendId));
	}

	@Override
	public void a(String response) {
		ac.b("indexdata", response);
		z.a(response, OneRecommends.class,
				new RecommendDetailCallback(this));
	}

	@Override
	public void b(String errorMessage) {
		callback3.onError(errorMessage);
	}
}
