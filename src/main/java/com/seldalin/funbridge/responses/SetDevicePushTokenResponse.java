/*
 * One boolean result under a fixed serialVersionUID; it defaults to false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetDevicePushTokenResponse implements Serializable {

	private static final long serialVersionUID = 3591486516648544962L;
	public boolean result;
}
