/*
 * Names each thread "AsyncTask #n", with n counting up from 1; AtomicInteger keeps numbers unique
 * across threads.
 */
package com.ta.common.html;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + this.threadCount.getAndIncrement());
	}
}
