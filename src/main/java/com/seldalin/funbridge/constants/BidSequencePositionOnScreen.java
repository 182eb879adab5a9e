package com.seldalin.funbridge.constants;

/**
 * The four screen sides where a bid sequence can be placed.
 */
public enum BidSequencePositionOnScreen {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM
}
