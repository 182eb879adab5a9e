/*
 * Shows a bridge claim event in a dialog and closes it when a countdown runs out. newInstance
 * stores the event and button flag as arguments, and onCreate reads them back. onViewCreated
 * routes the accept and decline buttons to the listener taken from the attached context in
 * onAttach, then calls initView. initView picks the text, button visibility and countdown length
 * from the event type. startTimer updates the progress bar and seconds label every 100 ms until
 * the dialog dismisses itself.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.FragmentDialogClaimRequestBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.webservices.ClaimEvent

class ClaimRequestDialogFragment : FunBridgeDialogFragment() {

    private var binding: FragmentDialogClaimRequestBinding by FragmentViewBindingDelegate(
        FragmentDialogClaimRequestBinding::class.java,
        this
    )

    /**
     * Set only from the arguments in onCreate and read in onViewCreated, so the fragment must be
     * built through newInstance.
     */
    private lateinit var mClaimEvent: ClaimEvent
    private var mShowButtons = false

    interface OnClaimClickListener {
        fun onAcceptClick()
        fun onRefuseClick()
    }

    private lateinit var mListener: OnClaimClickListener
    private var mCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Android 13 and later use the typed lookup, while older versions cast the result;
            // either way, a missing or wrong-typed event throws.
            mClaimEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("player", ClaimEvent::class.java)!!
            } else {
                (it.getSerializable("player") as? ClaimEvent)!!
            }
            mShowButtons = it.getBoolean("accept")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // this hide background gray when dialog is showed
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_claim_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Underline the decline button text
        binding.claimRequestDialogDeclineButton.paintFlags = binding.claimRequestDialogDeclineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.claimRequestDialogButton.setOnClickListener {
            mListener.onAcceptClick()
            dismiss()
        }
        binding.claimRequestDialogDeclineButton.setOnClickListener {
            mListener.onRefuseClick()
            dismiss()
        }
        // This runs after both click listeners are attached, so buttons that initView makes
        // visible are already wired.
        initView(mClaimEvent, mShowButtons)
    }

    fun initView(claimEvent: ClaimEvent, showButtons: Boolean) {
        // Any type other than REJECTED or REQUEST, including ACCEPTED or an unknown value, keeps
        // this 20-second countdown.
        var timerValue = 20

        if (claimEvent.type == "REJECTED") {
            binding.claimRequestDialogButton.visibility = View.GONE
            binding.claimRequestDialogDeclineButton.visibility = View.GONE
            binding.claimRequestDialogMainText.text = getString(R.string.ClaimRefused)
            binding.claimRequestDialogProgressTime.visibility = View.VISIBLE
            // initView is public and may run again, so the running timer is cancelled before
            // startTimer replaces it.
            mCountDownTimer?.cancel()
            timerValue = 3
        } else if (claimEvent.type == "ACCEPTED") {
            // keeps the default duration
        } else if (claimEvent.type == "REQUEST") {
            val position: String? = mClaimEvent.position
            // A null position or any value other than N, E or W is shown as South.
            val positionName = if (position == "N") {
                getString(R.string.North)
            } else if (position == "E") {
                getString(R.string.East)
            } else if (position == "W") {
                getString(R.string.West)
            } else {
                getString(R.string.South)
            }
            // numTricks selects the plural form and is also passed as text, after the seat name.
            binding.claimRequestDialogMainText.text = resources.getQuantityString(
                R.plurals.plural_claim,
                mClaimEvent.numTricks,
                positionName,
                mClaimEvent.numTricks.toString()
            )
            if (showButtons) {
                binding.claimRequestDialogButton.visibility = View.VISIBLE
                binding.claimRequestDialogDeclineButton.visibility = View.VISIBLE
            } else {
                binding.claimRequestDialogButton.visibility = View.GONE
                binding.claimRequestDialogDeclineButton.visibility = View.GONE
            }
            binding.claimRequestDialogProgressTime.visibility = View.VISIBLE
            mCountDownTimer?.cancel()
            // Seconds left until the server's end time, truncated. For example, an end 25,500 ms
            // ahead gives 25. A past end gives zero or less, so the countdown finishes at once.
            timerValue = ((claimEvent.endDate - CurrentSession.getServerTime())/1000).toInt()
        }
        startTimer(timerValue)
    }

    private fun startTimer(time: Int) {
        binding.claimRequestDialogProgress.secondaryProgress = time

        // The duration is in milliseconds and the timer ticks every 100 ms.
        mCountDownTimer = object : CountDownTimer(time.toLong() * 1000, 100) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                val progress = time * 1000
                binding.claimRequestDialogProgress.max = progress
                // Remaining milliseconds are measured against the full duration, so the bar
                // empties over time. For example, 5,000 ms left of 20 s fills it to 25%.
                binding.claimRequestDialogProgress.progress = (leftTimeInMilliseconds).toInt()

                // Whole seconds left, truncated. For example, 4,900 ms shows "4".
                binding.claimRequestDialogProgressTime.text =
                    String.format("%01d", leftTimeInMilliseconds / 1000)
            }

            override fun onFinish() {
                // Dismissing is skipped when the fragment is no longer attached to its host.
                if (isAdded) {
                    mCountDownTimer?.cancel()
                    dismiss()
                }
            }
        }.start()
    }

    override fun refreshParentState() {

    }

    override fun onPause() {
        // Stops the ticks from writing to the views while the fragment is paused.
        mCountDownTimer?.cancel()
        super.onPause()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // Assumes the dialog already exists when the view is being created.
        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attached context must implement OnClaimClickListener, or attaching fails with this
        // message.
        mListener = try {
            context as OnClaimClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement ClaimRequestDialogFragment"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(event: ClaimEvent, showButtons: Boolean): ClaimRequestDialogFragment {
            return ClaimRequestDialogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreate.
                    putSerializable("player", event)
                    putBoolean("accept", showButtons)
                }
            }
        }
    }
}
