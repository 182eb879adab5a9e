/*
 * Serializable response whose boolean result is explicitly initialised to false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ClaimResponse implements Serializable {
	
	private static final long serialVersionUID = -9166078496500251062L;
	
	public boolean result = false;

}
