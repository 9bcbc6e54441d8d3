/*
 * Reads and writes single long and string values in one private shared preferences file that every
 * method here uses. putString commits synchronously and returns whether the write reached storage.
 */
package com.ta.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences sp = context.getSharedPreferences("com_selnedex_solo",
				Context.MODE_PRIVATE);
		// Returns defValue when the key is absent.
		return sp.getLong(key, defValue);
	}
	
	public static boolean putString(Context context, String sharedName,
			String content) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com_selnedex_solo", Context.MODE_PRIVATE).edit();
		editor.putString(sharedName, content);
		return editor.commit();
	}
	
	
	public static String getString(Context context, String sharedName,
			String defValue) {
		SharedPreferences sp = context.getSharedPreferences("com_selnedex_solo",
				Context.MODE_PRIVATE);
		return sp.getString(sharedName, defValue);
	}
}
