/*
 * Gives each thread its own SimpleDateFormat for yyyy-MM-dd HH:mm:ss, created on that thread's
 * first get.
 */
package com.ta.common;

import java.text.SimpleDateFormat;

final class SecondsFormatHolder extends ThreadLocal<SimpleDateFormat> {

	protected SimpleDateFormat createFormat(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	@Override
	protected SimpleDateFormat initialValue() {
		return createFormat();
	}
}
