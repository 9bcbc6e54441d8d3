/*
 * Pairs a task with the values it posts through the handler.
 */
package com.ta.common;

class AsyncTaskResult<Data> {
      @SuppressWarnings("rawtypes")
	AsyncTask task;
      Data[] data;
  }
