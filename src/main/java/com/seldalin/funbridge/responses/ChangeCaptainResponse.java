/*
 * Serializable response whose only content is a boolean result flag.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ChangeCaptainResponse implements Serializable {

	public boolean result;

}
