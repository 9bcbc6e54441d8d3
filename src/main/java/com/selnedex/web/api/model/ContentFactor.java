/*
 * A serializable pair of an int kind and a string payload. The type is stored as given, with no
 * range check, so a reader must handle values other than 0 to 3.
 */
package com.selnedex.web.api.model;

import java.io.Serializable;

/**
 * One content item of a recommendation: type 0 text, 1 picture URL, 2 quote, 3 context_r text;
 * data holds the text or the URL.
 */
public class ContentFactor implements Serializable {
	private static final long serialVersionUID = 1L;
	private int type;
	private String data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
