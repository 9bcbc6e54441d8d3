/*
 * Fetches one recommendation's detail by id, logs the raw reply, and parses it as a single object
 * into RecommendDetailCallback, which caches and forwards it. Network failures bypass parsing and
 * go to the caller's callback.
 */
package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.LogUtil;
import com.ta.common.BaseHttpRequest;
import com.ta.common.JsonUtils;
import com.ta.util.http.RequestParams;
import com.selnedex.db.model.OneRecommends;

class RecommendDetailRequest extends BaseHttpRequest {

	final RecommendRepository repository;
	final ResultCallback<OneRecommends> callback;
	/**
	 * Sent as the request parameter and reused by RecommendDetailCallback as the cache key, so
	 * both sides refer to the same recommendation.
	 */
	final long recommendId;

	RecommendDetailRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			long recommendId, ResultCallback<OneRecommends> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.recommendId = recommendId;
		this.callback = callback;
	}

	@Override
	public String getPath() {
		return "/recommend/detail";
	}

	@Override
	public void fillParams(RequestParams params) {
		params.put("recommendId", String.valueOf(recommendId));
	}

	@Override
	public void onSuccess(String response) {
		LogUtil.log("indexdata", response);
		JsonUtils.parseObject(response, OneRecommends.class,
				new RecommendDetailCallback(this));
	}

	@Override
	public void onFailure(String errorMessage) {
		callback.onError(errorMessage);
	}
}
