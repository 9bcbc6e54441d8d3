package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.v;
import com.ta.common.z;
import com.ta.util.http.l;

class PraiseRequest extends v {

	final RecommendRepository repository;
	final ResultCallback<Boolean> callback4;
	final long recommendId;
	final int praiseType;

	PraiseRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			long recommendId, int praiseType, ResultCallback<Boolean> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.recommendId = recommendId;
		this.praiseType = praiseType;
		this.callback4 = callback;
	}

	@Override
	public String d() {
		return "/recommend/praise";
	}

	@Override
	public void a(l params) {
		params.a("recommendId", String.valueOf(recommendId));
		if (praiseType == 1) {
			params.a("cancel", String.valueOf(praiseType));
		}
	}

	@Override
	public void a(String response) {
		z.a(response, Boolean.class, new PraiseCallback(this));
	}

	@Override
	public void b(String errorMessage) {
		callback4.onError(errorMessage);
	}
}
