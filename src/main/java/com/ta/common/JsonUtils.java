/*
 * Unwraps the server's JSON envelope with fastjson. On status 200 the data field is turned back
 * into text and parsed into the given class, or a list of it, for the callback. Any other status
 * passes the envelope message to onError. Any exception passes its own message to onError.
 * parseObject fills only the first onResult argument, and parseArray only the second.
 */
package com.ta.common;

import com.alibaba.fastjson.JSON;
import com.selnedex.web.api.model.SelnedexReslut;

import java.util.List;

public class JsonUtils {
	public static <T> void parseObject(String content, Class<T> clazz,
			ResultCallback<T> callback) {
		try {
			LogUtil.log("JSONUtils", "JSON返回:" + content);
			SelnedexReslut response = JSON.parseObject(content,
					SelnedexReslut.class);
			if (200 == response.getStatus()) {
				// A null data field gives a null result passed to onResult, not an error.
				T result = response.getData() == null ? null : JSON
						.parseObject(String.valueOf(response.getData()),
								clazz);
				// An exception thrown inside the callback's onResult is caught below, so onError
				// can follow onResult.
				callback.onResult(result, null);
			} else {
				callback.onError(response.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e.getMessage());
		}

	}

	public static <T> void parseArray(String content, Class<T> clazz,
			ResultCallback<T> callback) {
		try {
			LogUtil.log("JSONUtils", "JSON返回:" + content);
			SelnedexReslut response = JSON.parseObject(content,
					SelnedexReslut.class);
			if (200 == response.getStatus()) {
				List<T> result = response.getData() == null ? null : JSON
						.parseArray(String.valueOf(response.getData()),
								clazz);
				callback.onResult(null, result);
			} else {
				String errorMsg = response.getMessage();
				LogUtil.log("json", errorMsg);
				callback.onError(errorMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e.getMessage());
		}
	}
}
