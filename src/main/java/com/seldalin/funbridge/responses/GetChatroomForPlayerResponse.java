/*
 * Serializable response combining a Chatroom, a messageOnlyFriend flag and two int relation masks.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Chatroom;

import java.io.Serializable;

public class GetChatroomForPlayerResponse implements Serializable {

	public Chatroom chatroom;
	public boolean messageOnlyFriend;
	public int relationMask;
	public int relationMaskOther;

}
