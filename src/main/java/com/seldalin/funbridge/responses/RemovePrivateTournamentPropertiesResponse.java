/*
 * Holds one boolean result, which is false when never assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class RemovePrivateTournamentPropertiesResponse implements Serializable {
    public boolean result;
}
