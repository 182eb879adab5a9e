/*
 * Pairs a message string with a PlayerInfo; both are null until assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class RedeemCodeResponse implements Serializable {
    private static final long serialVersionUID = 2486575686133169764L;
    public String message;
    public PlayerInfo playerInfo;
}
