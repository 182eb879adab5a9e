/*
 * Holds a friends list with separate int totals; nothing keeps totalFriends equal to
 * friends.size().
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;
import java.util.List;

public class Participants implements Serializable {

    public int totalParticipants;

    public List<PlayerLight> friends;

    public int totalFriends;

}
