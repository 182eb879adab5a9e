/*
 * Turns app events (sign-up, popups, tournaments and deals, store purchases, home news tiles) into
 * CleverTap events and user-profile updates. Each public tag method builds a fresh HashMap of
 * properties from its arguments and pushes it under a fixed event name, with private helpers
 * pulling URLs, prices, currencies and discounts out of messages, tiles and store products.
 * Nothing is sent when CleverTapAPI.getDefaultInstance returns null. setUserInfo gathers the
 * session player, locale and shared preferences into one profile map for onUserLogin. The deal
 * events and the purchase confirmation call it first, so the profile is pushed before those
 * events.
 */
package com.seldalin.funbridge.tracking.clevertap

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.clevertap.android.sdk.CleverTapAPI
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.webservices.Message
import com.seldalin.funbridge.webservices.Player
import com.seldalin.funbridge.webservices.ProductStore
import com.seldalin.funbridge.webservices.TableTournament
import com.seldalin.funbridge.webservices.Tournament
import java.util.Date
import java.util.Locale

/**
 * All members sit in the companion object, so callers use them without an instance and no state is
 * kept between calls.
 */
class ClevertapManager {
    companion object {
        /*
        "Account registered"
         */
        fun tagAccountRegistered(context: Context, connectionType: String, dealBonus: Int){
            val eventValue=HashMap<String,Any>()
            // The match ignores case, and any other value is reported as email: "Facebook" gives
            // facebook, "google" gives email; welcome_bonus is added only when the bonus is above
            // zero.
            if (connectionType.equals("facebook", true))
                eventValue["connection_type"]="facebook"
            else
                eventValue["connection_type"]="email"
            if(dealBonus>0) {
                eventValue["welcome_bonus"]=dealBonus
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Account registered",eventValue)
        }

        /*
       "Popup Displayed"
        */
        fun tagPopupDisplayed(context: Context,message: Message){
            // Popup Displayed, Clicked and Closed send the same three optional keys, each left out
            // when its source is null, so they differ only in event name.
            val eventValue=HashMap<String,Any>()
            message.campaignId?.let { camapaignId ->
                eventValue["campaignId"]=camapaignId }
            message.origin?.let { origin->
                eventValue["origin"]=origin
            }
            getUrlFromMessage(message)?.let { url->
                eventValue["url"]=url
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Popup Displayed",eventValue)
        }

        /*
        "Popup Clicked"
         */
        fun tagPopupClicked(context:Context,message: Message){
            val eventValue=HashMap<String,Any>()
            message.campaignId?.let { camapaignId ->
                eventValue["campaignId"]=camapaignId }
            message.origin?.let { origin->
                eventValue["origin"]=origin
            }
            getUrlFromMessage(message)?.let { url->
                eventValue["url"]=url
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Popup Clicked",eventValue)
        }

        /*
        "Popup Closed"
         */
        fun tagPopupClosed(context:Context,message: Message){
            val eventValue=HashMap<String,Any>()
            message.campaignId?.let { campaignId ->
                eventValue["campaignId"]=campaignId }
            message.origin?.let { origin->
                eventValue["origin"]=origin
            }
            getUrlFromMessage(message)?.let { url->
                eventValue["url"]=url
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Popup Closed",eventValue)

        }

        // The URL is the value of the extra field following the "OPEN_URL" one
        private fun getUrlFromMessage(argMessage: Message?): String?{
            var url:String?=null
            // i is raised before the check, so inside the test it holds the index of the element
            // after the current one.
            var i=0
            argMessage?.extraFields?.let { list->
                for(f in list){
                    i++
                    if (f.value == "OPEN_URL"){
                        // Example: values [A, OPEN_URL, U] give U, and if OPEN_URL is the last
                        // element getOrNull finds nothing and url stays as it was; with several
                        // OPEN_URL entries the last one that has a successor wins, and a null
                        // message or field list returns null.
                        if (list.getOrNull(i)!=null){
                            url=list[i].value
                        }
                    }

                }
            }
            return url;
        }


        /*
        "Tournament Started"
         */
        fun tagTournamentStarted(context: Context,tournament: Tournament) {
            val eventValue=HashMap<String,Any>()
            eventValue["category_id"]=tournament.categoryID
            eventValue["tournament_nb_deals"]=tournament.countDeal
            // cost is sent only when above zero, so free tournaments carry no cost key.
            if (tournament.cost > 0) {
                eventValue["cost "]=tournament.cost
            }
            eventValue["id_tournament"]=tournament.tourIDstr
            // beginDate and endDate are taken as epoch milliseconds by the Date(Long) constructor.
            eventValue["tournament_start_date"]=Date(tournament.beginDate)
            eventValue["tournament_end_date"]=Date(tournament.endDate)
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Tournament Started",eventValue)
        }

        /*
        "Tournament Ended"
         */
        fun tagTournamentEnded(context:Context,tournament: Tournament) {
            val eventValue=HashMap<String,Any>()
            eventValue["category_id"]=tournament.categoryID
            eventValue["tournament_nb_deals"]=tournament.countDeal
            if (tournament.cost > 0) {
                eventValue["cost "]=tournament.cost
            }
            eventValue["id_tournament"]=tournament.tourIDstr
            eventValue["tournament_start_date"]=Date(tournament.beginDate)
            eventValue["tournament_end_date"]=Date(tournament.endDate)
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Tournament Ended",eventValue)
        }

        /*
        "Deal Started"
         */
        private fun tagDealStarted(c: Context,argTournament: Tournament) {
            // Pushes the full user profile before every deal event, so the profile reflects the
            // latest session values when the event arrives.
            setUserInfo(c)
            val eventValue=HashMap<String,Any>()
            eventValue["category_id"]=argTournament.categoryID
            argTournament.tourIDstr?.let { eventValue["id_tournament"]=it }
            // deal_index is read straight from the tournament, not from the fallback index that
            // tagGameStarted and tagGameEnded compute.
            eventValue["deal_index"]=argTournament.currentDealIndex
            CleverTapAPI.getDefaultInstance(c)?.pushEvent("Deal Started",eventValue)
        }

        /*
        "Deal Ended"
         */
        private fun tagDealEnded(c: Context,argTournament: Tournament) {
            setUserInfo(c)
            val eventValue=HashMap<String,Any>()
            eventValue["category_id"]=argTournament.categoryID
            argTournament.tourIDstr?.let { eventValue["id_tournament"]=it }
            eventValue["deal_index"]=argTournament.currentDealIndex
            CleverTapAPI.getDefaultInstance(c)?.pushEvent("Deal Ended",eventValue)
        }

        /**
         * Public entry point when a table starts; replays and tables with no current deal send
         * nothing.
         */
        fun tagGameStarted(context: Context, table: TableTournament, isReplay: Boolean) {
            val currentDeal = table.currentDeal
            if (!isReplay && currentDeal!=null) {
                // The tournament's own index is used when it is above -1; otherwise the current
                // deal's index is used.
                val dealIndex: Int =
                    if (table.tournament.currentDealIndex > -1) table.tournament.currentDealIndex
                    else currentDeal.index
                // Only a deal whose step is below 4 counts as a start; a deal at step 4 or higher
                // sends no start event.
                if (currentDeal.step < 4) {
                    // Example: currentDealIndex -1, deal index 1, step 0 gives dealIndex 1, so
                    // Tournament Started is sent and then Deal Started.
                    if (dealIndex == 1) {
                        tagTournamentStarted(context,table.tournament)
                    }
                    tagDealStarted(context,table.tournament)
                }
            }
        }

        /**
         * Same replay and null-deal guards as tagGameStarted, and the same rule for choosing the
         * index.
         */
        fun tagGameEnded(context: Context, table: TableTournament, isReplay: Boolean) {
            val currentDeal = table.currentDeal
            if (!isReplay && currentDeal!=null) {
                val lastDealIndex: Int =
                    if (table.tournament.currentDealIndex > -1) table.tournament.currentDealIndex
                    else currentDeal.index
                // Tournament Ended fires only on the last deal: with countDeal 5 and index 5 it is
                // sent before Deal Ended, while index 3 sends only Deal Ended.
                if (lastDealIndex == table.tournament.countDeal) {
                    tagTournamentEnded(context,table.tournament)
                }
                tagDealEnded(context,table.tournament)
            }
        }

        /*
        "Product Viewed"
         */
        fun tagProductViewed(context:Context) {
            val eventValue=HashMap<String,Any>()
            eventValue["shop"]="PlayStore"
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Product Viewed",eventValue)
        }

        /*
        "Product Initiated checkout"
         */
        fun tagProductInitiatedCheckout(context:Context,detail: ProductDetails, serverProduct: ProductStore) {
            val eventValue=HashMap<String,Any>()
            eventValue["product_id"]=detail.productId
            setPriceInfo(detail,serverProduct,eventValue)
            // A product counts as discounted when it has an original product ID or is flagged as a
            // promo.
            if (serverProduct.originalProductID != null || serverProduct.promo) {
                getDiscountPercentage(serverProduct)
                eventValue["is_discount"]=1
            } else {
                eventValue["is_discount"]=0
            }
            eventValue["shop"]="PlayStore"
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Product Initiated checkout",eventValue)
        }

        private fun setPriceInfo(
            argDetail: ProductDetails,
            argServerProduct: ProductStore,
            eventValue: HashMap<String, Any>
        ) {
            // The false flag asks StoreUtils for the current price; getDiscountPercentage passes
            // true for the original price.
            val priceValue: Float? = StoreUtils.getFloatProductPriceBase(
                argServerProduct,
                false
            )
            // The !! means a null price from StoreUtils throws here, so the server product must
            // have a price before any product event is tagged.
            eventValue["product_price"]=priceValue!!
            if (argDetail.productType == BillingClient.ProductType.SUBS) {
                // For subscriptions the currency comes from the first pricing phase of the first
                // offer, so both lists must be non-empty.
                if (argDetail.subscriptionOfferDetails != null) {
                    val currencyCode: String =
                        argDetail.subscriptionOfferDetails!![0]
                            .pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    eventValue["currency_displayed"]=currencyCode
                }
            } else {
                if (argDetail.oneTimePurchaseOfferDetails != null) {
                    // For one-time products the currency comes from the single purchase offer; the
                    // property is skipped when that offer is null.
                    val currencyCode: String? = argDetail.oneTimePurchaseOfferDetails!!
                        .priceCurrencyCode
                    eventValue["currency_displayed"]=currencyCode!!
                }
            }
        }

        /*
        "Product Proceeded to payment"
         */
        fun tagProductProceededToPayment(
            context: Context,
            detail: ProductDetails,
            serverProduct: ProductStore
        ) {
            val eventValue=HashMap<String,Any>()
            eventValue["product_id"]=detail.productId
            setPriceInfo(detail,serverProduct,eventValue)
            if (serverProduct.originalProductID != null || serverProduct.promo) {
                getDiscountPercentage(serverProduct)
                eventValue["is_discount"]=1
            } else {
                eventValue["is_discount"]=0
            }
            eventValue["shop"]="PlayStore"
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Product Proceeded to payment",eventValue)
        }

        /*
        "Product Purchased confirm"
         */
        fun tagProductPurchaseConfirm(
            context: Context,
            detail: ProductDetails,
            serverProduct: ProductStore
        ) {
            // Pushes the profile first, as the deal events do, so a purchase arrives with
            // up-to-date balances and subscription data.
            setUserInfo(context)
            val eventValue=HashMap<String,Any>()
            eventValue["product_id"]=detail.productId
            setPriceInfo(detail,serverProduct,eventValue)
            if (serverProduct.originalProductID != null || serverProduct.promo) {
                // Only the purchase confirmation records the percentage; it is left out when
                // either price is unavailable.
                val discountPercentage = getDiscountPercentage(serverProduct)
                if (discountPercentage!=null)
                    eventValue["discount_percentage"]=discountPercentage
                eventValue["is_discount"]=1
            } else {
                eventValue["is_discount"]=0
            }
            eventValue["shop"]="PlayStore"
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Product Purchased confirm",eventValue)
        }

        private fun getDiscountPercentage(argProduct: ProductStore): Float? {
            val originalPrice: Float? =
                StoreUtils.getFloatProductPriceBase(argProduct, true)
            val currentPrice: Float? =
                StoreUtils.getFloatProductPriceBase(argProduct, false)
            if (originalPrice != null && currentPrice != null) {
                // Example: original 10.0 and current 7.5 give 100 - 100 * 7.5 / 10 = 25.0.
                return 100f - 100f * currentPrice / originalPrice
            }
            return null
        }

        /*
        "News clicked"
         */
        fun tagNewsClicked(context: Context, itemClick: HomeTilesConfiguration.HomeSubItem?, position: Any) {
            val eventValue=HashMap<String,Any>()
            if (itemClick != null) {
                eventValue["id"]=itemClick.id
            }
            // position is stored as given, whatever its type; a null tile still sends an event
            // with only the position.
            eventValue["news_position"]=position
            itemClick?.let {
                val action:Map<String,String> = itemClick.action
                // The url key is added only when the tile's action map is non-empty and one of its
                // keys matches in getUrlFromMap.
                if (action.isNotEmpty()){
                    val url=getUrlFromMap(action)
                    url?.let { eventValue["url"]=url }
                }
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("News clicked",eventValue)
        }

        /*
        "Tournament Registered"
        */
        fun tagTournamentRegistered(
            context: Context,
            categoryId: Long,
            tournamentId: String,
            cost: Int,
            beginDate: Long,
            endDate: Long? = null
        ) {
            val eventValue=HashMap<String,Any>()
            eventValue["category_id"]=categoryId
            eventValue["id_tournament"]=tournamentId
            if (cost > 0) {
                eventValue["cost "]=cost
            }
            eventValue["tournament_start_date"]=Date(beginDate)
            // endDate is optional; without it only the start date is sent.
            endDate?.let {
                eventValue["tournament_end_date"]=Date(it)
            }
            CleverTapAPI.getDefaultInstance(context)?.pushEvent("Tournament Registered",eventValue)
        }

        private fun getUrlFromMap(action: Map<String, String>): String? {
            for ((key,value) in action){
                // Returns the value of the first key containing "url" in any case, in map
                // iteration order: {"type": "x", "openUrl": "u"} gives "u", and no match gives
                // null.
                if (key.contains("url",true)){
                    return value
                }
            }
            return null
        }

        /*
        User profile
        */
        fun setUserInfo(context:Context){
            // Builds the whole profile from CurrentSession and local preferences on each call.
            // Optional fields are added only when present and non-empty.
            val playerInfo =
            CurrentSession.getPlayerInfo()
            val eventValue=HashMap<String,Any>()
            // Identity is the key CleverTap's onUserLogin uses to match the profile to a user; the
            // player ID is also stored as ID Touch.
            eventValue["Identity"]=playerInfo.playerID
            val language=Locale.getDefault().language
            eventValue["Preferred Language"]=language
            if (CurrentSession.getPlayerFederation() != null) {
                val countryCode: String = CurrentSession.getPlayerFederation().name
                eventValue["Federation"]=countryCode
            }
            if (CurrentSession.club != null) {
                eventValue["Club"]=CurrentSession.club
            }

            if (!playerInfo.keyId.isNullOrEmpty()) {
                eventValue["ID Key"]=playerInfo.keyId
            }

            eventValue["ID Touch"]=playerInfo.playerID
            if (!playerInfo.pseudo.isNullOrEmpty()) {
                eventValue["Username"]=playerInfo.pseudo
                eventValue["Name"]=playerInfo.pseudo
            }

            playerInfo.profile?.let { profile ->
                if (!profile.firstName.isNullOrEmpty()) {
                    eventValue["First name"]=profile.firstName
                }
                if (!profile.lastName.isNullOrEmpty()) {
                    eventValue["Last name"]=profile.lastName
                }

                // Only codes 1 and 2 map to F and M; any other value or a null sex leaves gender
                // out.
                profile.sex?.let { sex->
                    when (sex){
                        1 -> eventValue["Gender "]="F"
                        2 -> eventValue["Gender "]="M"
                    }
                }
            }

            // The email is sent only when it is not flagged as fake and is non-empty.
            if (!playerInfo.isFakeEMail) {
                if (!playerInfo.mail.isNullOrEmpty()) {
                    eventValue["Email"]=playerInfo.mail
                }
            }
            // A missing profile or birthdate falls back to 0, and only positive values are sent as
            // a Date.
            val birthdate = playerInfo.profile?.birthdate ?: 0L
            if (birthdate > 0) {
                eventValue["Date of Birth"]=Date(birthdate)
            }
            if (!playerInfo.profile?.countryCode.isNullOrEmpty()) {
                eventValue["Country User profile"]=playerInfo.profile.countryCode
            }
            eventValue["Deals balance"]=playerInfo.creditAmount
            eventValue["Diamonds balance"]=playerInfo.diamonds
            playerInfo.stat?.nbDealPlayed?.let { nbDealPlayed->
                eventValue["Deals played count"]=nbDealPlayed
            }
            playerInfo.profile?.dateCreation?.let { dateCreation->
                eventValue["Creation Date"]=Date(dateCreation)
            }
            // With a subscription, expirationDate and autoRenew must both be non-null because of
            // the !! operators.
            CurrentSession.getPlayerInfo().subscription?.let { sub ->
                eventValue["Subscription - Is Subscriber"]=true
                eventValue["Subscription plan"]=sub.clevertapString
                eventValue["Subscription expiration Date"]=Date(sub.expirationDate!!)
                eventValue["Subscription - Is auto renewed"]=sub.autoRenew!!
            } ?: run {
                // Without a subscription the four properties are still sent, as false and empty
                // strings, so earlier subscription values on the profile are overwritten.
                eventValue["Subscription - Is Subscriber"]=false
                eventValue["Subscription plan"]=""
                eventValue["Subscription expiration Date"]=""
                eventValue["Subscription - Is auto renewed"]=false
            }
            if (!playerInfo.serie.isNullOrEmpty()) {
                eventValue["Series"]=playerInfo.serie
            }
            // True only when the profile exists and its description has a non-whitespace
            // character.
            eventValue["Profile description - is filled"]=!playerInfo.profile?.description.isNullOrBlank()
            eventValue["Email - Is certified"]=playerInfo.mailCertified
            eventValue["Paid diamonds balance"]=playerInfo.paidDiamonds
            eventValue["Paid deals balance"]=playerInfo.paidCreditAmount
            // The convention profiles are read from the private FunBridgePreferences file, and 0
            // is sent when a key was never stored.
            val pref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            eventValue["Conventions - bids profile"]=pref.getInt("convention", 0)
            eventValue["Conventions - cards profile"]=pref.getInt("cardsConventionProfile", 0)
            eventValue["Subscription - Never Subscriber"]=playerInfo.neverSubscriber
            // Uses onUserLogin rather than pushEvent, so the map updates the user profile instead
            // of being logged as an event.
            CleverTapAPI.getDefaultInstance(context)?.onUserLogin(eventValue)
        }

        /*
        User Player profile
         */
        fun setPlayer(context:Context,player: Player){
            // Also sent through onUserLogin, adding performance and licence properties to the same
            // profile keyed by setUserInfo.
            val eventValue=HashMap<String,Any>()
            eventValue["Average performance"]=player.averagePerformanceMP
            eventValue["Average performance IMP"]=player.averagePerformanceIMP
            // licences is a bitmask: 0x1 is FFB, 0x2 is ACBL and 0x10 is EBU. For example 0x13
            // sets all three flags to true and 0x2 sets only ACBL.
            eventValue["FFB Licensed - Is licensed"] = ((player.licences and 1) == 1)
            eventValue["EBU Licensed - Is licensed"] = ((player.licences and 0x10) == 16)
            eventValue["ACBL Licensed - Is licensed"] = ((player.licences and 2) == 2)
            CleverTapAPI.getDefaultInstance(context)?.onUserLogin(eventValue)
        }
    }
}
