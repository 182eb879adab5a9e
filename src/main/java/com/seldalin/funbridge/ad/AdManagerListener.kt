/*
 * Callbacks through which AdManager reports loads, failures and finished ads.
 */
package com.seldalin.funbridge.ad

interface AdManagerListener {
    fun adFinished(rewarded: Boolean)
    fun loaded()
    fun errorLoad(err: String)
}
