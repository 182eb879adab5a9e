/*
 * Serializable response pairing a boolean result with a list of pseudo strings.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

public class ChangeCompositionResponse implements Serializable {

	public boolean result;
	public List<String> listPseudo;

}
