/*
 * Serializable response holding a single boolean result, false by default.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class CancelRequestResponse implements Serializable {

	public boolean result;

}
