/*
 * Serializable summary of a conversation with one player. It holds identity, connection state,
 * avatar flag and country, plus the last message's text, read state and date.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ChatHistory implements Serializable {
    private static final long serialVersionUID = 2194850698603862872L;
    public long playerID;
    public String pseudo;
    public boolean connected;
    public String lastMessageText;
    public boolean lastMessageRead;
    public long lastMessageDate;
    public boolean avatar;
    public String countryCode;
}
