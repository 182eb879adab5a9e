/*
 * Serializable response carrying one boolean result under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ChangePlayerPasswordResponse implements Serializable {

	private static final long serialVersionUID = -5390022631644120813L;
	
	public boolean result;

}
