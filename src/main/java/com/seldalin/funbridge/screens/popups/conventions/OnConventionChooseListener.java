/*
 * Callback receiving the chosen bids convention id and a free-convention string.
 */
package com.seldalin.funbridge.screens.popups.conventions;

public interface OnConventionChooseListener {
    void onBidsConventionsChoose(final int conventionBids, String freeConventionValue);
}
