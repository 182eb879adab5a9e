/*
 * Serializable game-start response whose constructor sets result to true, so every new instance
 * reports success.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class StartGameResponse implements Serializable{
	
	private static final long serialVersionUID = 1294290861407526996L;
	public boolean		result;
	
	public StartGameResponse(){
		this.result = true;
	}
}
