/*
 * Single boolean result, false by default, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SendPasswordResponse implements Serializable {
	
	private static final long serialVersionUID = -6516217528459085241L;
	
	public boolean result;
}
