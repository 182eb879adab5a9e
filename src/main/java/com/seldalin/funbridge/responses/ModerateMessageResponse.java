/*
 * Wraps a single ChatMessage reference, which is null until set.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ChatMessage;

import java.io.Serializable;

public class ModerateMessageResponse implements Serializable {
    public ChatMessage message;
}
