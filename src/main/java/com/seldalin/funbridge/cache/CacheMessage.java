/*
 * Keeps one static list of messages, sorted newest first by dateReceive. A message whose ID
 * matches a cached one, ignoring case, replaces it in place instead of being appended. Lookups by
 * position, counts per category and unread counts all walk this same list, and a negative category
 * stands for every message.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CacheMessage {

	private static List<Message> list = new ArrayList<>();

	private CacheMessage() {
	}

	/**
	 * Returns false when an existing entry was replaced. That branch returns before sortMessages,
	 * so the replaced message keeps its old index even if its dateReceive changed.
	 */
	public static boolean addMessage(Message m) {
		if (hasMessageID(m.ID)) {
			list.set(getPosition(m.ID), m);
			return false;
		} else {
			list.add(m);
		}
		sortMessages();
		return true;
	}

	public static void addMessagesList(List<Message> newlist) {
		for (Message m : newlist) {
			if (hasMessageID(m.ID)) {
				list.set(getPosition(m.ID), m);
			} else {
				list.add(m);
			}
		}
		sortMessages();
	}

	public static void sortMessages() {
		Collections.sort(list, new Comparator<Message>() {
			@Override
			public int compare(Message lhs, Message rhs) {
				// Sorts in descending order: a message received at 200 comes before one received
				// at 100. Equal dates keep their relative order because Collections.sort is
				// stable.
				if (rhs.dateReceive > lhs.dateReceive) {
					return 1;
				} else if (rhs.dateReceive < lhs.dateReceive) {
					return -1;
				}
				return 0;
			}
		});
	}

	public static boolean hasMessageID(String id) {
		for (Message m : list) {
			if (m.ID.equalsIgnoreCase(id)) {
				return true;
			}
		}
		return false;
	}

	public static int getSize() {
		return list.size();
	}

	public static Message getPosition(int pos) {
		return list.get(pos);
	}

	/**
	 * Returns the index of the first ID match, ignoring case, or -1. The add methods call it only
	 * after hasMessageID has confirmed a match, because set(-1, m) would throw.
	 */
	public static int getPosition(String messageID) {
		for (Message m : list) {
			if (m.ID.equalsIgnoreCase(messageID)) {
				return list.indexOf(m);
			}
		}
		return -1;
	}

	public static int getSizeForCategory(int category) {
		if (category < 0) {
			return getSize();
		}
		int i = 0;
		for (Message m : list) {
			if (m.category == category) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Position counts only the messages of the given category. For categories [1, 2, 1] with
	 * position 1 and category 1, cpt reaches 1 at index 2 and that message is returned. An empty
	 * list returns null.
	 */
	public static Message getPositionForCategory(int position, int category) {
		if (category < 0) {
			return getPosition(position);
		}
		Message message = null;
		Message[] msgArray = list.toArray(new Message[list.size()]);
		int cpt = -1;
		for (int i = 0; i < msgArray.length; i++) {
			message = msgArray[i];
			if (message.category == category) {
				cpt++;
			}
			if (cpt == position) {
				break;
			}
		}
		return message;
	}

	public static int getUnreadCount(int category) {
		int i = 0;
		for (Message m : list) {
			if (m.read == false && m.category == category) {
				i++;
			}
		}
		return i;
	}

	public static int getUnreadCount() {
		int i = 0;
		for (Message m : list) {
			if (m.read == false) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Counts only unread messages whose displayMask is exactly 2.
	 */
	public static int getUnreadCountForPopup() {
		int i = 0;
		for (Message m : list) {
			if (m.read == false) {
				if (m.displayMask == 2) {
					i++;
				}
			}
		}
		return i;
	}

	public static void setMessageRead(String messageID) {
		for (Message m : list) {
			if (m.ID.equalsIgnoreCase(messageID)) {
				m.read = true;
			}
		}
	}

	public static void eraseAll() {
		list.clear();
	}
}
