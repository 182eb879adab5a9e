/*
 * Serializable pair of a room ID and its unread message count.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ChatRoomLight implements Serializable {
    public int nbUnreadMessages;
    public String ID;
}
