/*
 * Wraps one TableTournament reference, null until assigned, with its own fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TableTournament;

import java.io.Serializable;

public class ReplayResponse implements Serializable {

    private static final long serialVersionUID = 1669260914991752447L;

    public TableTournament tableTournament;
}
