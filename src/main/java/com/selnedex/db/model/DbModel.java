/*
 * A serializable base class with no fields; SoloContent extends it and so inherits Serializable.
 */
package com.selnedex.db.model;

import java.io.Serializable;

/**
 * Serializable base of the server's records.
 */
public class DbModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
