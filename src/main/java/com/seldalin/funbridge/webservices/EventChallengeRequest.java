/*
 * Serializable challenge request from a creator. It holds the challenge and creator IDs, the
 * creator's pseudo, a reset flag, a message, the current timestamp, mode, theme and expiration.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventChallengeRequest implements Serializable {
    private static final long serialVersionUID = -8007869840412459012L;
    public long challengeID;
    public long creatorID;
    public String creatorPseudo;
    public boolean reset;
    public String message;
    public long currentTS;
    public String mode;
    public String theme;
    public long challengeExpiration;
}
