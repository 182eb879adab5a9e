/*
 * Serializable response holding a DealCommented plus declarer and contract strings and an int
 * trick count, under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DealCommented;

import java.io.Serializable;

public class GetDealCommentedResponse implements Serializable {

	private static final long serialVersionUID = 738745796918796237L;
	
	public DealCommented dealCommented;
	public String declarerPlayer;
	public String contractPlayer;
	public int nbTricksPlayer;

}
