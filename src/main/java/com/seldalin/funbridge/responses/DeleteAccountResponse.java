/*
 * Serializable response holding one boolean result field, false until set.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class DeleteAccountResponse implements Serializable {

	public boolean result;

}
