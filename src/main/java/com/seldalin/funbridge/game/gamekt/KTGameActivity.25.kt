package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.screens.results.ReplayDialogFragment
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB
import com.seldalin.funbridge.screens.settings.Reglages
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.TableTournament

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    companion object

    private val TAG: String = KTGameActivity::class.java.simpleName.toString()

    private var isMiniBridge: Boolean = false
    private var isReplayFromPanel: Boolean = false
    private var mCategoryId: Long = 0
    private lateinit var mCurrentResultDeal: ResultDeal
    private var mIsMultiplayer: Boolean = false
    private lateinit var mTableTournament: TableTournament

    private fun showDialogUnableToPlay() {
        // Only the table leader may invite, so only the leader gets the Invite button; other
        // players just see an information popup.
        if (amILeader()) {
            // The invitation goes to the first free seat found, checked in the order left, top,
            // right, bottom; if no seat is free, Invite just closes the popup.
            Utils.popupDialog(this, null, getString(R.string.incompleteTableAdmin), getString(R.string.Invite), { _ ->
                if (binding.ktgameMultiNameLeft.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameLeft.mPosition)
                else if (binding.ktgameMultiNameTop.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameTop.mPosition)
                else if (binding.ktgameMultiNameRight.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameRight.mPosition)
                else if (binding.ktgameMultiNameBottom.isFree)
                    showPlayerInvitationModal(binding.ktgameMultiNameBottom.mPosition)
            }, getString(R.string.Close), { _ -> }, true)
        } else
            Utils.popupInfo(this, getString(R.string.incompleteTable))
    }

    // ************ PRIVATE TABLE ************
    private fun privateTableUnselectElements() {
        // Only category 35 has seat pickers and free-seat avatars to reset; for every other
        // category this does nothing.
        if (mCategoryId == 35L) {
            if (binding.viewKtgamePlayerPicker.visibility == View.VISIBLE)
                binding.viewKtgamePlayerPicker.visibility = View.INVISIBLE
            if (binding.ktgameMultiNameTop.isFree)
                binding.ktgameMultiAvatarTop.initView()
            if (binding.ktgameMultiNameLeft.isFree)
                binding.ktgameMultiAvatarLeft.initView()
            if (binding.ktgameMultiNameRight.isFree)
                binding.ktgameMultiAvatarRight.initView()
            if (binding.ktgameMultiNameBottom.isFree)
                binding.ktgameMultiAvatarBottom.initView()
        }
    }

    // ************ FRAGMENT ************
    private fun initGamesHistoryFragment() {
        // The "history" tag keeps a second call from stacking another copy of the fragment on the
        // panel.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("history")
        if (fragment == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            // Reading mTableTournament throws if it was never set; the catch logs and skips, so
            // the history tab stays empty instead of crashing.
            try {
                val categoryId = mTableTournament.tournament.categoryID
                val tourIdStr = mTableTournament.tournament.tourIDstr
                val matchId = intent.getStringExtra("matchId")
                fragment = GamesHistoryFragment.newInstance(categoryId, tourIdStr, matchId)
                ft.add(R.id.ktgame_panel_tab_history, fragment, "history").commit()
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }
        }
    }

    private fun initChatFragment() {
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("chat")
        if (fragment == null) {
            // The chat needs a real table, so nothing happens until mTableTournament is set and
            // the table id is positive.
            if (this::mTableTournament.isInitialized) {
                if (mTableTournament.table.tableID > 0L) {
                    // The splash opened here stays up until the chat room request answers through
                    // the handler.
                    splashON()
                    val data = Bundle()
                    data.putString("sessionId", CurrentSession.getSessionID())
                    // Multiplayer tables have their own chat room id; other games open a
                    // one-to-one room with a single player.
                    if (mIsMultiplayer) {
                        data.putString("chatroomID", mTableTournament.table.chatroomId)
                        Communicator(false, data, handler, URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_AT_TABLE, this, InitChatFragmentType2()).start()
                    } else {
                        // In category 4 the chat partner is the player at the partner seat; the
                        // double bang throws if that player is missing.
                        if (mTableTournament.tournament.categoryID == 4L) {
                            val gamePlayer = getMyPartnerGamePlayer()!!
                            data.putLong("playerID", gamePlayer.playerID)
                        } else data.putLong("playerID", intent.getLongExtra("playerID", -1))

                        Communicator(false, data, handler, URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, this, InitChatFragmentType3()).start()
                    }
                }
            }
        }
    }

    // ************ SETTINGS ************
    private fun initSettingsFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // The settings fragment is created only once and is found again by its "settings" tag.
        var reglage: Fragment? = fragmentManager.findFragmentByTag("settings")
        if (reglage == null) {
            reglage = Reglages()
            val data = Bundle()
            // These arguments open the settings on the menu tab in the narrow in-game layout.
            data.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal)
            data.putBoolean("hasToGoToTheMenu", true)
            data.putBoolean("from_game", true)
            data.putBoolean("isThin", true)
            reglage.arguments = data
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.add(binding.viewPanel.ktgamePanelTabSettings.id, reglage, "settings").commit()
        }
    }

    // ************ REPORT DEAL ************
    private fun reportDeal() {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // The deal number, result and score text are added only when the tournament is present;
        // they are extra context for the report.
        if (mTableTournament.tournament != null) {
            // For example, deal 3 of a 20-deal tournament gives "Deal : 3/20".
            val data1 = getString(R.string.Deal) + " : " + mCurrentResultDeal.dealIndex + "/" + mTableTournament.tournament.countDeal
            data.putString("data", data1)
            data.putInt("resultType", mTableTournament.tournament.resultType)
            data.putDouble("results", mCurrentResultDeal.result)
            data.putString("key", "" + mCurrentResultDeal.score + " "+getString(R.string.points))
        }
        // A game id that is not empty identifies the played game directly; otherwise the server
        // has to find it from the deal id, score and contract.
        if (mCurrentResultDeal.gameIDstr != null && mCurrentResultDeal.gameIDstr.isNotEmpty()) {
            data.putString("gameIDstr", mCurrentResultDeal.gameIDstr)
            data.putLong("categoryID", mTableTournament.tournament.categoryID)
            Communicator(false, data, handler, URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, this, ReportDealType1()).start()
        } else {
            data.putString("dealIDstr", mCurrentResultDeal.dealIDstr)
            data.putLong("score", mCurrentResultDeal.score)
            data.putString("contract", mCurrentResultDeal.contract)
            data.putLong("categoryID", mTableTournament.tournament.categoryID)
            Communicator(false, data, handler, URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, this, ReportDealType2()).start()
        }
    }

    // ************ REPLAY ************

    private fun onRestartClicked(fromPanel: Boolean = false) {
        // This is stored before any dialog opens so the replay callbacks can tell where the
        // restart came from.
        isReplayFromPanel = fromPanel
        // Mini bridge asks for confirmation only when started from the panel; both paths then do
        // the same thing once confirmed.
        if(isMiniBridge) {
            if(fromPanel) {
                val dlgAlert: AlertDialog.Builder = AlertDialog.Builder(this)
                dlgAlert.setTitle(getString(R.string.Warning))
                dlgAlert.setMessage(getString(R.string.Restartconfirmation))
                dlgAlert.setPositiveButton(getString(R.string.Yes)) { _: DialogInterface, _: Int ->
                    if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType)) {
                        val categoryID = mTableTournament.tournament.categoryID
                        val ft = supportFragmentManager
                        val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                        newFragment.show(ft, "ReplayDialogFragment")
                    } else
                        restartDeal(false)
                }
                dlgAlert.setNegativeButton(getString(R.string.cancel), null)
                dlgAlert.create().show()
            } else {
                if (!MiniBridgeDealChapterTypeEnum.isStade1(mTableTournament.currentDeal.chapterType)) {
                    val categoryID = mTableTournament.tournament.categoryID
                    val ft = supportFragmentManager
                    val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                    newFragment.show(ft, "ReplayDialogFragment")
                } else
                    restartDeal(false)
            }
        } else {
            // Category 43 always restarts directly and never shows the replay dialog.
            if (mCategoryId == 43L) {
                restartDeal(false)
            } else {
                val categoryID = mTableTournament.tournament.categoryID
                val ft = supportFragmentManager
                val newFragment: DialogFragment = ReplayDialogFragment.newInstance(categoryID, mTableTournament.currentDeal.dealIDstr)
                newFragment.show(ft, "ReplayDialogFragment")
            }
        }
    }

    /**
     * skipBids asks the server to restart without the bidding phase; every call in this file
     * passes false.
     */
    private fun restartDeal(skipBids: Boolean) {
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("dealIDstr", mTableTournament.currentDeal.dealIDstr)
        data.putLong("categoryID", mTableTournament.tournament.categoryID)

        // The current convention profiles are sent so the replayed deal uses the player's present
        // bidding and card settings. Missing values default to 0 or an empty string.
        val sp = getSharedPreferences()
        val convvalue = sp.getInt("convention", 0)
        data.putInt("conventionProfil", convvalue)
        data.putString("conventionValue", sp.getString("conventionFreeProfile", ""))
        val cardsConventionProfil = sp.getInt("cardsConventionProfile", 0)
        data.putInt("cardsConventionProfil", cardsConventionProfil)
        data.putString("cardsConventionValue", sp.getString("cardsConvValue", ""))

        data.putBoolean("skipBids", skipBids)
        Communicator(false, data, handler, URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, this, RestartDealType1()).start()
    }

}
