/*
 * Shows a popup for the freemium reward, driven by the player info and server time held in
 * CurrentSession. If the next reward date has passed, initViews shows the gift and a claim button.
 * Otherwise it shows a countdown, and when that countdown ends it calls initViews again to redraw
 * from fresh session values. Clicks are forwarded to the parent fragment, which onAttach requires
 * to implement OnRewardPopupClickListener. The popup registers itself with parent while started,
 * cancels its timer on stop, and dismisses itself on pause or on a configuration change.
 */
package com.seldalin.funbridge.screens.popups

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.FragmentDialogRewardBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils

class RewardDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {

    internal val binding by FragmentViewBindingDelegate(FragmentDialogRewardBinding::class.java, this)

    /**
     * Set in onAttach from the parent fragment, not from the activity, so the popup must be shown
     * from a fragment that implements the interface.
     */
    private lateinit var mListener: OnRewardPopupClickListener

    /**
     * Kept so that onStop can cancel a countdown that is still running.
     */
    internal var mCountDownRewardTimer: CountDownTimer? = null

    interface OnRewardPopupClickListener {
        fun onGetRewardClick()
        fun onGoToShopClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = parentFragment as RewardDialogFragment.OnRewardPopupClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnRewardPopupClickListener")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RewardDialogFragment {
            return RewardDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    internal fun initViews() {
        val playerInfo = CurrentSession.getPlayerInfo()
        val nextFreemiumRewardDate: Long = playerInfo.nextFreemiumRewardDate
        val serverTime: Long = CurrentSession.getServerTime()
        // Dates are compared in the server's time frame, not the device clock. For example, next
        // 90,000 and server 30,000 take the else branch with a 60,000 ms countdown. Equal values
        // also take that branch, with a zero countdown.
        if (nextFreemiumRewardDate < serverTime) {
            binding.dialogRewardGiftText.hide()
            binding.dialogRewardGiftSubText.text = getString(R.string.funbridgeGift)
            // Builds the number of freemium reward deals from the context info, followed by the
            // credits label.
            binding.dialogRewardGiftDeal.text = String.format(
                "%d %s",
                CurrentSession.getContextInfo().nbDealsFreemiumReward,
                getString(R.string.creditsdonne)
            )
            binding.dialogRewardGiftDeal.show()
            binding.dialogRewardButton.show()
            // Claiming notifies the parent before dismissing the popup.
            binding.dialogRewardButton.setOnClickListener { v: View? ->
                mListener.onGetRewardClick()
                dismiss()
            }
        } else {
            binding.dialogRewardGiftSubText.text = getString(R.string.nextGift)
            binding.dialogRewardButton.hide()
            startRewardTimer(nextFreemiumRewardDate - serverTime)
        }
        binding.dialogRewardClose.setOnClickListener { v ->
            dismiss()
        }
        binding.dialogRewardUnlimitedButton.setOnClickListener { v ->
            mListener.onGoToShopClick()
            dismiss()
        }
    }

    private fun startRewardTimer(remainingTime: Long) {
        binding.dialogRewardGiftTimer.show()
        // Ticks every 1000 ms, and the remaining time is treated as milliseconds.
        mCountDownRewardTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Updates the label only while the fragment is still added to its host.
                if (isAdded) {
                    binding.dialogRewardGiftTimer.text =
                        Utils.formatRemainingDatedhmm(context, millisUntilFinished)
                }
            }

            override fun onFinish() {
                mCountDownRewardTimer?.cancel()
                binding.dialogRewardGiftTimer.hide()
                // Re-reads the session values, so the popup can switch to the claim state without
                // being reopened.
                initViews()
            }
        }.start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The popup is closed on rotation or any other configuration change rather than rebuilt.
        dismiss()
    }

    override fun refreshParentState() {

    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with the unregister call in onStop.
        parent.registerHandleListener(this)
    }

    override fun onStop() {
        parent.unregisterHandleListener(this)
        // Stops the countdown so that onFinish cannot call initViews after the popup has stopped.
        mCountDownRewardTimer?.cancel()
        super.onStop()
    }

    override fun onPause() {
        // The popup is closed as soon as the screen is paused
        dismiss()
        super.onPause()
    }

    override fun onHandle(msg: Message) {

    }
}
