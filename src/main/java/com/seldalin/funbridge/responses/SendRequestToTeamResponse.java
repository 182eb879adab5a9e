/*
 * Wraps one TeamRequest reference, which is null until assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TeamRequest;

import java.io.Serializable;

public class SendRequestToTeamResponse implements Serializable {
    public TeamRequest request;
}
