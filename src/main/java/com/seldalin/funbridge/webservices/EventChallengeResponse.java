/*
 * Serializable reply to a challenge, naming the partner, with a message and two booleans, response
 * and result.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventChallengeResponse implements Serializable {
    private static final long serialVersionUID = -4964306800226077375L;
    public long challengeID;
    public long partnerID;
    public String partnerPseudo;
    public String message;
    public boolean response;
    public boolean result;
}
