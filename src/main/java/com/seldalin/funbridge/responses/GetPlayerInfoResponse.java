/*
 * Serializable wrapper around one PlayerInfo, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class GetPlayerInfoResponse implements Serializable {

    private static final long serialVersionUID = 836317250829511352L;
    public PlayerInfo playerInfo;
}
