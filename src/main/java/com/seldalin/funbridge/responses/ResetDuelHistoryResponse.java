/*
 * Holds a single DuelHistory reference under a fixed serialVersionUID; the reference is null until
 * set.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;

import java.io.Serializable;

public class ResetDuelHistoryResponse implements Serializable {
    private static final long serialVersionUID = 3577339171412110579L;
    public DuelHistory duelHistory;
}
