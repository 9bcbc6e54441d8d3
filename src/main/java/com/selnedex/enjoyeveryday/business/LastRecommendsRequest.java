package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.ac;
import com.ta.common.v;
import com.ta.common.z;
import com.ta.util.http.l;
import com.selnedex.db.model.OneRecommends;

import java.util.List;

class LastRecommendsRequest extends v {

	final RecommendRepository repository;
	final ResultCallback<List<OneRecommends>> callback2;

	LastRecommendsRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			ResultCallback<List<OneRecommends>> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.callback2 = callback;
	}

	@Override
	public String d() {
		return "/recommend/lastrecommend";
	}

	@Override
	public void a(l params) {
	}

	@Override
	public void a(String response) {
		ac.b("indexdata", response);
		z.b(response, OneRecommends.class,
				new LastRecommendsCallback(this));
	}

	@Override
	public void b(String errorMessage) {
		callback2.onError(errorMessage);
	}
}
