/*
 * Serializable chat message with an author and a room. It can carry a game or live link, media, a
 * quoted message and a pinned flag, and it has a debug string form.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    public String ID;
    public long date;
    public String body;
    public String type;
    public PlayerLight author;
    public boolean read;
    public String chatroomID;
    public String gameID;
    public int liveID;
    public String mediaID;
    public String mediaSize;
    /**
     * A quoted message is itself a ChatMessage, so toString prints it nested inside this one.
     */
    public ChatMessage quotedMessage;
    public String tempID;
    public int offset;
    public boolean pinned = false;

    @Override
    public String toString() {
        // The offset and pinned fields are left out of this text. Null strings appear as null
        // inside the quotes.
        return "ChatMessage{" +
                "ID='" + ID + '\'' +
                ", date=" + date +
                ", body='" + body + '\'' +
                ", type='" + type + '\'' +
                ", author=" + author +
                ", read=" + read +
                ", chatroomID='" + chatroomID + '\'' +
                ", gameID='" + gameID + '\'' +
                ", liveID=" + liveID +
                ", mediaID='" + mediaID + '\'' +
                ", mediaSize='" + mediaSize + '\'' +
                ", quotedMessage=" + quotedMessage +
                ", tempID='" + tempID + '\'' +
                '}';
    }
}
