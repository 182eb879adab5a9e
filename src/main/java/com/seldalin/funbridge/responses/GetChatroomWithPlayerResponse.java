/*
 * Serializable response carrying one Chatroom, reachable both through the public field and through
 * its getter and setter pair.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Chatroom;

import java.io.Serializable;

public class GetChatroomWithPlayerResponse implements Serializable {

	public Chatroom chatroom;

	public Chatroom getChatroom() {
		return chatroom;
	}
	public void setChatroom(Chatroom chatroom) {
		this.chatroom = chatroom;
	}
}
