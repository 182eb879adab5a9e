/*
 * Groups a session ID string with a PlayerInfo and a ContextInfo. All three stay null until
 * assigned, and the serialVersionUID is fixed.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ContextInfo;
import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class SessionResponse implements Serializable {

	private static final long serialVersionUID = 4442437863521622476L;

	public String sessionID;
	public PlayerInfo playerInfo;
	public ContextInfo contextInfo;
	
}
