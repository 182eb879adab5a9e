/*
 * Groups three ResultDeal records of one deal so they can be compared field by field.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Result of a replayed deal, beside the player's first result on it and the most played result.
 */
public class ResultReplayDealSummary implements Serializable {
    public ResultDeal resultReplay;
    public ResultDeal resultPlayer;
    public ResultDeal resultMostPlayed;
}
