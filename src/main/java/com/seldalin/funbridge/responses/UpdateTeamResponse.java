/*
 * Serializable response that carries the boolean result of a team update.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class UpdateTeamResponse implements Serializable{

	public boolean result;
	
	public UpdateTeamResponse(){
		;
	}
	
}
