/*
 * Shows a list of players in a dialog and passes a tap on a player's avatar to the parent
 * fragment. newInstance stores the players in the arguments, and onCreate reads them back.
 * onAttach takes the parent fragment as the OnClickListener. onViewCreated hands the list to a
 * FriendsAdapter, with this fragment as the adapter's listener, so the adapter's callbacks land in
 * the overrides below. Of those callbacks, only onAvatarClick does anything.
 */
package com.seldalin.funbridge.screens.popups

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.FragmentDialogPlayerListBinding
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.multiplayer.FriendsAdapter
import com.seldalin.funbridge.webservices.PlayerLight
import java.io.Serializable

class PlayerListDialogFragment : FunBridgeDialogFragment(), FriendsAdapter.OnFriendClickListener {

    private val binding: FragmentDialogPlayerListBinding by FragmentViewBindingDelegate(
        FragmentDialogPlayerListBinding::class.java,
        this
    )

    /**
     * Filled in onCreate only when arguments exist, and onViewCreated reads it, so the fragment
     * has to be built through newInstance.
     */
    private lateinit var mplayerList: MutableList<PlayerLight>

    /**
     * Set in onAttach, so the dialog must be shown as a child of a fragment that implements
     * OnClickListener.
     */
    private lateinit var mListener: OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getSerializable, and older versions use the untyped
            // one. Both results are then cast without a check, so arguments that are not a list of
            // players throw a ClassCastException here.
            mplayerList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    PLAYERS_ARGUMENT,
                    java.io.Serializable::class.java
                )
            } else {
                it.getSerializable(PLAYERS_ARGUMENT)
            } as MutableList<PlayerLight>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window background transparent, so only the inflated layout is drawn. This
        // relies on the dialog already existing when the view is created.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_player_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.invitationDialogPlayersCloseButton.setOnClickListener { dismiss() }
        binding.invitationDialogPlayersClose.setOnClickListener { dismiss() }
        binding.invitationDialogPlayersCloseButton.also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // The adapter receives the same list instance that was read from the arguments.
        val friendsAdapter = FriendsAdapter(
            mListener = this,
            mList = mplayerList
        )
        binding.invitationDialogPlayersRecycler.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = friendsAdapter
        }
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        // Throws if the fragment has no dialog. A dialog without a window is skipped.
        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any failed cast is rethrown as a ClassCastException that names the context.
            mListener = parentFragment as OnClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PlayerListDialogFragment")
        }
    }

    override fun refreshParentState() {
        // Do nothing
    }

    override fun onShareClick(player: PlayerLight) {
        // Do nothing
    }

    override fun onInviteClick(player: PlayerLight, category: Long) {
        // Do nothing
    }

    /**
     * The parent is notified first and the dialog is closed afterwards.
     */
    override fun onAvatarClick(playerId: Long, pseudo: String) {
        mListener.onPlayerClick(playerId, pseudo)
        dismiss()
    }

    interface OnClickListener {
        fun onPlayerClick(playerId: Long, pseudo: String)
    }

    companion object {
        private const val PLAYERS_ARGUMENT = "players"

        /**
         * players must really be a MutableList of PlayerLight, because onCreate casts it to that
         * type.
         */
        @JvmStatic
        fun newInstance(
            players: Serializable
        ) = PlayerListDialogFragment().also {
            val args = Bundle()
            args.putSerializable(PLAYERS_ARGUMENT, players)
            it.arguments = args
        }

    }
}
