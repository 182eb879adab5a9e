/*
 * Offers ways to replay a finished deal: from the start with bidding, from the cards with bidding
 * skipped, or from any trick listed in the summary's errorEvals. Arguments set by newInstance are
 * read in onCreate. Each choice builds a REPLAY request in callRestartDeal from those values plus
 * saved convention preferences, starts it through Communicator, then dismisses the dialog. The
 * fragment is registered with its parent's handle listeners only between onResume and onPause, and
 * its onHandle does nothing.
 */
package com.seldalin.funbridge.screens.results

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.DialogFragmentReplayBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment

class ReplayDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    private var binding: DialogFragmentReplayBinding by FragmentViewBindingDelegate(DialogFragmentReplayBinding::class.java, this)
    /**
     * Stays 1 only when there are no arguments; with arguments, a missing key reads as 0 from
     * Bundle.getLong.
     */
    private var mCategoryId = 1L
    private var mDealId: String? = null
    private var mSummary: GetDealResultSummaryResponse? = null

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }
    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }
    override fun onStart() {
        super.onStart()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            mCategoryId = it.getLong("categoryId")
            mDealId = it.getString("dealId")
            // API 33 adds the typed getSerializable; older versions use the untyped call with as?,
            // which yields null for a wrong type.
            mSummary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("resultDeal", GetDealResultSummaryResponse::class.java)
            } else {
                it.getSerializable("resultDeal") as? GetDealResultSummaryResponse
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_replay, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add buttons for each evalError
        mSummary?.errorEvals?.let { evals ->
            for (evalError in evals) {
                // Inflated without attaching so it can be configured before addView; a null
                // summary or null errorEvals adds no buttons.
                val button = (LayoutInflater.from(context).inflate(R.layout.button_replay, binding.replayFromTrickLayout, false) as TextView)
                button.text = getString(R.string.fromTrick, evalError.trick.toString())
                button.tag = evalError.trick
                button.setOnClickListener {
                    // For an entry with trick 5, the request carries skipBids=true and trick=5.
                    callRestartDeal(true, evalError.trick)
                    dismiss()
                }
                binding.replayFromTrickLayout.addView(button)
            }
        }
        binding.replayClose.setOnClickListener {
            dismiss()
        }
        binding.replayFromBeginning.setOnClickListener {
            // Bids are not skipped, and with trick left at 0 no trick key is sent.
            callRestartDeal(false)
            dismiss()
        }
        binding.replayFromCards.setOnClickListener {
            // Skips the bids but sends no trick, unlike the per-trick buttons.
            callRestartDeal(true)
            dismiss()
        }
    }
    /**
     * Sets the background drawable for the dialog window.
     *
     * @param drawable The drawable to be set as the background for the dialog window.
     */
    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }
    private fun callRestartDeal(skipBids : Boolean, trick: Int = 0) {
        // Without a deal id no request is made, though every caller still dismisses the dialog.
        if(mDealId == null) return
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("dealIDstr", mDealId)
        params.putLong("categoryID", mCategoryId)
        // Zero, the default, omits the key instead of sending trick=0.
        if(trick > 0)
            params.putInt("trick", trick)
        // Load user preferences
        val prefs = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        // Missing preferences fall back to 0 for the profile numbers and to an empty string for
        // the values.
        params.putInt("conventionProfil", prefs.getInt("convention", 0))
        params.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
        params.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0))
        params.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))
        params.putBoolean("skipBids", skipBids)
        // Sends the bundle to URL.Url.REPLAY with handler, INTERNAL_MESSAGES.REPLAY and
        // RestartDealTypeReference, the Jackson type token for the expected
        // FbResponse<ReplayResponse?> reply.
        Communicator(false,
            params,
            handler,
            URL.Url.REPLAY,
            INTERNAL_MESSAGES.REPLAY,
            context,
            RestartDealTypeReference()
        ).start()
    }
    override fun onHandle(msg: Message) {
    }

    override fun refreshParentState() {}

    companion object {
        const val TAG = "ReplayDialogFragment"

        @JvmStatic
        fun newInstance(categoryId: Long, dealId: String?, summary: GetDealResultSummaryResponse? = null): ReplayDialogFragment {
            val args = Bundle()
            args.putLong("categoryId", categoryId)
            args.putString("dealId", dealId)
            args.putSerializable("resultDeal", summary)
            val dialog = ReplayDialogFragment()
            dialog.arguments = args
            return dialog
        }
    }
}
