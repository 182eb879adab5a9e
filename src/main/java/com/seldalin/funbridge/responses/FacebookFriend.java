/*
 * Serializable record of one friend: id and name strings, a picture holder and an installed flag.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FacebookFriend implements Serializable {

	public String id;
	public String name;
	public String first_name;
	public String last_name;
	public FacebookPictureHolder picture;
	public boolean installed;

}
