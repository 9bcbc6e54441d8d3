/*
 * Caller-facing result hook: the request classes call either onSuccess or onError.
 */
package com.selnedex.enjoyeveryday.business;

public interface ResultCallback<T> {

	public void onSuccess(T data);

	public void onError(String msg);

}
