/*
 * On a successful login, saves and reapplies the session on the helper, then fetches user info 100
 * ms later through the current thread's looper.
 */
package com.ta.common;

import android.os.Handler;

import org.json.JSONObject;

class QQLoginListener extends BaseQQListener {
	QQLoginListener(QQShareHelper owner) {
		super(owner);
	}

	@Override
	protected void onJsonComplete(JSONObject values) {
		owner.saveLoginInfo(values);// 保存签名信息
		owner.restoreSession(); // 还原签名信息
		// 延迟获取用户信息
		new Handler().postDelayed(new LoginRunnable(this), 100L);
	}

}
