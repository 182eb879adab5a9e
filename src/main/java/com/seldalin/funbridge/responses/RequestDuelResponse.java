/*
 * Wraps a single DuelHistory; the field stays null unless a caller sets it.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;

import java.io.Serializable;

public class RequestDuelResponse implements Serializable {
    private static final long serialVersionUID = -2763849471238235494L;
    public DuelHistory duelHistory;
}
