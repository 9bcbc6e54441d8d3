package com.ta.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's asynchronous HTTP client: requests run on a pool of worker threads and their answers
 * reach the handlers on the main thread. An answer outside 2xx fails with HttpResponseException.
 */
public class a {
	private final ExecutorService workers = Executors.newFixedThreadPool(3);
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private final Map<String, String> cache = new ConcurrentHashMap<String, String>();
	private String header;
	private int timeout = 10 * 1000;

	/**
	 * A header line "Name: value" sent with every request.
	 */
	public void a(String header) {
		this.header = header;
	}

	public void a(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * GET with the parameters in the query string.
	 */
	public void b(String url, l params, f handler) {
		text(url, params.a(), false, null, handler);
	}

	/**
	 * POST with the parameters form-encoded in the body.
	 */
	public void a(String url, l params, f handler) {
		text(url, params.a(), true, null, handler);
	}

	/**
	 * GET whose last good answer is kept under cacheKey and given when a later request fails.
	 */
	public void a(Context context, String url, String params, String cacheKey, f handler) {
		text(url, params, false, cacheKey, handler);
	}

	public void download(String url, HttpFileDownloader downloader) {
		a(url, downloader);
	}

	/**
	 * Saves the answer to the handler's savePath/fileName, reporting progress as it goes.
	 */
	public void a(final String url, final i handler) {
		workers.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = open(url);
					long count = connection.getContentLength();
					File dir = new File(handler.savePath);
					dir.mkdirs();
					long start = System.currentTimeMillis();
					long current = 0;
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(new File(dir, handler.fileName));
					try {
						byte[] buffer = new byte[8192];
						int n;
						while (!handler.stopped && (n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							current += n;
							long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
							post(new Progress(handler, count < 0 ? current : count, current, current / seconds));
						}
					} finally {
						out.close();
						in.close();
					}
					if (handler.stopped) {
						throw new IOException("download stopped: " + url);
					}
					post(new Done(handler, null));
				} catch (IOException e) {
					post(new Done(handler, e));
				}
			}
		});
	}

	private void text(final String url, final String params, final boolean post, final String cacheKey,
			final f handler) {
		workers.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					HttpURLConnection connection = open(post || params.isEmpty() ? url : url + "?" + params);
					if (post) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = connection.getOutputStream();
						out.write(params.getBytes("UTF-8"));
						out.close();
					}
					body = read(connection);
					if (cacheKey != null) {
						cache.put(cacheKey, body);
					}
					post(new Answer(handler, body, null));
				} catch (IOException e) {
					String cached = cacheKey == null ? null : cache.get(cacheKey);
					post(cached != null ? new Answer(handler, cached, null) : new Answer(handler, body, e));
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		int colon = header == null ? -1 : header.indexOf(':');
		if (colon > 0) {
			connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
		}
		int status = connection.getResponseCode();
		if (status < 200 || status > 299) {
			throw new HttpResponseException(status, status + " " + connection.getResponseMessage());
		}
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private void post(Runnable callback) {
		mainThread.post(callback);
	}

	private static class Answer implements Runnable {
		final f handler;
		final String body;
		final Throwable error;

		Answer(f handler, String body, Throwable error) {
			this.handler = handler;
			this.body = body;
			this.error = error;
		}

		@Override
		public void run() {
			if (error == null) {
				handler.a(body);
			} else {
				handler.a(error, body);
			}
		}
	}

	private static class Progress implements Runnable {
		final i handler;
		final long count;
		final long current;
		final long speed;

		Progress(i handler, long count, long current, long speed) {
			this.handler = handler;
			this.count = count;
			this.current = current;
			this.speed = speed;
		}

		@Override
		public void run() {
			handler.a(count, current, speed);
		}
	}

	private static class Done implements Runnable {
		final i handler;
		final Throwable error;

		Done(i handler, Throwable error) {
			this.handler = handler;
			this.error = error;
		}

		@Override
		public void run() {
			if (error == null) {
				handler.a((byte[]) null);
			} else {
				handler.a(error);
			}
		}
	}
}
