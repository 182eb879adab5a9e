/*
 * Serializable response whose result starts true while success starts false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GenericBooleanResponse implements Serializable {

	public boolean result = true;
	public boolean success;

}
