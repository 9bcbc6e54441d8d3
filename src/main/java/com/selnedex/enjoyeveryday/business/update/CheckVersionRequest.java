/*
 * Asks the server for the current version of the app identified as "one" and parses the reply into
 * CheckVersionCallback, which may show the update dialog. Network failures are ignored, so the
 * user sees nothing.
 */
package com.selnedex.enjoyeveryday.business.update;

import android.content.Context;

import com.ta.common.BaseHttpRequest;
import com.ta.common.JsonUtils;
import com.ta.util.http.RequestParams;
import com.selnedex.db.model.Version;

class CheckVersionRequest extends BaseHttpRequest {

	final UpdateChecker checker;

	CheckVersionRequest(UpdateChecker checker, Context context, boolean displayProgressDialog) {
		super(context, displayProgressDialog);
		this.checker = checker;
	}

	@Override
	public String getPath() {
		return "/sys/checkVersion";
	}

	@Override
	public void fillParams(RequestParams params) {
		params.put("app", "one");
	}

	@Override
	public void onSuccess(String result) {
		JsonUtils.parseObject(result, Version.class, new CheckVersionCallback(this));
	}

	@Override
	public void onFailure(String errorMessage) {
	}

}
