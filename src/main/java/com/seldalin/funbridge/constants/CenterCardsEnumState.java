package com.seldalin.funbridge.constants;

/**
 * State for the center cards; CLASSIC is its only constant.
 */
public enum CenterCardsEnumState {
    CLASSIC,
}
