/*
 * Serializable duel event carrying a type code, a message and a DuelHistory.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventDuel implements Serializable {
    private static final long serialVersionUID = -2812425849442227543L;
    public int type;
    public String message;

    public DuelHistory duelHistory;
}
