/*
 * Serializable response with a fixed serialVersionUID and a single isValid boolean.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FinalizeTransactionAndroidForPlayerResponse implements Serializable {

	private static final long serialVersionUID = -8097449920964630099L;
	
	public boolean isValid;

}
