/*
 * Single boolean result, which reads false when never assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SetPrivateTournamentFavoriteResponse implements Serializable {
    public boolean result;
}
