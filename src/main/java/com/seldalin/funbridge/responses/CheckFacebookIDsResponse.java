/*
 * Serializable response listing Player objects in listResultPresent; the list stays null until
 * assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Player;

import java.io.Serializable;
import java.util.List;

public class CheckFacebookIDsResponse implements Serializable {

	private static final long serialVersionUID = -7187167635320381959L;
	
	public List<Player> listResultPresent;

}
