/*
 * Inbox message from the web services, sorted newest first and identified by its ID compared
 * without regard to case; equals and hashCode follow that same case-insensitive rule, so messages
 * work as set or map keys.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class Message implements Serializable, Comparable<Message> {
	private static final long serialVersionUID = -8058342033146494031L;

	public String ID;
	public String origin;
	public String title;
	public String titleBackgroundColor;
	public String titleColor;
	public String titleIcon;

	public boolean senderAvatar;
	public long senderID;
	public String senderPseudo;
	public boolean read;
	public String body;
	public String richBody;
	public String actionButtonText;
	public String actionText;
	public int priority;
	public int category;
	public int displayMask;
	public long dateReceive;
	public long dateExpiration;

	public String campaignId;
	public List<MessageExtraField> extraFields;
	public List<MessageExtraField> fcmData;
	public long invitationId;

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Message)
		{
			Message msg = (Message) obj;
			// Case is ignored, so IDs "ABC" and "abc" name the same message.
			return this.ID.equalsIgnoreCase(msg.ID);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null ID hashes to 0.
		if(ID == null)
			return 0;
		int h = 0;
		for(int i = 0; i < ID.length(); i++)
		{
			// Folding each character through upper then lower case gives equal hashes for IDs that
			// equalsIgnoreCase treats as equal, such as "aB" and "Ab".
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(ID.charAt(i)));
		}
		return h;
	}

	@Override
	public int compareTo(Message msg) {
		// most recent first
		return Long.compare(msg.dateReceive, this.dateReceive);
	}

}
