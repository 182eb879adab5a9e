/*
 * Shows a dialog listing target players from a list passed at construction, and passes the chosen
 * player's id up to its parent fragment. newInstance stores the list under the "players" argument
 * key, and onCreate reads it back. onAttach, which runs before onCreate, casts the parent fragment
 * to OnTargetPopupClickListener. onViewCreated wires the close button and builds a
 * TargetPlayersAdapter over the list. The dialog itself is that adapter's listener, so a see tap
 * is relayed to the parent and then closes the dialog.
 */
package com.seldalin.funbridge.screens.popups.ranking

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogTargetPlayerBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

import java.io.Serializable

class TargetPlayersDialogFragment : FunBridgeDialogFragment(), TargetPlayersAdapter.OnTargetPlayerClickListener {

    private val binding by FragmentViewBindingDelegate(FragmentDialogTargetPlayerBinding::class.java, this)
    private lateinit var adapter: TargetPlayersAdapter
    /**
     * Starts empty, so the adapter gets an empty list when no arguments were set.
     */
    private var playerList: MutableList<ResultTournamentPlayer> = mutableListOf()

    interface OnTargetPopupClickListener {
        fun onSeeButtonClick(playerId: Long)
    }
    private lateinit var listener: OnTargetPopupClickListener

    companion object {
        @JvmStatic
        fun newInstance(targets: List<ResultTournamentPlayer>): TargetPlayersDialogFragment {
            val fragment = TargetPlayersDialogFragment()
            val args = Bundle()
            // The cast needs the passed list to be Serializable at runtime, or it throws
            // ClassCastException here. onCreate reads the list back under the same key.
            args.putSerializable("players", targets as Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // From API 33 the typed getSerializable overload is used, and older versions use the
            // untyped one. Both results are cast to a mutable list without an element check.
            playerList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requireArguments().getSerializable("players", Serializable::class.java) as MutableList<ResultTournamentPlayer>
            else
                requireArguments().getSerializable("players") as MutableList<ResultTournamentPlayer>
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Makes the dialog window's background transparent so that only the inflated layout is
        // visible. The dialog already exists when onCreateView runs.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_target_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogTargetClose.setOnClickListener {
            dismiss()
        }
        initRecycler()
        initViews()
    }

    private fun initRecycler() {
        adapter = TargetPlayersAdapter(this, playerList)
        binding.dialogTargetRecycler.adapter = adapter
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only the parent fragment is checked, not the host activity. A parent that does not
            // implement the interface is rethrown as a ClassCastException with a message built
            // from the context.
            listener = parentFragment as OnTargetPopupClickListener
        } catch (castException: ClassCastException) {
            /** The parent fragment does not implement the listener. */
            throw ClassCastException("$context must implement TargetPlayersDialogFragment")
        }
    }

    /**
     * The parent is notified before the dialog is dismissed.
     */
    override fun onSeeButtonClick(playerId: Long) {
        listener.onSeeButtonClick(playerId)
        dismiss()
    }

    private fun initViews() {
    }

    override fun refreshParentState() {
    }
}
