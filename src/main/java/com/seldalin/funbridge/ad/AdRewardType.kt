/*
 * Selects which kind of ad AdManager loads or shows.
 */
package com.seldalin.funbridge.ad

enum class AdRewardType {
    VIDEO_REWARD,
    INTERSTITIAL
}
