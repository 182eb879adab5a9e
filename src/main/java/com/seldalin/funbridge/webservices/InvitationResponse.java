/*
 * Invitation between two players: both sides as nested InvitationPlayer records, a start and end
 * window, and an acceptance flag that stays null until set.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class InvitationResponse implements Serializable {

    public long invitationId;
    public InvitationPlayer sender;
    public InvitationPlayer receiver;

    public long startDate;
    public long endDate;
    public Boolean invitationAccepted;
    public long category;
    public int resultType;

    public static class InvitationPlayer implements Serializable {
        public long id;
        public String pseudo;
        public boolean avatar;
        public String position;
    }
}
