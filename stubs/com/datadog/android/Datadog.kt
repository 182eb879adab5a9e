// Stand-in for Datadog SDK v1 (dd-sdk-android is not served): keeps the tracking consent; nothing is sent.
package com.datadog.android

import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private var consent = TrackingConsent.PENDING

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        this.consent = consent
    }
}
