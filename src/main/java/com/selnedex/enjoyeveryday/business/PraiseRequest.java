/*
 * Sends a praise or cancel-praise for one recommendation. PraiseCallback then records the
 * resulting state through the repository and reports success, while failures go straight to the
 * caller.
 */
package com.selnedex.enjoyeveryday.business;

import android.content.Context;

import com.ta.common.BaseHttpRequest;
import com.ta.common.JsonUtils;
import com.ta.util.http.RequestParams;

class PraiseRequest extends BaseHttpRequest {

	final RecommendRepository repository;
	final ResultCallback<Boolean> callback;
	final long recommendId;
	/**
	 * Only the value 1 is treated specially: here it adds the cancel parameter, and in
	 * PraiseCallback it makes wasPraised true.
	 */
	final int praiseType;

	PraiseRequest(RecommendRepository repository, Context context,
			boolean showProgressDialog, boolean displayErrorMessage,
			long recommendId, int praiseType, ResultCallback<Boolean> callback) {
		super(context, showProgressDialog, displayErrorMessage);
		this.repository = repository;
		this.recommendId = recommendId;
		this.praiseType = praiseType;
		this.callback = callback;
	}

	@Override
	public String getPath() {
		return "/recommend/praise";
	}

	@Override
	public void fillParams(RequestParams params) {
		params.put("recommendId", String.valueOf(recommendId));
		// Example: id 42 with type 1 sends recommendId=42 and cancel=1, while any other type sends
		// only recommendId=42.
		if (praiseType == 1) {
			params.put("cancel", String.valueOf(praiseType));
		}
	}

	@Override
	public void onSuccess(String response) {
		JsonUtils.parseObject(response, Boolean.class, new PraiseCallback(this));
	}

	@Override
	public void onFailure(String errorMessage) {
		callback.onError(errorMessage);
	}
}
