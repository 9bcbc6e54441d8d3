/*
 * Turns the QQ user-info JSON into strings, with missing fields as empty, and hands them to
 * onUserInfo together with the helper's prefixed openId.
 */
package com.ta.common;

import android.content.Context;

import org.json.JSONObject;

class UserInfoListener extends BaseUiListener {
	final QQShareHelper owner;

	UserInfoListener(QQShareHelper owner, Context context, String scope) {
		super(context, scope);
		this.owner = owner;
	}

	@Override
	protected void onResult(JSONObject json) {
		String city = owner.getJsonString( json, "city");
		String sex = owner.getJsonString(json, "gender");
		String province = owner.getJsonString(json, "province");
		String nickName = owner.getJsonString(json, "nickname");
		String head = owner.getJsonString(json, "figureurl_qq_2");

		// An empty nickname means no profile was returned. In that case only a ret of 100030 shows
		// a toast, and onUserInfo is not called.
		if ("".equalsIgnoreCase(nickName)) {
			int ret = Integer.parseInt(owner.getJsonString(json, "ret"));
			if (ret == 100030) {
				ToastUtils.showToast(owner.context,"请在电脑上点击“确认”\n或者使用“微信”登陆");
			}
		} else {
			owner.onUserInfo(nickName, head, sex, city, province, owner.openId);
		}
	}
}
