package com.ta.common;

/**
 * Reaches the helper through the login listener, and runs 100 ms after login completes.
 */
class LoginRunnable implements Runnable {
	final QQLoginListener owner;

	LoginRunnable(QQLoginListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner2.fetchUserInfo(); // 获取用户信息
	}
}
