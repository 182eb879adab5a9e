/*
 * Serializable response holding only a boolean result, false until set.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class AnswerRequestResponse implements Serializable {

	public boolean result;

}
