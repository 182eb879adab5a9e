/*
 * One boolean status field with its own fixed serialVersionUID; false when unset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class PlayCardResponse implements Serializable {

	private static final long serialVersionUID = -2805414637997993924L;

	public boolean status;
}
