/*
 * Serializable response holding a single result string, null until set.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetArgineAdviceResponse implements Serializable {

	public String result;

}
