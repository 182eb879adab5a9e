/*
 * Serializable message naming a chatroom identifier and a language string.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkChatroomEvent implements Serializable
{
    public String chatroomID;
    public String lang;
}
