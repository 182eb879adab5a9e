/*
 * Inbox summary: a player's id, pseudo and avatar flag, plus the number of new messages.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class MessageInbox implements Serializable {
	private static final long serialVersionUID = -6254335820474350680L;
	public long playerID;
	public String pseudo;
	public boolean avatar;
	public int nbNewMsg;
}
