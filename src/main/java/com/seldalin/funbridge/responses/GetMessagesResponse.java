/*
 * Serializable page of Message entries with totalSize and offset counts and a fixed
 * serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Message;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMessagesResponse implements Serializable {

    private static final long serialVersionUID = -8833215784934244039L;
    public int totalSize;
    public int offset;
    public ArrayList<Message> listMessages;
}
