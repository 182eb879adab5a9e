// Stand-in for Datadog SDK v1 (dd-sdk-android is not served): a logger that writes to logcat when
// logcat logs are on; nothing is sent to Datadog. Kotlin, as the caller passes `attributes =` by name.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val name: String, private val logcat: Boolean) {

    private val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(key: String, value: String?) {
        attributes[key] = value
    }

    fun addAttribute(key: String, value: Long) {
        attributes[key] = value
    }

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcat) {
            Log.e(name, "$message ${this.attributes + attributes}", throwable)
        }
    }

    class Builder {
        private var name = "Datadog"
        private var logcat = false

        /**
         * These ignore their argument here; in the Datadog SDK they switch network info, sending
         * to Datadog and trace bundling.
         */
        fun setNetworkInfoEnabled(enabled: Boolean) = this
        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }
        fun setDatadogLogsEnabled(enabled: Boolean) = this
        fun setBundleWithTraceEnabled(enabled: Boolean) = this
        fun setLoggerName(name: String) = apply { this.name = name }
        fun build() = Logger(name, logcat)
    }
}
