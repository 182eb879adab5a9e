/*
 * Single boolean result with a fixed serialVersionUID; false when unset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetChallengeResponseResponse implements Serializable {

	private static final long serialVersionUID = 4379927612696246605L;
	
	public boolean result;
}
