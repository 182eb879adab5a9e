/*
 * Serializable response carrying only a boolean result, default false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class DeleteTeamResponse implements Serializable {

	public boolean result;

}
