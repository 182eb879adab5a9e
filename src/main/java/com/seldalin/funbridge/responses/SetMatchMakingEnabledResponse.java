/*
 * Holds a single long dateExpiration, which reads 0 when never assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetMatchMakingEnabledResponse implements Serializable {

	private static final long serialVersionUID = -173612304208233424L;
	public long dateExpiration;
}
