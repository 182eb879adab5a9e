/*
 * Wraps one PlayerRequest reference, which remains null until assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerRequest;

import java.io.Serializable;

public class SendRequestToPlayerResponse implements Serializable {
    public PlayerRequest request;
}
