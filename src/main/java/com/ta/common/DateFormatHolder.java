/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on that thread's first get, as
 * SimpleDateFormat keeps mutable state.
 */
package com.ta.common;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {

	protected SimpleDateFormat createFormat(){
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	
	@Override
	protected SimpleDateFormat initialValue() {
		return createFormat();
	}
}
