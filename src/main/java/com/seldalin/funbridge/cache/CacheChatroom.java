package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Cache of a chatroom
 */
public class CacheChatroom {
    /**
     * Kept in arrival order. addMessageToEnd only compares against the last element, so an id
     * already present further back is appended again.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
    public ArrayList<ChatMessage> pinnedMessages = new ArrayList<ChatMessage>();
    /**
     * -1 means the total is unknown. addMessageToEnd only increments a known total, and clear()
     * puts it back to -1.
     */
    public int totalSize = -1;
    public int totalPinnedSize = -1;

    /**
     * add a message to end list
     * @param message
     */
    public void addMessageToEnd(ChatMessage message) {
        synchronized (this) {
            //check if last message in list is the same
            ChatMessage lastMessage = getLastChatMessage();
            // Only the last message is checked for a duplicate id, which covers the same message
            // arriving twice in a row.
            if (lastMessage == null || !lastMessage.ID.equals(message.ID)) {
                messages.add(message);
                if (totalSize >= 0) {
                    totalSize++;
                }
            }
        }
    }

    /**
     * update a message
     * @param idMessage id of message to update
     * @param message new message
     */
    public void updateMessage(String idMessage, ChatMessage message) {
        synchronized (this) {
            // If several entries share the id, the loop keeps the last matching index, so only
            // that entry is replaced.
            int position = -1;
            for (int i = 0; i < messages.size(); i++) {
                ChatMessage m = messages.get(i);
                if (m.ID != null && m.ID.equals(idMessage)) {
                    position = i;
                }
            }
            if (position != -1) {
                // Removing and re-inserting at the same index keeps the message's place in the
                // list.
                messages.remove(position);
                messages.add(position, message);
            }
        }
    }

    /**
     * add a list of message pinned
     * @param listMessage
     */
    public void addMessagePinned(List<ChatMessage> listMessage) {
        // A null or empty list leaves the pinned list and its order untouched.
        if (listMessage != null && !listMessage.isEmpty()) {
            pinnedMessages.addAll(listMessage);

            //sort
            Collections.sort(pinnedMessages, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage lhs, ChatMessage rhs) {
                    return lhs.date < rhs.date ? -1 : (lhs.date == rhs.date ? 0 : 1);
                }
            });
        }
    }

    /**
     * update a message pinned
     * @param idMessage id of message to update
     * @param message new message
     */
    public void updateMessagePinned(String idMessage, ChatMessage message) {
        synchronized (this) {
            // A pinned message is appended without first looking for an entry with the same id,
            // then the list is re-sorted oldest first.
            if (message.pinned) {
                //add in list
                pinnedMessages.add(message);
                //sort
                Collections.sort(pinnedMessages, new Comparator<ChatMessage>() {
                    @Override
                    public int compare(ChatMessage lhs, ChatMessage rhs) {
                        return lhs.date < rhs.date ? -1 : (lhs.date == rhs.date ? 0 : 1);
                    }
                });
            } else {
                //remove from list
                int position = -1;
                // Only one entry is removed: the last one matching the id.
                for (int i = 0; i < pinnedMessages.size(); i++) {
                    ChatMessage m = pinnedMessages.get(i);
                    if (m.ID != null && m.ID.equals(idMessage)) {
                        position = i;
                    }
                }
                if (position != -1) {
                    pinnedMessages.remove(position);
                }
            }
        }
    }

    /**
     * return a message by id
     * @param idMessage id of message
     * @return message
     */
    public ChatMessage getMessageById(String idMessage) {
        // Returns the first match, while updateMessage replaces the last match when ids repeat.
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage m = messages.get(i);
            if (m.ID != null && m.ID.equals(idMessage)) {
                return m;
            }
        }
        return null;
    }

    /**
     * return position of message
     * @param idMessage id of message
     * @return position or -1
     */
    public int getPositionMessageById(String idMessage) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage m = messages.get(i);
            if (m.ID != null && m.ID.equals(idMessage)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * get last message in list
     * @return last message
     */
    public ChatMessage getLastChatMessage() {
        synchronized (this) {
            if (messages != null && !messages.isEmpty()) {
                return messages.get(messages.size() - 1);
            } else {
                return null;
            }
        }
    }

    /**
     * clear chatroom
     */
    public void clear() {
        synchronized (this) {
            messages.clear();
            // Only messages and totalSize are reset. pinnedMessages and totalPinnedSize are kept.
            totalSize = -1;
        }
    }

}
