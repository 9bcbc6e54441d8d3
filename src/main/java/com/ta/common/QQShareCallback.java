/*
 * Listener that shareImage passes to the QQ share call; its completion, error and cancellation
 * callbacks each return without doing anything.
 */
package com.ta.common;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享后的回调
 */
class QQShareCallback implements IUiListener {
	final QQShareHelper owner;

	QQShareCallback(QQShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}

};
