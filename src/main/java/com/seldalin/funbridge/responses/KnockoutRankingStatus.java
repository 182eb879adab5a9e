/*
 * Package-private enum; reordering the constants changes their ordinal and compareTo results.
 */
package com.seldalin.funbridge.responses;

enum KnockoutRankingStatus {
	QUALIFIED,
    ONGOING,
    DISQUALIFIED
}
