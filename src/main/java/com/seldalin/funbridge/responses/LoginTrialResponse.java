/*
 * Carries a session ID, a PlayerInfo, a ContextInfo and a TableTournament, with no privileges
 * field. Every instance field stays null until assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ContextInfo;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.TableTournament;

import java.io.Serializable;

public class LoginTrialResponse implements Serializable {
    private static final long serialVersionUID = -6427469354768871699L;
    public PlayerInfo playerInfo;
    public ContextInfo contextInfo;
    public String sessionID;
    public TableTournament tableTournament;
}
