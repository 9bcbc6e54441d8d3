/*
 * Asks the server for the latest recommendations without parameters, logs the raw reply, and hands
 * parsing to JsonUtils with a LastRecommendsCallback that saves and forwards the list. Transport
 * failures skip parsing and reach the caller's callback directly.
 */
package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.LogUtil;
import com.ta.common.BaseHttpRequest;
import com.ta.common.JsonUtils;
import com.ta.util.http.RequestParams;
import com.selnedex.db.model.OneRecommends;

import java.util.List;

class LastRecommendsRequest extends BaseHttpRequest {

	/**
	 * Package-private so LastRecommendsCallback can reach the cache through it.
	 */
	final RecommendRepository repository;
	final ResultCallback<List<OneRecommends>> callback;

	LastRecommendsRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			ResultCallback<List<OneRecommends>> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public String getPath() {
		return "/recommend/lastrecommend";
	}

	@Override
	public void fillParams(RequestParams params) {
	}

	@Override
	public void onSuccess(String response) {
		LogUtil.log("indexdata", response);
		JsonUtils.parseArray(response, OneRecommends.class,
				new LastRecommendsCallback(this));
	}

	@Override
	public void onFailure(String errorMessage) {
		callback.onError(errorMessage);
	}
}
