/*
 * Runnable posted after a QQ login; it asks the listener's owning helper to fetch the user's
 * profile.
 */
package com.ta.common;

class LoginRunnable implements Runnable {
	final QQLoginListener listener;

	LoginRunnable(QQLoginListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.owner.fetchUserInfo(); // 获取用户信息
	}
}
