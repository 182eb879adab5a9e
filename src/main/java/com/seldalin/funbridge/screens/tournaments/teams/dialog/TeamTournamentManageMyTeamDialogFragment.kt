/*
 * Shows a confirmation dialog for one of three team actions: excluding a player, dissolving the
 * team or leaving it, chosen by the type string given to newInstance. newInstance stores the type
 * and an optional player in the arguments. onCreate reads them back, and onViewCreated shows
 * either the player's avatar for exclusion or the team image for dissolving or leaving. It then
 * sets the matching text and wires the confirm button. Confirming calls the matching listener
 * method and then dismisses. The listener lives only in a field, so it must be set on every new
 * instance, including one the system recreates.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TeamPlayer

class TeamTournamentManageMyTeamDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {
    private var listener: TeamTournamentManageMyTeamDialogListener? = null
    /**
     * Set only from the arguments; onViewCreated reads it, so an instance built without arguments
     * throws when its view is created.
     */
    private lateinit var type: String
    /**
     * Needed for EXCLUDE_PLAYER_TYPE, where onViewCreated and the confirm click use player!!.
     */
    private var player: TeamPlayer? = null

    interface TeamTournamentManageMyTeamDialogListener {
        fun onClickDissolveTeam()
        fun onClickExitTeam()
        fun onClickExcludePlayer(player: TeamPlayer)
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so the parent activity holds this
        // fragment only while it is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists; the transparent background leaves only
        // the inflated layout drawn.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // toString() turns a missing type into the string "null", which matches no constant
            // and so falls into every exit-team branch.
            type = it.getString(TYPE_KEY).toString()
            // API 33 adds the typed getSerializable; older versions use the untyped call with a
            // safe cast, so a value of another type gives null.
            player = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PLAYER_KEY, TeamPlayer::class.java)
            } else {
                it.getSerializable(PLAYER_KEY) as? TeamPlayer
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in global, which onViewCreated uses for every lookup.
        global = inflater.inflate(R.layout.dialog_team_tournament_manage_my_team, container, false)
        return global
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val teamAvatar = global.findViewById<AvatarView>(R.id.my_team_avatar)
        teamAvatar.apply {
            if (type == EXCLUDE_PLAYER_TYPE) {
                show()
                setPlayerAvatar(PlayerLight(player!!), false, false)
            } else {
                // Invisible rather than hidden, so the avatar keeps its space in the layout.
                invisible()
            }
        }

        val teamImage = global.findViewById<ShapeableImageView>(R.id.my_team_siv)
        if (type == DISSOLVE_TEAM_TYPE || type == EXIT_TEAM_TYPE) {
            val teamImageSize = teamImage.context.resources.getDimension(R.dimen.dp83).toInt()
            teamImage.apply {
                show()
                setImageBitmap(
                    UtilsKT.setTeamBitmap(
                        teamImage.context,
                        // 12 is the team category
                        CacheTeamSummary.get(12L).team.name,
                        teamImageSize,
                        teamImageSize
                    )
                )
            }
        } else {
            teamImage.hide()
        }

        val myTeamSubtitle = global.findViewById<NexaBold>(R.id.my_team_subtitle)
        if (type == EXCLUDE_PLAYER_TYPE) {
            val pseudo = player!!.pseudo

            myTeamSubtitle.text = getString(R.string.teamExcludePlayerConfirmation, pseudo)

            // The colour span covers the first occurrence of the pseudo in the formatted text. For
            // example, pseudo "Ann" in "Exclude Ann?" colours characters 8 to 11.
            val sb = SpannableStringBuilder(myTeamSubtitle.text)
            val boldPseudo = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue800))
            sb.setSpan(boldPseudo, myTeamSubtitle.text.indexOf(pseudo!!), myTeamSubtitle.text.indexOf(pseudo) + pseudo.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            myTeamSubtitle.text = sb

        } else if (type == DISSOLVE_TEAM_TYPE) {
            myTeamSubtitle.text = getString(R.string.deleteTeamWarning)
        } else {
            myTeamSubtitle.text = getString(R.string.leaveTeamConfirmation)
        }

        global.findViewById<NexaBoldButton>(R.id.my_team_invite_btn).apply {
            // These labels mirror the click branches below: any type other than exclude or
            // dissolve gets the leave label and onClickExitTeam.
            text = getString(when (type) {
                EXCLUDE_PLAYER_TYPE -> R.string.exclude
                DISSOLVE_TEAM_TYPE -> R.string.removemypicture
                else -> R.string.Quitter
            })
            setOnClickListener {
                if (type == EXCLUDE_PLAYER_TYPE) {
                    listener?.onClickExcludePlayer(player!!)
                } else if (type == DISSOLVE_TEAM_TYPE) {
                    listener?.onClickDissolveTeam()
                } else {
                    listener?.onClickExitTeam()
                }
                // Dismisses whether or not a listener was set, so without one the confirmation is
                // silently dropped.
                dismiss()
            }
        }
        global.findViewById<ImageView>(R.id.my_team_close).setOnClickListener {
            dismiss()
        }
        global.findViewById<NexaBoldButton>(R.id.my_team_cancel_btn).setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: TeamTournamentManageMyTeamDialogListener) {
        this.listener = listener
    }

    @Suppress("SameParameterValue")
    private fun setBackgroundDrawable(drawable: Drawable) {
        // Requires the dialog to exist, which holds from onStart onward.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Messages from the parent activity are accepted but ignored.
     */
    override fun onHandle(msg: Message) {

    }

    override fun refreshParentState() {

    }

    companion object {
        const val TAG = "TeamTournamentManageMyTeamDialogFragment"
        private const val TYPE_KEY = "type"
        private const val PLAYER_KEY = "player"
        const val EXCLUDE_PLAYER_TYPE = "EXCLUDE_PLAYER_TYPE"
        const val DISSOLVE_TEAM_TYPE = "DISSOLVE_TEAM_TYPE"
        const val EXIT_TEAM_TYPE = "EXIT_TEAM_TYPE"

        @JvmStatic
        fun newInstance(type: String, player: TeamPlayer? = null): TeamTournamentManageMyTeamDialogFragment {
            val dialogFragment = TeamTournamentManageMyTeamDialogFragment()
            val args = Bundle()
            args.putSerializable(TYPE_KEY, type)
            if (player != null) {
                args.putSerializable(PLAYER_KEY, player)
            }
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
