/*
 * The fragment drives a free-credit reward screen. initViews compares the cached next reward time
 * with server time: if it has passed, it shows the credit count and a claim button; otherwise it
 * hides them and counts down to that time. Claiming sends a request through Communicator. Its
 * ASK_FREEMIUM_REWARD reply triggers a player-info request, and the GET_PLAYER_INFO reply replaces
 * the cached player info and redraws. onHandle is registered with the parent only between onResume
 * and onPause, and onPause also cancels the countdown.
 */
package com.seldalin.funbridge.screens.home

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentRewardBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPlayerInfoResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.AskFreemiumReward
import com.seldalin.funbridge.show
import com.seldalin.funbridge.hide

class RewardFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    private var binding: FragmentRewardBinding by FragmentViewBindingDelegate(FragmentRewardBinding::class.java, this)

    /**
     * Kept so the running countdown can be cancelled on pause or replaced when initViews starts a
     * new one.
     */
    var mCountDownRewardTimer : CountDownTimer? = null

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        initViews()
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        // Stops ticks and the onFinish redraw while paused; onResume calls initViews, which starts
        // a fresh timer if one is still needed.
        if(mCountDownRewardTimer != null){
            mCountDownRewardTimer!!.cancel()
        }
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_reward, container, false)
        return global
    }

    fun initViews() {
        val nextRewardDate = CurrentSession.getPlayerInfo().nextFreemiumRewardDate
        val now = CurrentSession.getServerTime()
        // Example: next reward at 1,000,000 and server time 1,003,600 makes the gift claimable.
        // Equal values take the else branch with a zero-length countdown.
        if (nextRewardDate < now){
            binding.rewardGiftSubText.text = getString(R.string.funbridgeGift)
            binding.rewardGiftDeal.text = String.format("%d %s", CurrentSession.getContextInfo().nbDealsFreemiumReward, getString(R.string.creditsdonne))
            binding.rewardGiftDeal.show()
            binding.rewardGiftButton.show()
            binding.rewardGiftButton.setOnClickListener{ callAskFreemiumReward() }
        } else {
            binding.rewardGiftSubText.text = getString(R.string.nextGift)
            binding.rewardGiftDeal.hide()
            binding.rewardGiftButton.hide()
            // Example: a difference of 3,600,000 ms counts down one hour, updating the label every
            // second.
            startRewardTimer(nextRewardDate - now)
        }
        binding.rewardUnlimitedButton.setOnClickListener {
            val bundle = Bundle()
            parent?.switchContent(SCREEN.BOUTIQUE, bundle)
        }
    }

    private fun callAskFreemiumReward(){
        val bundleRequest = Bundle()
        bundleRequest.putString("sessionId", CurrentSession.getSessionID())
        val com = Communicator(true, bundleRequest, handler, URL.Url.ASKFREEMIUMREWARD, INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD, requireContext(),object : TypeReference<FbResponse<AskFreemiumReward>>() {})
        com.start()
    }

    /**
     * initViews can run many times (resume, configuration change, player-info reply, onFinish), so
     * each call replaces any earlier timer instead of adding a second one that writes the same
     * label.
     */
    private fun startRewardTimer(millis : Long){
        binding.rewardGiftTimer.show()
        if(mCountDownRewardTimer != null){
            mCountDownRewardTimer!!.cancel()
        }
        mCountDownRewardTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A tick can still arrive after the fragment is detached, when the binding and
                // context are no longer usable.
                if(isAdded){
                    binding.rewardGiftTimer.text = Utils.formatRemainingDatedhmm(context, millisUntilFinished)
                }
            }

            override fun onFinish() {
                mCountDownRewardTimer?.cancel()
                binding.rewardGiftTimer.hide()

                // Re-evaluates against the current server time, which normally switches the screen
                // to the claimable state.
                initViews()
            }
        }.start()
    }

    /**
     * Swaps in a layout inflated for the new configuration under the existing root, then calls
     * initViews so text, visibility, click listeners and the timer are bound to the new views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView = (view as ViewGroup?)
        if (rootView != null) {
            rootView.removeAllViewsInLayout()
            binding = FragmentRewardBinding.inflate(layoutInflater, rootView, false)
            global = binding.root
            rootView.addView(global)
        }
        initViews()
        // Posted so the header image is set after the new views are attached.
        binding.rewardImageHeader.post {
            binding.rewardImageHeader.setImageResource(R.drawable.card_background)
        }

    }

    override fun refreshParentState() {
        // The toolbar setup and current tab are applied only when the host is a MenusActivity;
        // otherwise nothing changes.
        if (parent is MenusActivity) {
            (parent as MenusActivity?)!!.setHamburgerVisible(true)
            (parent as MenusActivity?)!!.setBack(true)
            (parent as MenusActivity?)!!.setBackTextVisible(true)
            (parent as MenusActivity?)!!.setHamburgerBlack(false)
            (parent as MenusActivity?)!!.setHome(true)
            (parent as MenusActivity?)!!._currentTab = SCREEN.REWARD
        }
    }

    override fun onHandle(msg: Message?) {
        // msg.what must be a valid ordinal of INTERNAL_MESSAGES, or the array lookup throws.
        val message = INTERNAL_MESSAGES.values()[msg!!.what]
        when (message) {
            INTERNAL_MESSAGES.ASK_FREEMIUM_REWARD -> {
                val data = msg.data
                // API 33 and later use the typed lookup; older versions use a safe cast, so a
                // reply of another type becomes null and is ignored.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", AskFreemiumReward::class.java)
                } else {
                    data.getSerializable("RSP") as? AskFreemiumReward
                }
                // Only a decoded reward reply leads to a refresh, which brings the new next reward
                // date into the cache.
                response?.let {
                    requestGetPlayerInfo()
                }
            }
            INTERNAL_MESSAGES.GET_PLAYER_INFO -> {
                val data = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetPlayerInfoResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetPlayerInfoResponse
                }
                response?.let {
                    // The cache is updated before initViews, which reads the next reward date from
                    // it.
                    CurrentSession.setPlayerInfo(it.playerInfo)
                    initViews()
                }
            }
            else -> {}
        }
    }

    /**
     * The reply goes to the parent's handler, so it reaches onHandle only while this fragment is
     * registered.
     */
    private fun requestGetPlayerInfo() {
        val bundleCommunication = Bundle()
        bundleCommunication.putString("sessionId", CurrentSession.getSessionID())
        val com = Communicator(
            false,
            bundleCommunication,
            parent.handler,
            URL.Url.GETPLAYERINFO,
            INTERNAL_MESSAGES.GET_PLAYER_INFO,
            activity,
            object : TypeReference<FbResponse<GetPlayerInfoResponse?>?>() {}
        )
        com.start()
    }
}
