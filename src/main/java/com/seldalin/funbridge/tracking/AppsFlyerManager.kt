/*
 * Reports user and screen events to AppsFlyer from a stateless companion object. Each public
 * method builds a fresh map of event values, mostly keyed by AppsFlyerKey constants and often
 * including the player id. It then hands that map to the shared AppsFlyerLib instance, with the
 * application context supplied by FacebookSdk. Screen tracking first passes the screen name
 * through a private lookup that maps it to a fixed content id, and the event is sent only when
 * that lookup finds a match. Calls need no particular order, but the Facebook SDK must be able to
 * supply its application context when any method runs.
 */
package com.seldalin.funbridge.tracking

import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.webservices.ProductStore

class AppsFlyerManager {
    companion object {
        /**
         * An automatic login (fakePseudo true) is reported with AF_AUTOMATIQUE as the method and
         * the given method is ignored; the event name is the literal "af_login", not a key
         * constant.
         */
        fun tagLogin(method: String, playerId:Long, fakePseudo:Boolean) {
            val eventValue: MutableMap<String, Any> = HashMap()
            if (fakePseudo)
                eventValue[AppsFlyerKey.AF_LOGIN_METHOD] = AppsFlyerKey.AF_AUTOMATIQUE
            else
                eventValue[AppsFlyerKey.AF_LOGIN_METHOD] = method

            eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId

            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), "af_login", eventValue)
        }

        fun tagAccountCreation(method: String, playerId:Long) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AppsFlyerKey.AF_LOGIN_METHOD] = method
            eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId
            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_COMPLETE_REGISTRATION, eventValue)
        }

        /**
         * Records the start of a purchase from the store's product details and the server's
         * product record, with a quantity of 1.
         */
        fun tagInitiatedCheckout(
            product: ProductDetails,
            serverProduct:ProductStore,
            playerId:Long
        ) {
            // Any exception from the price or currency lookup, or from logging, is caught and
            // written to logcat under the "shop_diamonds" tag, so no checkout event is sent and
            // the caller is never interrupted.
            try {
                val eventValue: MutableMap<String, Any> = HashMap()
                eventValue[AppsFlyerKey.AF_PRICE] = StoreUtils.getFloatProductPriceBase(product)
                eventValue[AppsFlyerKey.AF_QUANTITY] = 1
                eventValue[AppsFlyerKey.AF_CURRENCY] = StoreUtils.getProductCurrency(product) as Any
                eventValue[AppsFlyerKey.AF_PRODUCT] = serverProduct.productID as Any
                eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId
                AppsFlyerLib.getInstance()
                    .logEvent(
                        FacebookSdk.getApplicationContext(),
                        AppsFlyerKey.AF_INITIATED_CHECKOUT,
                        eventValue
                    )
            }
            catch (e:Exception) {
                Log.e("shop_diamonds", e.toString())
            }
        }

        /**
         * Null campaign id or origin is sent as an empty string, because the map's values cannot
         * be null.
         */
        fun tagPopup(campaignId:String?, playerId:Long, origin:String?) {
            val key = campaignId ?: ""
            val category = origin ?: ""
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AppsFlyerKey.AF_POPUP_NAME] = key
            eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId
            eventValue[AppsFlyerKey.AF_POPUP_CATEGORY] = category
            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_POPUP_DISPLAY, eventValue)
        }

        /**
         * Takes the same inputs and builds the same map as tagPopup; only the event name differs.
         */
        fun tagPopupClick(campaignId:String?, playerId:Long, origin:String?) {
            val key = campaignId ?: ""
            val category = origin ?: ""
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AppsFlyerKey.AF_POPUP_NAME] = key
            eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId
            eventValue[AppsFlyerKey.AF_POPUP_CATEGORY] = category
            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_POPUP_CLICK, eventValue)
        }

        fun tagFromPushNotification(playerId:Long) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AppsFlyerKey.AF_PLAYER_ID] = playerId
        
            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_OPENED_FROM_PUSH_NOTIFICATION, eventValue)
        }

        fun tagUserQualification(userType:String) {
            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue[AppsFlyerKey.AF_USER_TYPE] = userType

            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_USER_QUALIFICATION, eventValue)
        }

        /**
         * Sends the event with an empty value map, as do tagInitiation and tagChallenge.
         */
        fun tagFirstDeal() {
            val eventValue: MutableMap<String, Any> = HashMap()

            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_FIRST_DEAL, eventValue)
        }

        fun tagInitiation() {
            val eventValue: MutableMap<String, Any> = HashMap()

            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_INITIATION, eventValue)
        }

        fun tagChallenge() {
            val eventValue: MutableMap<String, Any> = HashMap()

            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_CHALLENGE, eventValue)
        }

        /**
         * federationName matters only for the "PE_" screen; the default of "" keeps every other
         * call to a single argument.
         */
        fun tagScreen(screenName:String, federationName:String = "") {
            val contentID = transformName(screenName,federationName)
            // Screens that transformName does not recognise give "", so they are skipped silently
            // and no event is sent.
            if (contentID.length > 0) {
                val eventValue: MutableMap<String, Any> = HashMap()
                eventValue[AppsFlyerKey.AF_CONTENT] = contentID

                AppsFlyerLib.getInstance()
                    .logEvent(FacebookSdk.getApplicationContext(), AppsFlyerKey.AF_CONTENT_VIEW, eventValue)
            }
        }

        // Maps a screen name to its AppsFlyer content id; "" when the screen is not tracked
        private fun transformName(screenName:String, federationName:String) : String {
            // The checks run in order and the first match wins.
            if (screenName == SCREEN.DASHBOARD.name)
                return content_home
            else if (screenName == SCREEN.MY_ACCOUNT_HOME.name)
                return content_account
            else if (screenName == SCREEN.REGLAGES.name)
                return content_settings
            else if (screenName == SCREEN.MAILBOX.name)
                return content_notifications
            else if (screenName == SCREEN.MY_FRIENDS.name)
                return content_friends
            else if (screenName == SCREEN.CHAT_ROOM.name)
                return content_messages
            else if (screenName == SCREEN.BOUTIQUE.name)
                return content_shop_deals_subscriptions
            else if (screenName == "BOUTIQUE_DIAMOND")
                return content_shop_diamonds
            else if (screenName == SCREEN.COMMUNAUTE.name)
                return content_community
            else if (screenName == SCREEN.RANKINGS.name)
                return content_rankings
            else if (screenName == content_help_support)
                return content_help_support
            else if (screenName == content_tournaments_home)
                return content_tournaments_home
            else if (screenName == SCREEN.SERIES.name)
                return content_tournaments_series
            else if (screenName == SCREEN.DAY_TOURNAMENT.name)
                return content_tournaments_daily_tournaments
            else if (screenName == SCREEN.EQUIPES_HOME.name)
                return content_tournaments_team_championship
            else if (screenName == content_tournaments_federation_tournaments)
                return content_tournaments_federation_tournaments
            else if (screenName == "PE_") {
                if (federationName.length > 0)
                    return content_tournaments_federation + federationName
                else return ""
            }
            else if (screenName == content_practice_home)
                return content_practice_home
            else if (screenName == SCREEN.DONNES_LIBRES.name)
                return content_practice_deals
            else if (screenName == SCREEN.LIN.name)
                return content_practice_initiation
            else if (screenName == content_practice_easy_tournaments)
                return content_practice_easy_tournaments
            else if (screenName == content_practice_face_elites)
                return content_practice_face_elites
            else if (screenName == SCREEN.COMMENTED_DEAL.name)
                return content_practice_commented_tournaments
            else if (screenName == SCREEN.PRIVATE_TOURNAMENTS_HOME.name)
                return content_practice_exclusive_tournaments
            else if (screenName == content_game)
                return content_game
            else
                return ""
        }

        /**
         * Content ids sent as AF_CONTENT values; a few of them also act as the screen names that
         * transformName accepts.
         */
        private val content_home               = "home"
        private val content_account            = "account"
        private val content_settings           = "settings"
        private val content_notifications      = "notifications"
        private val content_friends             = "friends"
        private val content_messages           = "messages"
        private val content_shop_deals_subscriptions    = "shop_deals_subscriptions"
        private val content_shop_diamonds               = "shop_diamonds"
        private val content_community          = "community"
        private val content_rankings           = "rankings"
        private val content_help_support       = "help_support"
        private val content_FAQ                = "help_FAQ"
        private val content_tournaments_home   = "tournaments_home"
        private val content_tournaments_series = "tournaments_series"
        private val content_tournaments_daily_tournaments = "tournaments_daily_tournaments"
        private val content_tournaments_team_championship = "tournaments_team_championship"
        private val content_tournaments_federation_tournaments = "tournaments_federation_tournaments"
        /**
         * Used only as a prefix, which is completed with the federation name.
         */
        private val content_tournaments_federation = "tournaments_federation_"
        private val content_practice_home      = "practice_home"
        private val content_practice_deals     = "practice_deals"
        private val content_practice_initiation = "practice_initiation"
        private val content_practice_easy_tournaments = "practice_easy_tournaments"
        private val content_practice_face_elites = "practice_face_elites"
        private val content_practice_commented_tournaments = "practice_commented_tournaments"
        private val content_practice_exclusive_tournaments = "practice_exclusive_tournaments"
        private val content_game               = "game"
    }

}
