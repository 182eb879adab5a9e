/*
 * Keeps one CacheChatroom per chatroom id in a static map and creates it on first request under
 * syncLock; addChatMessage appends each message to the room named by its chatroomID.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.ChatMessage;

import java.util.HashMap;
import java.util.Map;

public class CacheChatMessages {
    private	static final	Object	syncLock = new Object();

    private static Map<String,CacheChatroom>         chatrooms = new HashMap<String, CacheChatroom>();

    public	static CacheChatroom getCacheChatroom(String chatroomID) {
        synchronized (syncLock) {
            if (chatrooms.containsKey(chatroomID) )
                return chatrooms.get(chatroomID);

            CacheChatroom cache = new CacheChatroom();
            chatrooms.put(chatroomID,cache);
            return cache;
        }
    }

    public	static	void addChatMessage(ChatMessage message) {
        getCacheChatroom(message.chatroomID).addMessageToEnd(message);
    }

    /**
     * Drops every room, so a later getCacheChatroom call for any id starts an empty one.
     */
    public static void clear() {
        chatrooms.clear();
    }
}
