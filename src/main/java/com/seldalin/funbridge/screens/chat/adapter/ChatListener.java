/*
 * Callbacks the chat row holders use to report taps, long presses and read-state changes on a
 * ChatMessage to the hosting screen. The holders only raise these events and leave all handling to
 * the implementer.
 */
package com.seldalin.funbridge.screens.chat.adapter;

import android.view.View;

import com.seldalin.funbridge.webservices.ChatMessage;

public interface ChatListener {
    void viewGameForChatMessageListener(ChatMessage message);
    void onImageClickedListener(String messageIdentifier);
    void onVideoClick(String messageIdentifier);
    void callEraseMessageListener(ChatMessage message);
    void onAvatarClickedListener(long playerId, String playerInfo);
    void onMessageClickedListener(View view, ChatMessage message, boolean deleteMessageVisible);
    void onShowMessageClickedListener(String msg);
    void doSetChatMessageRead(ChatMessage message);
    void callSetMessageRead(String messageId);
}
