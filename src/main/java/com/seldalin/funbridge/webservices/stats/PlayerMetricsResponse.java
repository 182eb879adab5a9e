/*
 * Wraps one PlayerStatsModel as the whole answer of the call.
 */
package com.seldalin.funbridge.webservices.stats;

import java.io.Serializable;

/**
 * Answer of the player metrics call: the statistics of one player.
 */
public class PlayerMetricsResponse implements Serializable {
    public PlayerStatsModel playerStatsModel;
}
