/*
 * Serializable response with a fixed serialVersionUID and one boolean result.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ChangePlayerMailResponse implements Serializable {

	private static final long serialVersionUID = -668744239965007927L;
	
	public boolean result;

}
