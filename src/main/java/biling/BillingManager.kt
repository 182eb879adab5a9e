/*
 * Wraps the Play Billing client in a singleton that connects once, recovers unfinished purchases,
 * starts purchase flows and finishes purchases after the server has validated them. init must run
 * first: it keeps the activity, builds the client with this object as purchase listener, and calls
 * queryPurchase once setup finishes. New and recovered purchases are passed to the activity's
 * callCheckTransaction, and onPurchaseValidatedByServer then acknowledges subscriptions or
 * consumes other products before reporting through onGooglePurchaseFinished. Gift recipient fields
 * set by launch are read and reset by onPurchasesUpdated, and the stored subscription token
 * decides whether the next subscription launch replaces an existing one.
 */
package biling

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.seldalin.funbridge.cache.CacheProductListAndroid
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.responses.CheckReceiptResponse
import com.seldalin.funbridge.screens.FunBridgeActivity

object BillingManager : PurchasesUpdatedListener {

    const val TAG = "BillingImpl"

    private lateinit var mActivity: FunBridgeActivity
    /**
     * Set when setup finishes and cleared on disconnect; queryPurchase does nothing while it is
     * false.
     */
    private var mIsStarted = false
    lateinit var billingClient: BillingClient
    /**
     * Empty means launch starts a plain subscription purchase; otherwise it is the old token that
     * the new subscription replaces. It is filled by queryPurchase and after a successful
     * acknowledgement.
     */
    private var currentSubPurchaseToken = ""
    private var currentSubPurchaseSku = ""
    private var mGiftPseudo: String = ""
    /**
     * "-1" means no gift recipient. launch sets this field and mGiftPseudo, and onPurchasesUpdated
     * restores both defaults.
     */
    private var mGiftId: String = "-1"

    fun init(activity: FunBridgeActivity) {
        mActivity = activity
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.e(TAG, "onBillingSetupFinished : ${billingResult.responseCode}")
                // The flag is set before queryPurchase runs, because queryPurchase returns early
                // while it is false.
                mIsStarted = true
                queryPurchase()
            }

