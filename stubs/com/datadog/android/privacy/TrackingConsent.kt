// Stand-in for Datadog SDK v1 (dd-sdk-android is not served): the user's tracking consent.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
