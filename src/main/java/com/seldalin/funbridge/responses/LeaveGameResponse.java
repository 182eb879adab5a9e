/*
 * Single boolean status; keep serialVersionUID fixed so stored instances still deserialize.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class LeaveGameResponse implements Serializable {

	private static final long serialVersionUID = 9102240041683862653L;
	
	public boolean status;
}
