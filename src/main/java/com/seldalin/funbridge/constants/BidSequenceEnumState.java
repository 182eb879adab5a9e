package com.seldalin.funbridge.constants;

/**
 * Names the two states a bid sequence display can take: LISTE and COLONNE.
 */
public enum BidSequenceEnumState {
    LISTE,
    COLONNE
}
