/*
 * Serializable response holding two PlayerLight lists, partners and listPlayer.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class FriendsListResponse implements Serializable {
    public List<PlayerLight> partners;
    public List<PlayerLight> listPlayer;
}
