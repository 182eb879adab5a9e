/*
 * Carries one int named mask, which defaults to 0 when unset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetLinkResponse implements Serializable {

	private static final long serialVersionUID = -4451262067597773206L;
	
	public int mask;
}
