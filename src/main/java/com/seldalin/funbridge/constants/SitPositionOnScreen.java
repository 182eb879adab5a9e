package com.seldalin.funbridge.constants;

/**
 * UNDEFINED is the value to use when a seat has no side of the screen assigned to it.
 */
public enum SitPositionOnScreen {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
    UNDEFINED,
}
