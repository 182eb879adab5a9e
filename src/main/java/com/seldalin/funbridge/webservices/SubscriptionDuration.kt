/*
 * Two durations; an exhaustive when over them needs both branches.
 */
package com.seldalin.funbridge.webservices

enum class SubscriptionDuration {
    MONTHLY,
    ANNUAL
}
