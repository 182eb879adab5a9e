/*
 * Serializable response of bid details: information, forcing and text strings, plus an alert flag
 * that starts false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetBidInformationResponse implements Serializable {

	private static final long serialVersionUID = 8835361485227058721L;
	
	public String information;
	public boolean alert = false;
	public String forcing;
	public String text;

}
