/*
 * Shows a dialog telling the user an invitation was sent to a partner, with a one-minute
 * countdown, and can switch it to a declined or already-seated state. newInstance stores the
 * PlayerLight in the arguments, onCreate reads it back, and onViewCreated wires the buttons and
 * calls initView, which starts the timer. Button callbacks go to the parent fragment, which
 * onAttach casts to OnInvitationClickListener. The two result states clear mShouldCallCancel, so
 * the decline button then only dismisses.
 */
package com.seldalin.funbridge.screens.popups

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
import com.seldalin.funbridge.databinding.FragmentDialogInvitationPartnerBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.PlayerLight

class InvitationPartnerDialogFragment : FunBridgeDialogFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentDialogInvitationPartnerBinding::class.java, this)

    /**
     * Read from the arguments in onCreate; because it is lateinit, any access before then, or when
     * no arguments were set, throws.
     */
    private lateinit var mPlayer: PlayerLight

    interface OnInvitationClickListener {
        fun onSendBackClick(playerID: Long)
        fun onCancelClick()
    }

    private lateinit var mListener: OnInvitationClickListener

    private var mCountDownTimer: CountDownTimer? = null
    /**
     * While true, the decline button also reports onCancelClick to the listener; initViewRefused
     * and initViewPlayerAlreadyOnMultiTable set it to false.
     */
    private var mShouldCallCancel = true

    override fun refreshParentState() {
    }

    companion object {
        @JvmStatic
        fun newInstance(player: PlayerLight): InvitationPartnerDialogFragment {
            val fragment = InvitationPartnerDialogFragment()
            val args = Bundle()
            args.putSerializable("player", player)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 and above use the typed getSerializable overload; older levels cast the
            // untyped result, and either path throws if the "player" entry is missing or of
            // another type.
            mPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("player", PlayerLight::class.java)!!
            else
                (it.getSerializable("player") as? PlayerLight)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog!! relies on DialogFragment having built its dialog before onCreateView, which it
        // does when the fragment is shown as a dialog.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_invitation_partner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.invitationPartnerDialogAvatar.setPlayerAvatar(mPlayer)
        binding.invitationPartnerDialogDeclineButton.paintFlags =
            binding.invitationPartnerDialogDeclineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.invitationPartnerDialogButton.setOnClickListener {
            mListener.onSendBackClick(mPlayer.playerId)
            mShouldCallCancel = true
        }
        binding.invitationPartnerDialogDeclineButton.setOnClickListener {
            if (mShouldCallCancel)
                mListener.onCancelClick()
            dismiss()
        }

        initView()
    }

    fun initView() {
        binding.invitationPartnerDialogMainText.text = getString(R.string.inviteSentTo, mPlayer.pseudo)

        binding.invitationPartnerDialogProgressTime.visibility = View.VISIBLE
        binding.invitationPartnerDialogProgressImage.visibility = View.INVISIBLE
        binding.invitationPartnerDialogButton.visibility = View.INVISIBLE

        startTimer()
    }

    fun initViewRefused() {
        binding.invitationPartnerDialogProgressTime.text = "0"
        binding.invitationPartnerDialogProgressTime.visibility = View.INVISIBLE
        binding.invitationPartnerDialogProgressImage.visibility = View.VISIBLE
        binding.invitationPartnerDialogProgress.progress = 0
        binding.invitationPartnerDialogButton.visibility = View.VISIBLE
        binding.invitationPartnerDialogMainText.text = getString(R.string.inviteDeclinedBy, mPlayer.pseudo)

        // Cancelling stops later ticks from overwriting the zeroed bar and label; when onFinish
        // leads here, the timer has already ended and cancel has no effect.
        mCountDownTimer?.cancel()
        mShouldCallCancel = false
    }

    fun initViewPlayerAlreadyOnMultiTable() {
        binding.invitationPartnerDialogProgressTime.text = "0"
        binding.invitationPartnerDialogProgressTime.visibility = View.INVISIBLE
        binding.invitationPartnerDialogProgressImage.visibility = View.VISIBLE
        binding.invitationPartnerDialogProgress.progress = 0
        binding.invitationPartnerDialogButton.visibility = View.VISIBLE
        binding.invitationPartnerDialogDeclineButton.show()
        binding.invitationPartnerDialogDeclineButton.text = getString(R.string.cancel)
        binding.invitationPartnerDialogMainText.text = getString(R.string.playerAlreadyOnTable)

        mCountDownTimer?.cancel()
        mShouldCallCancel = false
    }

    private fun startTimer() {
        // 60000 ms in total, with a tick every 100 ms, so the bar and label update about ten times
        // a second.
        val totalTimeCountInMilliseconds = 1 * 60 * 1000L
        val timeCountInMilliseconds = 100L

        binding.invitationPartnerDialogProgress.secondaryProgress = 60
        mCountDownTimer = object : CountDownTimer(totalTimeCountInMilliseconds, timeCountInMilliseconds) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                // Progress counts down in milliseconds against a max of 60000: with 30000 ms left
                // the bar is half full, and the label shows 30000 / 1000 = 30.
                binding.invitationPartnerDialogProgress.max = totalTimeCountInMilliseconds.toInt()
                binding.invitationPartnerDialogProgress.progress = leftTimeInMilliseconds.toInt()
                binding.invitationPartnerDialogProgressTime.text = String.format("%01d", leftTimeInMilliseconds / 1000)
            }

            override fun onFinish() {
                // The finish callback can arrive after the fragment is no longer added, and then
                // the view updates in initViewRefused are skipped.
                if (isAdded)
                    initViewRefused()
            }
        }.start()
    }

    override fun onPause() {
        // Cancelling on pause stops further ticks; initView is the only place here that starts the
        // timer.
        mCountDownTimer?.cancel()
        super.onPause()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    /*
     * Lifecycle
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment, not the activity, must implement OnInvitationClickListener; a
            // failed cast is rethrown as a ClassCastException with the context in its message.
            mListener = parentFragment as OnInvitationClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement InvitationPartnerDialogFragment")
        }
    }
}
