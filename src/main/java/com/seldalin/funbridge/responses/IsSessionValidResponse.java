/*
 * Single boolean result, which reads false when it was never assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class IsSessionValidResponse implements Serializable {

	private static final long serialVersionUID = -6655927115637101482L;
	
	public boolean result;
}
