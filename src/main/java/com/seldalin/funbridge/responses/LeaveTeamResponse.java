/*
 * Single boolean result; with no declared serialVersionUID, Java derives one from the class shape.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class LeaveTeamResponse implements Serializable {

	public boolean result;
}
