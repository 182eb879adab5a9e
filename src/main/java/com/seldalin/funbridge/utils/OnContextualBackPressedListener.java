package com.seldalin.funbridge.utils;

/**
 * Lets the screen that opened a fragment take over its back button.
 */
public interface OnContextualBackPressedListener {

    /**
     * Called when back is pressed in the fragment; the value tells the fragment whether to go on
     * closing itself.
     */
    boolean onContextualBackPressed();
}
