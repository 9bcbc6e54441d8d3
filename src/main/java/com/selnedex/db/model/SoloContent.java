/*
 * Keeps two strings behind plain accessors and inherits Serializable from DbModel, with its own
 * fixed version id.
 */
package com.selnedex.db.model;

/**
 * A piece of content shared with its title and description.
 */
public class SoloContent extends DbModel {
	private static final long serialVersionUID = 1L;
	private String title;
	private String desc;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
