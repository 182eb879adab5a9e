/*
 * Wraps AppLovin MAX rewarded and interstitial ads in one singleton and forwards their events to a
 * single AdManagerListener. init creates the rewarded ad from the session's unit id and starts
 * loading it, and loadInterstitialWithId does the same for an interstitial. Each load registers an
 * SDK listener that maps SDK events onto loaded, errorLoad and adFinished. Both ads are lateinit,
 * so the private loaders expect the matching ad to exist already.
 */
package com.seldalin.funbridge.ad

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.seldalin.funbridge.cache.CurrentSession

object AdManager {
    private const val REWARDED    = "rewarded"
    private const val INTERSTITIAL = "interstitial"
    private lateinit var rewardedAd: MaxRewardedAd
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Only one listener is held; setting another replaces it, and null silences every callback.
     */
    private var listener: AdManagerListener? = null

    fun isRewardedAdReady():Boolean{
        // Returns false instead of throwing before init has created the rewarded ad.
        return ::rewardedAd.isInitialized && rewardedAd.isReady
    }

    fun setListener(listener: AdManagerListener?) {
        this.listener = listener
    }

    fun init(activity: Activity) {
        // Without a rewarded entry in the session, no rewarded ad is created, and show and destroy
        // then skip it.
        if (getRewardId() != null) {
            rewardedAd = MaxRewardedAd.getInstance(getRewardId(), activity)
            load(AdRewardType.VIDEO_REWARD)
        }
    }

    fun load(adRewardType: AdRewardType) {
        when (adRewardType) {
            AdRewardType.VIDEO_REWARD -> loadRewardVideo()
            AdRewardType.INTERSTITIAL -> loadInterstitial()
        }
    }

    fun loadInterstitialWithId(unitId: String, activity: Activity) {
        // Each call builds a new interstitial, replacing any earlier one.
        interstitialAd = MaxInterstitialAd(unitId, activity)
        loadInterstitial()
    }

    fun show(adRewardType: AdRewardType, unitId: String) {
        when (adRewardType) {
            AdRewardType.VIDEO_REWARD -> if (::rewardedAd.isInitialized) rewardedAd.showAd(unitId)
            AdRewardType.INTERSTITIAL -> if (::interstitialAd.isInitialized) interstitialAd.showAd(unitId)
        }
    }

    private fun loadInterstitial() {
        // An ad that is already loaded is reported as loaded at once, without fetching again.
        if (!interstitialAd.isReady)
            interstitialAd.loadAd()
        else
            listener?.loaded()

        interstitialAd.setListener(object : MaxAdListener{
            override fun onAdLoaded(ad: MaxAd?) {
                if (interstitialAd.isReady)
                    listener?.loaded()
                else
                    listener?.errorLoad("Ad is not ready")
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                listener?.errorLoad(error?.message.toString())
            }

            override fun onAdDisplayed(ad: MaxAd?) {

            }

            override fun onAdHidden(ad: MaxAd?) {
                // Interstitials carry no reward, so closing one reports false.
                listener?.adFinished(false)
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                listener?.errorLoad(error?.message.toString())
            }
        })
    }

    private fun loadRewardVideo() {
        rewardedAd.loadAd()
        rewardedAd.setListener(object : MaxRewardedAdListener{
            override fun onAdLoaded(ad: MaxAd?) {
                if (rewardedAd.isReady)
                    listener?.loaded()
                else
                    listener?.errorLoad("Ad not ready")
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                listener?.errorLoad(error?.message.toString())
            }

            override fun onAdDisplayed(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
                // Closing a rewarded ad starts loading the next one; the reward is reported from
                // onUserRewarded.
                load(AdRewardType.VIDEO_REWARD)
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                listener?.errorLoad(error?.message.toString())
            }

            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                listener?.adFinished(true)
            }

            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }
        })
    }

    fun destroy(){
        if (::rewardedAd.isInitialized) rewardedAd.destroy()
        if (::interstitialAd.isInitialized) interstitialAd.destroy()
    }

    fun getRewardId(): String? {
        CurrentSession.getPlayerInfo().adInfos?.let {
            // Only the first entry counts, and its type must match "rewarded" ignoring case.
            if (it.size> 0 && it[0].type.equals(REWARDED, true))
                return it[0].adId
        }
        return null
    }
}