            override fun onBillingServiceDisconnected() {
                mIsStarted = false
                Log.e(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchase() {
        if (mIsStarted) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult: BillingResult, mutableList: MutableList<com.android.billingclient.api.Purchase> ->
                Log.e(
                    "Billing impl",
                    "INAPP query purchase Billing result : ${billingResult.debugMessage} ${billingResult.responseCode}"
                )
                Log.e("Billing impl", "INAPP query purchase list : $mutableList")
                // Purchases recovered here carry no gift data, so the recipient is passed as "-1"
                // with an empty pseudo.
                for (purchase in mutableList) {
                    // Only unacknowledged or pending purchases are sent for checking
                    if (!purchase.isAcknowledged || purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PENDING) {
                        val p = Purchase(purchase, "-1", "")
                        mActivity.callCheckTransaction(p)
                    }
                }
            }
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult: BillingResult, mutableList: MutableList<com.android.billingclient.api.Purchase> ->
                Log.e(
                    "Billing impl",
                    "SUBS query purchase Billing result : ${billingResult.debugMessage} ${billingResult.responseCode}"
                )
                Log.e("Billing impl", "SUBS query purchase list : $mutableList")
                for (purchase in mutableList) {
                    // Only the first product id of each purchase is compared with the player's
                    // auto-renew product.
                    val subscription = CurrentSession.getPlayerInfo().subscription
                    val sku = subscription?.autoRenewProductId
                    // Remember the active auto-renewing subscription so it can be replaced later
                    if ((purchase.products.size > 0) && (sku != null) && (purchase.products[0] == sku)) {
                        currentSubPurchaseToken = purchase.purchaseToken
                        currentSubPurchaseSku = purchase.products[0]
                    }
                    if (!purchase.isAcknowledged || purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PENDING) {
                        val p = Purchase(purchase, "-1", "")
                        mActivity.callCheckTransaction(p)
                    }
                }
            }
        }
    }


    fun launch(product: ProductDetails, giftPlayerId: String?, giftPlayerPseudo: String?) {
        // A null or empty recipient id both become "-1"; a null pseudo becomes "".
        mGiftId = if (giftPlayerId == null || giftPlayerId == "") "-1" else giftPlayerId
        mGiftPseudo = giftPlayerPseudo ?: ""

        val flowParamsBuilder = BillingFlowParams.newBuilder()
        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null
        val isSub = product.productType == BillingClient.ProductType.SUBS
        if (isSub) {
            // Only the first subscription offer is used.
            val offerToken = product.subscriptionOfferDetails?.get(0)?.offerToken
            if (currentSubPurchaseToken.isNotEmpty()) {
                // When a subscription is already held, its token is passed as the old purchase, so
                // the new plan replaces it with time proration.
                flowParamsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(currentSubPurchaseToken)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                        .build()
                )
            }
            if (offerToken != null) {
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .setOfferToken(offerToken)
                    .build()
            }
        } else {
            // One-time products are launched without an offer token.
            productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .build()
        }

        billingClient.launchBillingFlow(mActivity, flowParamsBuilder.setProductDetailsParamsList(listOf(productDetailsParams)).build())
    }


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        Log.e(
            "BillingImpl",
            "onPurchasesUpdated : ${billingResult.responseCode} --- \n $purchases"
        )
        // Every code other than OK, including a user cancel or an error, is reported as a
        // cancellation of the last clicked product and clears the gift fields.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        // Purchases that are not yet PURCHASED, such as pending ones, are not
                        // checked here. Because queryPurchase checks pending purchases, a later
                        // query can pick them up.
                        if (purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                            val p = Purchase(purchase, mGiftId, mGiftPseudo)
                            mActivity.callCheckTransaction(p)
                        }
                        // The reset happens inside the loop, so only the first purchase in the
                        // list gets the gift data. With two purchases, the second is sent with
                        // "-1" and "".
                        mGiftId = "-1"
                        mGiftPseudo = ""
                    }
                }
            }
            else -> {
                mActivity.sendPurchaseCancelledEventToFacebook(
                    CacheProductListAndroid.getLastProductClicked()
                )
                mGiftId = "-1"
                mGiftPseudo = ""
            }
        }
    }

    fun onPurchaseValidatedByServer(purchase : Purchase, checkResponse : CheckReceiptResponse){
        // The cached product list decides by sku whether the purchase is acknowledged as a
        // subscription or consumed as a one-time product.
        val isSubscription = CacheProductListAndroid.isSubscription(purchase.mSku)
        if ( isSubscription ){
            acknowledge(purchase, checkResponse)
        } else {
            consumePurchase(purchase, checkResponse )
        }
    }

    private fun consumePurchase(purchase: Purchase, check: CheckReceiptResponse? = null) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.getToken())
            .build()
        // Only an OK result reports the purchase as finished. Other results are only logged, so
        // the purchase stays unconsumed.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e("Billing consumePurchase", "product consumed")
                mActivity.onGooglePurchaseFinished(check, purchase)
            } else {
                Log.e(
                    "Billing consumePurchase",
                    "product not consumed : ${billingResult.responseCode} ${billingResult.debugMessage}"
                )
            }
        }
    }

    private fun acknowledge(purchase: Purchase, check: CheckReceiptResponse? = null) {
        val query = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.getToken())
            .build()

        // The activity hears about the purchase only when the acknowledgement succeeds; a failure
        // is only logged.
        return billingClient.acknowledgePurchase(query) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                mActivity.onGooglePurchaseFinished(check, purchase)
                // The acknowledged purchase becomes the subscription that the next subscription
                // launch replaces.
                currentSubPurchaseToken = purchase.token
                currentSubPurchaseSku = purchase.mSku
                Log.e(
                    "BillingClient",
                    "success acknowledged purchase $billingResult"
                )
            } else {
                Log.e("BillingClient", "Failed to acknowledge purchase $billingResult")
            }
        }
    }
}
