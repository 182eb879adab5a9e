/*
 * Holds the string constants for AppsFlyer tracking: event names, parameter keys and parameter
 * values. They live in a companion object, so callers read them as AppsFlyerKey.NAME without an
 * instance. Each one is a var, not a val.
 */
package com.seldalin.funbridge.tracking

class AppsFlyerKey {

    companion object {
        /**
         * Event names, each with the af_ prefix.
         */
        var AF_POPUP_DISPLAY = "af_popup_display"
        var AF_POPUP_CLICK = "af_popup_click"
        var AF_PURCH_SUBSCRIBE = "af_purch_subscribe"
        var AF_PURCH_SUBSCRIBE_RENEWAL = "af_purch_subscribe_renewal"
        var AF_PURCH_DEALS = "af_purch_deals"
        var AF_PURCH_TOURNAMENTS = "af_purch_tournaments"
        var AF_PURCH_DIAMONDS = "af_purch_diamonds"
        var AF_COMPLETE_REGISTRATION = "af_complete_registration"
        var AF_OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification"
        var AF_USER_QUALIFICATION = "af_user_qualification"
        var AF_FIRST_DEAL = "af_first_deal"
        var AF_INITIATION = "af_initiation"
        var AF_INITIATED_CHECKOUT = "af_initiated_checkout"
        var AF_CHALLENGE = "af_challenge"
        var AF_CONTENT_VIEW = "af_content_view"
        var AF_PLAY_TOURNAMENT = "af_play_tournament"


        /**
         * Parameter keys for login, registration and popup events.
         */
        var AF_LOGIN_METHOD = "af_login_method"
        var AF_REGISTRATION_METHOD = "af_registration_method"
        var AF_POPUP_NAME = "af_popup_name"
        var AF_POPUP_CATEGORY = "af_popup_category"

        /**
         * Plain labels without the af_ prefix, as used for parameter values rather than keys.
         */
        var LOGIN_STANDARD = "Standard"
        var LOGIN_FACEBOOK = "Facebook"
        var LOGIN_APPLE = "Apple"

        /**
         * A user type key followed by its two possible values.
         */
        var AF_USER_TYPE = "af_user_type"
        var AF_USER_TYPE_OK = "Account OK"
        var AF_USER_TYPE_KO = "Account KO"

        /**
         * Parameter keys for purchase details, followed by product labels.
         */
        var AF_PLAYER_ID = "af_player_id"
        var AF_PRODUCT = "af_product"
        var AF_PRICE = "af_price"
        var AF_QUANTITY = "af_quantity"
        var AF_CURRENCY = "af_currency"
        var AF_ORDER_ID = "af_order_id"
        var AF_REVENUE = "af_revenue"
        var DEALS = "Deals"

        var SUBSCRIPTIONS = "Subscription"
        var SUBSCRIPTION_RENEWAL = "Subscription renewal"

        var DIAMONDS = "Diamonds"

        var COMMENTED_TOURNAMENTS = "Commented tournaments"

        /**
         * Keys for content and tournament details; the last entry is a value, not a key.
         */
        var AF_CONTENT = "af_content"
        var AF_TOURNAMENT_TYPE = "af_tournament_type"
        var AF_TOURNAMENT_NAME = "af_tournament_name"
        var AF_AUTOMATIQUE = "Automatique"


    }


}
