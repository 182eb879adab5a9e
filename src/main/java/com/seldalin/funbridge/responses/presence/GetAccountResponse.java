/*
 * Serializable response whose player field holds the account as a string.
 */
package com.seldalin.funbridge.responses.presence;

import java.io.Serializable;

public class GetAccountResponse implements Serializable {
	
	public String player;
	
}
