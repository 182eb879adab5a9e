/*
 * A label string and a bid string, kept apart so the bid can be drawn differently from the text.
 */
package com.seldalin.funbridge.webservices.stats;

import java.io.Serializable;

/**
 * Label of a statistic line, with an optional bid (e.g. "1N") shown as an icon.
 */
public class PlayerStatsTitle implements Serializable {
    public String title;
    public String bid;
}
