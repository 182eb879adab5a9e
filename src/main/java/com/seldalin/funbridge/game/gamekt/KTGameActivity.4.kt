package com.seldalin.funbridge.game.gamekt

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.LinearLayout
import android.content.SharedPreferences
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    // Category (game type) of this table
    private var mCategoryId: Long = 0

    // TableTournament data
    private lateinit var mTableTournament: TableTournament

    // true if multiplayer next deal is on
    private var mIsMultiplayerNextDeal = false
    // My Position, used for Multi games
    // X is for "not set"
    private var mMyPosition: Char = 'X'
    // Display mode (3: 4 players game)
    internal var mGameState = 1
    // Default height of table center
    private var mTableCenterHeight: Float = 0.toFloat()
    // Default width of table center
    private var mTableCenterWidth: Float = 0.toFloat()
    // Horizontal position of the center of the table
    private var mTableCenterX: Float = 0.toFloat()
    // Vertical position of the center of the table
    private var mTableCenterY: Float = 0.toFloat()

    private fun showPlayerPickerView(fourPlayersPosition: String) {
        privateTableUnselectElements()
        // With mGameState 3 the server position is used unchanged; in other modes its first char
        // is mapped to the on-screen seat, so a server 'N' may land on any side.
        val position = if (mGameState == 3) fourPlayersPosition else switchCurrentPlayerServer2CurrentPlayerTable(fourPlayersPosition[0]).toString()

        val anchorPoint = getAnchorPointOfAvatar(position)
        val anchorX = anchorPoint.first
        val anchorY = anchorPoint.second

        when (position) {
            "S" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameBottom.isFree()) binding.ktgameMultiAvatarBottom.setSelectedImage()
            }
            "W" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameLeft.isFree()) binding.ktgameMultiAvatarLeft.setSelectedImage()
            }
            "E" -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameRight.isFree()) binding.ktgameMultiAvatarRight.setSelectedImage()
            }
            else -> {
                binding.viewKtgamePlayerPicker.initView(fourPlayersPosition,
                    position, getPickerPossibilities(fourPlayersPosition), anchorX, anchorY)
                if (binding.ktgameMultiNameTop.isFree()) binding.ktgameMultiAvatarTop.setSelectedImage()
            }
        }

        // Each call replaces the previous handlers, so they always act on the position last shown.
        binding.viewKtgamePlayerPicker.setOnTakeClick { pos ->
            callTakePlace(pos)
            binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
        }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_cancel_layout)
            .setOnClickListener {
                // The invitation id is taken from the name view of the seat found for the first
                // char of the server position.
                callCancelInvitation(
                    fourPlayersPosition,
                    (getPlayerAvatarPrivateTable(fourPlayersPosition[0]).second as PlayerNameView).mInvitationId
                )
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_kick_layout)
            .setOnClickListener {
                callKick(fourPlayersPosition)
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            }
        binding.viewKtgamePlayerPicker.findViewById<LinearLayout>(R.id.view_player_picker_invite_layout)
            .setOnClickListener {
                // The picker is hidden before the modal opens so the two are not shown together.
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
                showPlayerInvitationModal(fourPlayersPosition)
            }
    }

    private fun showPlayerInvitationModal(fourPlayersPosition: String) {
        // All four seat name views are read regardless of game mode.
        val listExcluded: List<View> = mutableListOf(
            binding.ktgameMultiNameBottom,
            binding.ktgameMultiNameLeft,
            binding.ktgameMultiNameRight,
            binding.ktgameMultiNameTop
        )
        // Seats whose player id is -2 are left out, so only ids from seats not marked -2 reach the
        // invitation list.
        val listPlayersOnTable = listExcluded.map { view -> (view as PlayerNameView).mPlayerId }
                                                .filter { playerId -> playerId != -2L }.toList()

        val dialogFragment = PlayerListDialogFragment.newInstance(fourPlayersPosition, isTablette(), listPlayersOnTable)

        dialogFragment.show(supportFragmentManager, "playerModal")
    }

    // Get the anchor point (center top for North and South, center left for
    // East, center right for West) of avatar of player.
    // @param position position of player (N,S,E,W, current position mode)
    // @return data.first = x, data.second = y
    private fun getAnchorPointOfAvatar(position: String): Pair<Float, Float> {
        // Zero stays only if a branch is skipped; all branches assign both values, but measured
        // sizes are zero before layout, giving the view's raw x and y.
        var anchorX = 0f
        var anchorY = 0f
        when (position) {
            "N" -> if (mGameState == 3) {
                // Example: avatar at x 100 with width 80 gives anchor x 140, at the avatar's top
                // edge.
                anchorX = binding.ktgameMultiAvatarTop.x + binding.ktgameMultiAvatarTop.measuredWidth / 2
                anchorY = binding.ktgameMultiAvatarTop.y
            } else {
                anchorX = binding.ktgameMultiNameTop.x + binding.ktgameMultiNameTop.measuredWidth / 2
                anchorY = binding.ktgameMultiNameTop.y + binding.ktgameMultiNameTop.measuredHeight
            }
            "W" -> if (mGameState == 3) {
                anchorX =
                    binding.ktgameMultiAvatarLeft.x + binding.ktgameMultiAvatarLeft.measuredWidth
                anchorY =
                    binding.ktgameMultiAvatarLeft.y + binding.ktgameMultiAvatarLeft.measuredHeight / 2
            } else {
                // Non-four-player mode places the West anchor from the table centre, offset by
                // half the name view's measured height, not from the view's own x.
                anchorX = mTableCenterX + binding.ktgameMultiNameLeft.measuredHeight / 2
                anchorY = mTableCenterY + mTableCenterHeight / 2
            }
            "E" -> if (mGameState == 3) {
                anchorX = binding.ktgameMultiAvatarRight.x
                anchorY =
                    binding.ktgameMultiAvatarRight.y + binding.ktgameMultiAvatarRight.measuredHeight / 2
            } else {
                // East mirrors West: right edge of the table centre minus half the name view's
                // measured height, at the table's vertical middle.
                anchorX = mTableCenterX + mTableCenterWidth - binding.ktgameMultiNameRight.measuredHeight / 2
                anchorY = mTableCenterY + mTableCenterHeight / 2
            }
            else -> {
                // Any position other than N, W or E, including an unexpected string, anchors to
                // the centre top of the bottom avatar in every mode.
                anchorX =
                    binding.ktgameMultiAvatarBottom.x + binding.ktgameMultiAvatarBottom.measuredWidth / 2
                anchorY = binding.ktgameMultiAvatarBottom.y
            }
        }
        return Pair(anchorX, anchorY)
    }

    private fun getPickerPossibilities(fourPlayersPosition: String): PickerData {
        // is on me
        val isOnMe = mMyPosition == fourPlayersPosition[0]
        // is table waiting (four free places)
        val isTableWaiting =
            binding.ktgameMultiNameLeft.isFree() && binding.ktgameMultiNameTop.isFree() && binding.ktgameMultiNameRight.isFree() && binding.ktgameMultiNameBottom.isFree()
        // is table free (selected place)
        val cPos = if (mGameState != 3) switchCurrentPlayerServer2CurrentPlayerTable(fourPlayersPosition[0]).toString() else fourPlayersPosition
        // Unmatched seat strings fall back to the bottom seat, matching the else branches used for
        // the anchor and avatar selection.
        val isTableFreeSelected = when (cPos) {
            "N" -> binding.ktgameMultiNameTop.isFree()
            "W" -> binding.ktgameMultiNameLeft.isFree()
            "E" -> binding.ktgameMultiNameRight.isFree()
            else -> binding.ktgameMultiNameBottom.isFree()
        }
        // is table pending (selected place)
        val isTablePending = when (cPos) {
            "N" -> !binding.ktgameMultiNameTop.isFree() && binding.ktgameMultiNameTop.pendingVisibility != View.VISIBLE
            "W" -> !binding.ktgameMultiNameLeft.isFree() && binding.ktgameMultiNameLeft.pendingVisibility != View.VISIBLE
            "E" -> !binding.ktgameMultiNameRight.isFree() && binding.ktgameMultiNameRight.pendingVisibility != View.VISIBLE
            else -> !binding.ktgameMultiNameBottom.isFree() && binding.ktgameMultiNameBottom.pendingVisibility != View.VISIBLE
        }
        // is an invitation to accept
        val isInviteToAccept = when (cPos) {
            "N" -> binding.ktgameMultiNameTop.pendingVisibility == View.VISIBLE
            "W" -> binding.ktgameMultiNameLeft.pendingVisibility == View.VISIBLE
            "E" -> binding.ktgameMultiNameRight.pendingVisibility == View.VISIBLE
            else -> binding.ktgameMultiNameBottom.pendingVisibility == View.VISIBLE
        }
        // mGameState is passed so the picker can tell four-player mode from the others.
        return PickerData(isTableWaiting, isTableFreeSelected, isTablePending, isInviteToAccept,
            isOnMe, mGameState)
    }

    // Show the players are waiting message
    private fun showPlayersWaiting(visible: Boolean = true, startButtonClick: Boolean = false) {
        // Hiding returns early and ignores startButtonClick.
        if (!visible) {
            binding.ktgameCenterBidsMessage.visibility = View.GONE
            return
        }
        if (mGameState == 3) {
            // 4 players
            if (!amILeader()) {
                val table = mTableTournament.table
                // In four-player mode the message shows only to non-leaders while at least one
                // seat has no player; it is never hidden here once every seat fills.
                if (table.playerSouth == null || table.playerWest == null || table.playerNorth == null || table.playerEast == null) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
            }
        } else {
            // Multi players
            if (mIsMultiplayerNextDeal) {
                if (!amILeader()) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                } else if (startButtonClick) {
                    binding.ktgameCenterBidsMessage.text = getString(R.string.waitingForOtherPlayers)
                    binding.ktgameCenterBidsMessage.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun callCancelInvitation(position: String, invitationId: Long) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        parameters.putLong("invitationId", invitationId)
        // The request runs asynchronously; the reply is delivered through handler under
        // INVITATIONS_CANCEL.
        val communicator = Communicator(
            false, parameters, handler, URL.Url.INVITATIONS_CANCEL, INTERNAL_MESSAGES.INVITATIONS_CANCEL, this,
            CancelInvitationTypeReference()
        )
        communicator.start()
    }

    private fun callKick(position: String) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        // Unlike cancelling an invitation, kicking and taking a place also send the table id, so
        // mTableTournament must be initialised first or lateinit access throws.
        parameters.putLong("tableId", mTableTournament.table.tableID)
        val communicator =
            Communicator(false, parameters, handler, URL.Url.EXCLUDE, INTERNAL_MESSAGES.EXCLUDE, this, KickTypeReference())
        communicator.start()
    }

    private fun callTakePlace(position: String) {
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putLong("category", mCategoryId)
        parameters.putString("position", position)
        parameters.putLong("tableId", mTableTournament.table.tableID)
        val communicator = Communicator(
            false, parameters, handler, URL.Url.TAKEPLACE, INTERNAL_MESSAGES.TAKE_PLACE, this, TakePlaceTypeReference()
        )
        communicator.start()
    }

    private fun callPlayerInfo(playerId: Long, position: Char, positionOnScreen: Char) {
        // Category 43 never requests player info.
        if (mCategoryId == 43L) return
        // Player info is fetched only in modes 1 and 2; four-player mode (3) skips it.
        if (mGameState == 2 || mGameState == 1) {
            val parameters = Bundle()
            parameters.putString("sessionId", CurrentSession.getSessionID())
            parameters.putLong("playerID", playerId)
            parameters.putChar("position", position)
            parameters.putChar("position_on_screen", positionOnScreen)
            val communicator = Communicator(
                false, parameters, handler, URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER_AT_TABLE, this, PlayerInfoTypeReference()
            )
            communicator.start()
        }
    }
}
