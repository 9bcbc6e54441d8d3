/*
 * Collects string parameters in insertion order and renders them as one form-encoded string, used
 * both as a query string and as a POST body.
 */
package com.ta.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, kept in the order they are added.
 */
public class RequestParams {
	/**
	 * LinkedHashMap keeps first-insertion order; putting an existing key replaces its value but
	 * not its position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/**
	 * The parameters form-encoded, as in "a=1&b=x%20y".
	 */
	public String getParamString() {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				// URLEncoder turns a space into '+', so put("b", "x y") renders "b=x+y"; a null
				// value becomes the text "null".
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
