/*
 * Listener that shareWebPage passes to the QQ share call; its completion, error and cancellation
 * callbacks have empty bodies.
 */
package com.ta.common;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
	final QQShareHelper owner;

	QQShareListener(QQShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Object response) {

	}

	@Override
	public void onError(UiError error) {

	}

	@Override
	public void onCancel() {

	}
};
