/*
 * Holds the three envelope parts as plain fields. The data field is an untyped Object, so each
 * caller must cast it to the type its request expects, and nothing here ties status to which field
 * is set.
 */
package com.selnedex.web.api.model;

/**
 * The envelope of every server answer: status 200 with data, or another status with a message.
 */
public class SelnedexReslut {
	private int status;
	private Object data;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
