/*
 * Serializable wrapper around one ResultReplayDealSummary, with a fixed serialVersionUID for
 * serialization compatibility.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ResultReplayDealSummary;

import java.io.Serializable;

public class GetResultSummaryForReplayDealResponse implements Serializable {

    private static final long serialVersionUID = 1865922132065491937L;
    public ResultReplayDealSummary resultReplayDealSummary;
}
