/*
 * Serializable wrapper around one PlayerProfile, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerProfile;

import java.io.Serializable;

public class GetPlayerProfileResponse implements Serializable{
    private static final long serialVersionUID = -4484251186850287071L;
    public PlayerProfile playerProfile;
}
