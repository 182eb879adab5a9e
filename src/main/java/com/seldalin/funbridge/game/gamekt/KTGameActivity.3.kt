package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableGame
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private lateinit var mTableTournament: TableTournament
    private var mGameState = STATE_NONE
    private var isMiniBridge = false

    /* ********** Init ********** */

    private fun initPrivateAvatarNameView() {
        // Nothing is drawn until the tournament and its table are set, so calling this before that
        // data arrives leaves the avatars and name views as they were.
        if (this::mTableTournament.isInitialized && mTableTournament.table != null) {
            val gameTable = mTableTournament.table
            // Runs before any avatar is filled in, since the seat-to-view mapping below may depend
            // on the local player's position.
            findMyPosition(gameTable)
            if (mTableTournament.table.playerWest != null) {
                // The server seat letter is mapped to an (avatar, name) view pair. The same
                // compass seat can land on a different screen side depending on where the local
                // player sits.
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').first.setAvatarImage(mTableTournament.table.playerWest)
                // In mini-bridge West and East show the localized seat name instead of the
                // player's pseudo. North and South always show the pseudo.
                val name = if (isMiniBridge) getString(R.string.West)
                    else mTableTournament.table.playerWest.pseudo
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').second.initView("W", name, mTableTournament.table.playerWest.playerID)
            } else {
                // An empty seat resets both views to their blank state, so a player who has left
                // does not stay on screen.
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('W').second.initView("W")
            }
            if (mTableTournament.table.playerNorth != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').first.setAvatarImage(mTableTournament.table.playerNorth)
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').second.initView("N", mTableTournament.table.playerNorth.pseudo, mTableTournament.table.playerNorth.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('N').second.initView("N")
            }
            if (mTableTournament.table.playerEast != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').first.setAvatarImage(mTableTournament.table.playerEast)
                val name = if (isMiniBridge) getString(R.string.East)
                    else mTableTournament.table.playerEast.pseudo
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').second.initView("E", name, mTableTournament.table.playerEast.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('E').second.initView("E")
            }
            if (mTableTournament.table.playerSouth != null) {
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').first.setAvatarImage(mTableTournament.table.playerSouth)
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').second.initView("S", mTableTournament.table.playerSouth.pseudo, mTableTournament.table.playerSouth.playerID)
            } else {
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').first.initView()
                switchCurrentPlayerServer2CurrentPlayerAvatar('S').second.initView("S")
            }
        }
    }

    /* ********** User interaction ********** */

    private fun avatarClickTable() {
        /*
         * on position clique sur la position du joueur (different d'un joueur free) récupérer le player id
         * puis aller chercher la popup info avec l'id
         * si joueur free appuyé : on propose les listes
         * */
        if (amILeader()) {
            /* I'm the leader and can see plyer picker */
            if (binding.ktgameMultiNameBottom.pseudo != getString(R.string.freeSpot) && binding.ktgameMultiNameBottom.pendingVisibility != View.VISIBLE) {
                // Only the leader gets a choice here: a seat that holds a named player and shows
                // no pending marker opens that player's info, while a free or pending seat opens
                // the picker for that seat.
                binding.ktgameMultiAvatarBottom.setOnClickListener { callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
                binding.ktgameMultiNameBottom.setOnClickListener { callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            } else {
                binding.ktgameMultiAvatarBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
                binding.ktgameMultiNameBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
            }
            // The freeSpot check compares the displayed pseudo with the localized string, so this
            // test follows whatever that resource holds in the current locale.
            if (binding.ktgameMultiNameLeft.pseudo != getString(R.string.freeSpot) && binding.ktgameMultiNameLeft.pendingVisibility != View.VISIBLE) {
                binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
                binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            } else {
                binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
                binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
            }
            if (binding.ktgameMultiNameTop.pseudo != getString(R.string.freeSpot) && binding.ktgameMultiNameTop.pendingVisibility != View.VISIBLE) {
                binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
                binding.ktgameMultiNameTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            } else {
                binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
                binding.ktgameMultiNameTop.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
            }
            if (binding.ktgameMultiNameRight.pseudo != getString(R.string.freeSpot) && binding.ktgameMultiNameRight.pendingVisibility != View.VISIBLE) {
                binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
                binding.ktgameMultiNameRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
            } else {
                binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
                binding.ktgameMultiNameRight.setOnClickListener { v: View? -> showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
            }
        } else {
            // Other players no Leader
            binding.ktgameMultiAvatarBottom.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            binding.ktgameMultiAvatarLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            binding.ktgameMultiAvatarTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            binding.ktgameMultiAvatarRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
            binding.ktgameMultiNameBottom.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameBottom.mPlayerId, binding.ktgameMultiNameBottom.mPosition[0], 'S') }
            binding.ktgameMultiNameLeft.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameLeft.mPlayerId, binding.ktgameMultiNameLeft.mPosition[0], 'W') }
            binding.ktgameMultiNameTop.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameTop.mPlayerId, binding.ktgameMultiNameTop.mPosition[0], 'N') }
            binding.ktgameMultiNameRight.setOnClickListener { v: View? -> callPlayerInfo(binding.ktgameMultiNameRight.mPlayerId, binding.ktgameMultiNameRight.mPosition[0], 'E') }
        }
    }

    private fun avatarClickPrivateTable() {
        if (amILeader()) {
            // The leader's picker is hidden each time listeners are rebuilt, so a picker left open
            // does not stay on screen after the table changes.
            binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
        }
        // While a private deal is being set up, every avatar opens the picker whatever the seat
        // holds. Only the avatars get this listener, and the name views keep whatever they had
        // before.
        if (mGameState == STATE_PRIVATE_DEAL) {
            // A click on the game layout goes to this activity's onClick.
            binding.ktgameGameLayout.setOnClickListener(this)
            binding.ktgameMultiAvatarBottom.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameBottom.mPosition) }
            binding.ktgameMultiAvatarLeft.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameLeft.mPosition) }
            binding.ktgameMultiAvatarTop.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameTop.mPosition) }
            binding.ktgameMultiAvatarRight.setOnClickListener { showPlayerPickerView(binding.ktgameMultiNameRight.mPosition) }
        } else {
            // Outside the private-deal state, mini-bridge sets no listeners here, so its avatars
            // keep their earlier listeners.
            if (!isMiniBridge) {
                avatarClickTable()
            }
        }
    }

    /**
     * State values are plain Int codes compared with ==, so each constant must stay distinct.
     */
    companion object {
        /* ********** States ********** */
        const val STATE_NONE = 1
        const val STATE_PRIVATE_DEAL = 3
    }
}
