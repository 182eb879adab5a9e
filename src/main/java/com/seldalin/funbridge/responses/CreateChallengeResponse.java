/*
 * Serializable response giving a challenge ID plus current and expiration timestamps, all stored
 * as longs.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class CreateChallengeResponse implements Serializable {

	private static final long serialVersionUID = -474419515763752379L;
	public long challengeID;
	public long currentTS;
	public long expirationTS;

}
