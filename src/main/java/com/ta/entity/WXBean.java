/*
 * Serializable holder of five string values (token, expiry, id, refresh token, scope) exposed
 * through plain getters and setters, with no checks or conversion.
 */
package com.ta.entity;

import java.io.Serializable;

public class WXBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps older serialized instances readable as long as this value
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private String access_token;
	/**
	 * Kept as a string, so callers must parse it before doing any time arithmetic.
	 */
	private String expires_in;
	private String openid;
	private String refresh_token;
	private String scope;

	public String getAccess_token() {
		return access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getOpenid() {
		return openid;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getScope() {
		return scope;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

}
