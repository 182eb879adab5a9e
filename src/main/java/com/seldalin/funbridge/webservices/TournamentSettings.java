/*
 * A data holder for a training's settings: an int profile and a string value for bids, the same
 * for cards, and mode and theme strings.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Settings of a two-player training: bidding and card conventions (profile and free-profile
 * value) and the training mode and theme.
 */
public class TournamentSettings implements Serializable {
    public int convention;
    public String conventionValue;
    public int conventionCards;
    public String conventionValueCards;
    public String mode;
    public String theme;
}
