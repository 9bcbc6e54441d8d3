package com.ta.util.http;

/**
 * Receives the answer of a text request on the main thread: a(String) with the body, or
 * a(Throwable, String) with the error and the body, if any.
 */
public class f {
	public void a(String content) {
	}

	public void a(Throwable error, String content) {
	}
}
