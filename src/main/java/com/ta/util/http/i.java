package com.ta.util.http;

/**
 * Receives a file download into savePath/fileName on the main thread: a(count, current, speed)
 * as bytes arrive, then a(byte[]) when the file is whole or a(Throwable) when it failed.
 * a(true) stops the download.
 */
public class i {
	final String savePath;
	final String fileName;
	volatile boolean stopped;

	public i(String savePath, String fileName) {
		this.savePath = savePath;
		this.fileName = fileName;
	}

	/**
	 * count is the whole size, current the bytes so far, speed the bytes a second.
	 */
	public void a(long count, long current, long speed) {
	}

	/**
	 * The file is on disk; no bytes are passed.
	 */
	public void a(byte[] t) {
	}

	public void a(Throwable t) {
	}

	public void a(boolean stop) {
		stopped = stop;
	}
}
