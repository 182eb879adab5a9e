/*
 * Filled by name from JSON; totalSize can exceed chatrooms.size() when more pages exist.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Chatroom;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the player's chatrooms; totalSize is the full count.
 */
public class GetChatroomsForPlayerResponse implements Serializable {
    public List<Chatroom> chatrooms;
    public int totalSize;
}
