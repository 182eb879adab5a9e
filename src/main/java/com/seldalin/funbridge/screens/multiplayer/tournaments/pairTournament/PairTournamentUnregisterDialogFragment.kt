/*
 * Shows a yes/no confirmation for leaving a pair tournament, on a transparent window. A yes click
 * runs the unregister callback, or the hosting detail fragment's callUnregisterTour when no
 * callback was set, and then closes the dialog. A no click only closes it.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeDialogFragment

class PairTournamentUnregisterDialogFragment: FunBridgeDialogFragment() {

    /**
     * Set only through newInstance; a dialog rebuilt by the system has none, so the yes click then asks the detail
     * fragment that holds it.
     */
    private lateinit var pairTournamentUnregisterListener: PairTournamentUnregisterListener
    override fun onStart() {
        super.onStart()
        // A transparent window background lets the inflated layout's own shape show through; if
        // the dialog or its window is null, the helper does nothing.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_pair_tournament_unregister, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialog_pair_tournament_unregister_yes_btn).setOnClickListener {
            // Because of the as? cast, a yes click only dismisses the dialog when the parent is
            // not a PairTournamentDetailFragment.
            if (::pairTournamentUnregisterListener.isInitialized) {
                pairTournamentUnregisterListener.onClickUnregisterBtn()
            } else {
                (parentFragment as? PairTournamentDetailFragment)?.callUnregisterTour()
            }
            dismiss()
        }
        view.findViewById<TextView>(R.id.dialog_pair_tournament_unregister_no_btn).apply {
            // The or keeps the existing paint flags and adds the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { dismiss() }
        }
    }

    private fun setBackgroundDrawable(background: Drawable?) {
        dialog?.window?.apply {
            setBackgroundDrawable(background)
        }
    }
    /**
     * This dialog does no work when asked to refresh its parent's state.
     */
    override fun refreshParentState() {
        return
    }

    companion object {
        const val TAG = "PairTournamentUnregisterDialogFragment"

        /**
         * The listener is assigned on the new instance before it is returned and before any view
         * exists. It is not put in the arguments bundle.
         */
        fun newInstance(pairTournamentUnregisterListener: PairTournamentUnregisterListener): PairTournamentUnregisterDialogFragment =
            PairTournamentUnregisterDialogFragment().apply {
                this.pairTournamentUnregisterListener = pairTournamentUnregisterListener
            }
    }

    interface PairTournamentUnregisterListener {
        fun onClickUnregisterBtn()
    }
}
