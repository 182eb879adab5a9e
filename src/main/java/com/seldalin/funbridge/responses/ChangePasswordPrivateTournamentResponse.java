/*
 * Serializable response reduced to a single boolean result field, false until assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ChangePasswordPrivateTournamentResponse implements Serializable {

	public boolean result;

}
