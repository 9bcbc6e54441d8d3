/*
 * Serializable, but it declares no fields, so serializing it writes only its class and version id.
 */
package com.ta.common;

import java.io.Serializable;

public class TABaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
