/*
 * Serializable response whose single boolean result defaults to false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class CreateTeamResponse implements Serializable {

	public boolean result;

}
