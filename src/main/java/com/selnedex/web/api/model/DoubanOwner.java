/*
 * Serializable, but it declares no fields, so serializing it writes only its class and version id.
 */
package com.selnedex.web.api.model;

import java.io.Serializable;

public class DoubanOwner implements Serializable {
	private static final long serialVersionUID = 1L;
}
