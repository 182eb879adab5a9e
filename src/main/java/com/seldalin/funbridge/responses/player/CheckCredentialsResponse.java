/*
 * Serializable response whose single boolean result answers a credentials check.
 */
package com.seldalin.funbridge.responses.player;

import java.io.Serializable;

public class CheckCredentialsResponse implements Serializable {

	public boolean result;
	
}
