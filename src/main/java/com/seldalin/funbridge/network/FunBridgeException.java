/*
 * Plain serializable value holder, not a Throwable, that stores a readable message, a server
 * message and an INTERNAL_MESSAGES code from its constructor; the public fields stay writable.
 */
package com.seldalin.funbridge.network;

import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;

import java.io.Serializable;

public class FunBridgeException implements Serializable {
	
	private static final long serialVersionUID = 6225599440380642002L;

	public FunBridgeException(String _exceptionReadable, String _exceptionServer, INTERNAL_MESSAGES _what){
		this.exceptionReadable = _exceptionReadable;
		this.exceptionServer = _exceptionServer;
		this.what = _what;
	}
	
	public String exceptionReadable;
	public String exceptionServer;
	public INTERNAL_MESSAGES what;
}
