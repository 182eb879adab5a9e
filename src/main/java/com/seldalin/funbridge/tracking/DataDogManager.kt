/*
 * Sends error reports to Datadog and switches its tracking consent on or off. Each report builds a
 * new logger that writes to both logcat and Datadog. The logger is tagged with device fields and
 * with the player's pseudo, id and country code, read from CurrentSession when the report is
 * built. The report then logs one error with its own type and attributes. Every public method does
 * nothing below API level 21, and the consent set by enableDataDog decides whether logs are
 * uploaded.
 */
package com.seldalin.funbridge.tracking

import android.content.Context
import android.os.Build
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.UtilsKT

class DataDogManager {
    companion object {

        /**
         * A new logger is built on every call, so the player attributes always reflect the session
         * at the moment of the report.
         */
        private fun getBaseLog() : Logger {
            val logBuilder = Logger.Builder()
                .setNetworkInfoEnabled(true)
                .setLogcatLogsEnabled(true)
                .setDatadogLogsEnabled(true)
                .setBundleWithTraceEnabled(true)
                .setLoggerName("FUNBRIDGE_ANDROID")
            val logger = logBuilder.build()

            logger.addAttribute("deviceType", "Android")
            logger.addAttribute("deviceVersion", "5.16.13 - 613")
            logger.addAttribute("pseudo", CurrentSession.getPlayerInfo().pseudo)
            logger.addAttribute("playerId", CurrentSession.getPlayerInfo().playerID)
            // A missing profile gives an empty country code rather than null.
            val  countryCode= CurrentSession.getPlayerInfo().profile?.countryCode ?: ""
            logger.addAttribute("countryCode",countryCode)
            return logger

        }
        fun enableDataDog(enable:Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Turning tracking off sets the consent to NOT_GRANTED. In the Datadog SDK, data
                // collected while consent is not granted is dropped and never sent.
                Datadog.setTrackingConsent(if (enable) TrackingConsent.GRANTED else TrackingConsent.NOT_GRANTED)
            }
        }

        fun sendINTERNAL_SERVER_ERROR(endpoint: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Tags the error with the failing endpoint so that server errors can be grouped by
                // call.
                getBaseLog().e("Exception: COMMON_INTERNAL_SERVER_ERROR", attributes = mapOf("type" to "COMMON_INTERNAL_SERVER_ERROR", "endpoint" to endpoint))
            }

        }

        fun sendArgineStuck(context: Context, categoryId: Long, gameIDstr:String, tourIDstr:String, dealId:String, playedBids:List<String>, playedCards:List<String>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The category label is looked up from the id converted to Int, and the played
                // bids and cards are attached as lists.
                getBaseLog().e("Argine seems stuck", attributes = mapOf("type" to "ARGINE STUCK", "categoryId" to categoryId, "categoryLabel" to UtilsKT.getLabelWithId(categoryId.toInt()), "gameId" to gameIDstr, "tourId" to tourIDstr, "dealId" to dealId, "playedBids" to playedBids, "playedCards" to playedCards))
            }
        }
    }

}
