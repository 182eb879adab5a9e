/*
 * Holds two boxed Long values, either of which is null when unset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class InProgressResponse implements Serializable {

	public Long category;
	public Long tournamentId;
	
}
