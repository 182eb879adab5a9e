/*
 * Serializable page of ChatMessage entries, with totalSize and offset paging counts.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ChatMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMessagesForChatroomResponse implements Serializable {
    public ArrayList<ChatMessage> messages;
    public int totalSize;
    public int offset;
}
