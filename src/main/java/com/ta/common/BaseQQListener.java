/*
 * Base callback for QQ SDK UI results. Cancel and error show a toast on the owner's context, which
 * must be an Activity, and then close the dialog. A completed, non-empty JSON result goes to the
 * onJsonComplete hook for subclasses.
 */
package com.ta.common;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录回调基础类
 */
class BaseQQListener implements IUiListener {
	final QQShareHelper owner;

	BaseQQListener(QQShareHelper owner) {
		super();
		this.owner = owner;
	}

	protected void onJsonComplete(JSONObject values) {
	}

	@Override
	public void onCancel() {
		MessageUtils.showToast(
				(Activity) owner.context, "onCancel: ");
		MessageUtils.dismissDialog();
	}

	@Override
	public void onComplete(Object response) {
		if (response == null) {
			return;
		}

		JSONObject values = (JSONObject) response;
		// An empty JSON object is dropped here.
		if (values == null || values.length() != 0) {
			onJsonComplete(values);
		}
	}

	@Override
	public void onError(UiError e) {

		MessageUtils.showToast(
				(Activity) owner.context, "onError: "
						+ e.errorDetail);

		MessageUtils.dismissDialog();
	}
}
