/*
 * Serializable response whose player field holds the created anonymous account as a string.
 */
package com.seldalin.funbridge.responses.presence;

import java.io.Serializable;

public class CreateAnonymousAccountResponse implements Serializable{

	public String player;
	
}
