/*
 * Serializable list page holding friend entries in data plus an untyped paging object.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

public class FacebookFriendList implements Serializable {

	public List<FacebookFriend> data;
	public Object paging;

}
