/*
 * Pairs one ChatMessage with a separate List of ChatMessage; either can be null when unset.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ChatMessage;

import java.io.Serializable;
import java.util.List;

public class SendMessageToChatroomResponse implements Serializable {
    public ChatMessage message;
    public List<ChatMessage> unreadMessages;
}
