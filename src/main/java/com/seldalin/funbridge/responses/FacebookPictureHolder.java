/*
 * Serializable holder that nests a FacebookPictureLink under the data field.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FacebookPictureHolder implements Serializable {

	public FacebookPictureLink data;

}
