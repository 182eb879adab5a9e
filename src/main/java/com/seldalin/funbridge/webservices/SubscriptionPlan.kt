/*
 * Three plan tiers; compareTo orders them by ordinal, FREEMIUM lowest.
 */
package com.seldalin.funbridge.webservices

enum class SubscriptionPlan {
    FREEMIUM,
    PREMIUM,
    PREMIUM_PLUS
}
