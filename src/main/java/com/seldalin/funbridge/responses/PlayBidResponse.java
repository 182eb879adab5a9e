/*
 * Single boolean status, false by default, under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class PlayBidResponse implements Serializable {
	
	private static final long serialVersionUID = 3460093816469690060L;
	
	public boolean status;
}
