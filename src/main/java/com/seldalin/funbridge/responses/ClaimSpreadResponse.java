/*
 * Serializable response carrying one boolean status, false unless set.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ClaimSpreadResponse implements Serializable {

	private static final long serialVersionUID = 1538502072424404185L;
	
	public boolean status;

}
