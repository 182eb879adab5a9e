/*
 * Serializable response wrapping a single ContextInfo under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ContextInfo;

import java.io.Serializable;

public class GetContextInfoResponse implements Serializable {

	private static final long serialVersionUID = 7063085123621811339L;
	
	public ContextInfo contextInfo;

}
