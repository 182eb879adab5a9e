/*
 * One boolean result under a fixed serialVersionUID, so its serialized form stays compatible.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class RemovePlayerFromDuelListResponse implements Serializable {
	private static final long serialVersionUID = 1170251006497104357L;
	
	public boolean result;
}
