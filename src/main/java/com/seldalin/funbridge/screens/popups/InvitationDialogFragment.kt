/*
 * Shows one of four invitation-related prompts, picked by a type passed in through the fragment
 * arguments. newInstance packs the type and ids into a Bundle, and onCreate copies them into
 * fields. The type is stored as its enum name string, which the view setup and click handlers
 * compare against. Button clicks and timer expiry dismiss the dialog and forward the ids to a
 * listener, which must be registered with setOnInvitationListener before either can happen, since
 * mListener is lateinit. The two invitation types run a one-minute countdown that is cancelled on
 * pause and restarted on resume from the time kept in mMillisLeft.
 */
package com.seldalin.funbridge.screens.popups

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
import com.seldalin.funbridge.databinding.FragmentDialogInvitationBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment

/**
 * Argument key for the serialized type; the other keys are string literals repeated in newInstance
 * and onCreate, so both places must change together.
 */
private const val DIALOG_TYPE = "DIALOG_TYPE"

class InvitationDialogFragment : FunBridgeDialogFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentDialogInvitationBinding::class.java, this)
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Holds the enum name, for example "TIMER_INVITATION", or null when the argument is absent, in
     * which case no branch of the view setup matches.
     */
    private var mDialogType: String? = null;
    private var mPseudo: String? = "";
    private var mSenderId :Long = 0
    private var mInvitationId :Long = 0
    private var mCategoryId :Long = 0
    private var mReason :String? = null
    private var mTournamentId :Long = 0
    /**
     * Remaining countdown time, starting at 60 000 ms and rewritten on every tick, so a restart
     * after a pause continues from the time left instead of a full minute.
     */
    private var mMillisLeft :Long = (60 * 1000).toLong()
    /**
     * Set only when onPause cancels an existing timer, so only the invitation types, which start a
     * timer, are restarted by onResume.
     */
    private var mTimerPaused = false

    enum class InvitationType {
        TIMER_INVITATION,
        PRIVATE_INVITATION,
        BACK_TO_TABLE,
        EXCLUDED,
    }

    companion object {
        /**
         * category has no default and must always be given; the ids default to 0, and a 0
         * invitationId makes the buttons only close the dialog, except for BACK_TO_TABLE.
         */
        @JvmStatic
        fun newInstance(type: InvitationType, pseudo: String? = "", senderId: Long = 0,invitationId : Long = 0,
                        category:Long, reason:String? = null, tournamentId:Long = 0) =
            InvitationDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DIALOG_TYPE,type)
                    putString("pseudo", pseudo)
                    putLong("playerID", senderId)
                    putLong("invitationId", invitationId)
                    putLong("categoryID", category)
                    putString("reason", reason)
                    putLong("tournamentId", tournamentId)

                }
            }
    }

    interface OnInvitationClickListener {
        fun onAcceptInvitationClick(invitationId: Long, category: Long, mTournamentId: Long)
        fun onDeclineClick(invitationId: Long, category: Long, mTournamentId: Long)
    }

    /**
     * Reading this before setOnInvitationListener has run throws, so the listener has to be
     * attached before the dialog can be clicked or time out.
     */
    private lateinit var mListener: OnInvitationClickListener

    override fun refreshParentState() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use the untyped call
            // with a safe cast, so a value of another type gives null instead of throwing.
            mDialogType =  (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                 it.getSerializable(DIALOG_TYPE, InvitationType::class.java)
            } else {
                it.getSerializable(DIALOG_TYPE) as? InvitationType
            })?.toString()
            mPseudo = it.getString("pseudo")
            mSenderId = it.getLong("playerID")
            mInvitationId = it.getLong("invitationId")
            mCategoryId = it.getLong("categoryID")
            mReason = it.getString("reason")
            mTournamentId = it.getLong("tournamentId")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background lets only the inflated layout show; this goes through
        // dialog!!, which throws if the fragment has no dialog at this point.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_invitation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.invitationDialogButton.setOnClickListener {
            // The dialog is closed before the listener runs, whatever the listener then does.
            dismiss()
            // BACK_TO_TABLE has no invitation, so 0 is sent as its id; for other types a zero id
            // means nothing is forwarded, e.g. an EXCLUDED dialog built with the default id just
            // closes on "Quitter".
            if(mDialogType == InvitationType.BACK_TO_TABLE.toString()) {
                mListener.onAcceptInvitationClick(
                    0,
                    mCategoryId, mTournamentId
                )
            }else {
                if (mInvitationId != 0L) {
                    mListener.onAcceptInvitationClick(
                        mInvitationId,
                        mCategoryId, mTournamentId
                    )
                }
            }

        }
        binding.invitationDialogDeclineButton.setOnClickListener {
            dismiss()
            // Unlike accept, BACK_TO_TABLE forwards the stored id on decline, even when it is the
            // default 0.
            if(mDialogType == InvitationType.BACK_TO_TABLE.toString()) {
                mListener.onDeclineClick(mInvitationId, mCategoryId, mTournamentId)
            }else {
                if (mInvitationId != 0L) {
                    mListener.onDeclineClick(mInvitationId, mCategoryId, mTournamentId)
                }
            }

        }

        binding.invitationDialogDeclineButton.paintFlags = binding.invitationDialogDeclineButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Matching is on the enum name string, and a null or unmatched type leaves the layout's
        // default texts and icon.
        when(mDialogType){
            InvitationType.BACK_TO_TABLE.toString() ->{
                binding.invitationDialogTopIcon.setImageResource(R.drawable.table)
                binding.invitationDialogTitle.text = getString(R.string.backToTheTable)
                binding.invitationDialogMainText.text = getString(R.string.deconnectionBackToTable)
                binding.invitationDialogButton.text = getString(R.string.backToTheTable)
                binding.invitationDialogDeclineButton.text = getString(R.string.dontGetBackTable)
            }
            InvitationType.EXCLUDED.toString() ->{
                // The reason string selects the message; a null or unrecognised reason falls to
                // the generic excluded-from-table text.
                if(mReason != null && mReason == "EXCLUDE_BY_ADMIN"){
                    binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_leave)
                    binding.invitationDialogTitle.text = getString(R.string.kickedByAdminTitle)
                    binding.invitationDialogMainText.text = getString(R.string.excludedByAdmin)
                }else if(mReason != null && mReason == "ADMIN_LEFT_TABLE"){
                    binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_leave)
                    binding.invitationDialogTitle.text = getString(R.string.kickedByAdminTitle)
                    binding.invitationDialogMainText.text = getString(R.string.adminLeftTable, mPseudo)
                }else if(mReason != null && mReason == "MATCH_CLOSED"){
                    binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_hourglass)
                    binding.invitationDialogTitle.text = getString(R.string.timeElapsed)
                    binding.invitationDialogMainText.text = getString(R.string.errorMatchClosed)
                }else{
                    binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_hourglass)
                    binding.invitationDialogTitle.text = getString(R.string.timeElapsed)
                    binding.invitationDialogMainText.text = getString(R.string.excludedFromTable)
                }

                // An exclusion has a single neutral button and no decline option.
                binding.invitationDialogButton.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                binding.invitationDialogButton.text = getString(R.string.Quitter)
                binding.invitationDialogDeclineButton.visibility = View.GONE
            }
            InvitationType.TIMER_INVITATION.toString() ->{
                binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_support)
                binding.invitationDialogTitle.text = getString(R.string.invitationToPlay)
                binding.invitationDialogMainText.text = getString(R.string.invitationPartnerToPlay,mPseudo)
                binding.invitationDialogButton.text = getString(R.string.invitationAccepted)
                binding.invitationDialogDeclineButton.text = getString(R.string.invitationDeclined)
                // Both invitation types share the same countdown; they differ only in the main
                // text and in what happens when it expires.
                startTimer()
                binding.invitationDialogProgress.visibility = View.VISIBLE
                binding.invitationDialogProgressTime.visibility = View.VISIBLE
            }
            InvitationType.PRIVATE_INVITATION.toString() ->{
                    binding.invitationDialogTopIcon.setImageResource(R.drawable.ic_support)
                    binding.invitationDialogTitle.text = getString(R.string.invitationToPlay)
                    binding.invitationDialogMainText.text = getString(R.string.InvitationPrivateTable,mPseudo)
                    binding.invitationDialogButton.text = getString(R.string.invitationAccepted)
                    binding.invitationDialogDeclineButton.text = getString(R.string.invitationDeclined)
                    startTimer()
                    binding.invitationDialogProgress.visibility = View.VISIBLE
                    binding.invitationDialogProgressTime.visibility = View.VISIBLE
                }
            }
    }

    private fun startTimer(){
        binding.invitationDialogProgress.secondaryProgress = 60
        // Counts down the remaining time (60 000 ms at first) with a 100 ms tick, so ticks update
        // the bar and the seconds label.
        mCountDownTimer = object : CountDownTimer(mMillisLeft, 100) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                mMillisLeft = leftTimeInMilliseconds
                // Ticks can still arrive after the fragment is detached, so the views are touched
                // only while it is added, though mMillisLeft is always updated.
                if (isAdded()) {
                    // The max is always the full minute, so after a resume the bar shows the real
                    // fraction left, e.g. 30 000 ms left fills half the bar.
                    binding.invitationDialogProgress.max = 60 * 1000
                    binding.invitationDialogProgress.progress = leftTimeInMilliseconds.toInt()
                    // Integer division truncates, so 59 900 ms shows "59" and the last second
                    // shows "0".
                    binding.invitationDialogProgressTime.setText(String.format("%01d",leftTimeInMilliseconds/1000))
                }
            }

            override fun onFinish() {
                if (isAdded()) {
                    binding.invitationDialogProgressTime.setText("0")
                    if (mCountDownTimer != null) {
                        mCountDownTimer!!.cancel()
                    }
                    // A timer invitation that runs out just closes without notifying the listener;
                    // only the private invitation reports a decline.
                    dismiss()
                    // An expired private invitation is treated as declined
                    if(mDialogType  == InvitationType.PRIVATE_INVITATION.toString()) {
                        mListener.onDeclineClick(
                            mInvitationId,
                            mCategoryId, mTournamentId
                        )
                    }
                }
            }
        }.start()
    }

    /**
     * Cancelling on pause stops the countdown and its expiry callback; the timer is restarted
     * on resume with the time that was left.
     */
    override fun onPause() {
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mTimerPaused = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mTimerPaused) {
            mTimerPaused = false
            // startTimer builds a new timer from mMillisLeft, since a cancelled CountDownTimer
            // cannot be resumed.
            startTimer()
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Replaces any earlier listener; the dialog keeps a single listener at a time.
     */
    fun setOnInvitationListener(listener: OnInvitationClickListener) {
        mListener = listener
    }

}
