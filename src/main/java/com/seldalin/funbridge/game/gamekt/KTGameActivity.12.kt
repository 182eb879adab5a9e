package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.speech.tts.TextToSpeech
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.accounts.FunBridgeLoginManager
import com.seldalin.funbridge.argine.ConventionsUtils
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.responses.PlayBidResponse
import com.seldalin.funbridge.responses.PlayCardResponse
import com.seldalin.funbridge.responses.StartGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.conventions.FirstLaunchChooseConventionBase
import com.seldalin.funbridge.screens.popups.conventions.OnConventionChooseListener
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GameView
import com.seldalin.funbridge.webservices.TableTournament
import java.util.LinkedHashMap
import java.util.Locale

class KTGameActivity:  FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var isMiniBridge : Boolean = false

    private var mGameView: GameView? = null
    private lateinit var mTableTournament: TableTournament
    private var mIsMultiplayer: Boolean = false
    private var mCategoryId: Long = 0

    private var mGameStep: Int = 0

    private val mPlayedPanelBids: MutableList<BidView> = ArrayList()
    private var mMapReglette: MutableMap<String, GetPlayBidInformationResponse> = LinkedHashMap()

    private fun callGetBidInformation(bidView: BidView, fromPanel: Boolean) {
        // Bid information is never requested in multiplayer or mini-bridge games.
        if (mIsMultiplayer || isMiniBridge) return
        val bid = StringBuilder()
        // The key built here is the concatenation of two-character prefixes of the played bids, up
        // to and including the clicked one. If the clicked bid is not in the list, every played
        // bid is appended.
        for (aBidView in mPlayedPanelBids) {
            // only the first two characters of each played bid key, up to the clicked bid
            bid.append(aBidView.bid.key.substring(0, 2))
            if (aBidView.id == bidView.id) {
                break
            }
        }
        val data = Bundle()
        data.putBoolean("from_panel", fromPanel)
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("bids", bid.toString())
        data.putString("lang", Locale.getDefault().language)
        // With fromPanel the player, deal and category come from mTableTournament, otherwise from
        // mGameView. mGameView must be non-null on the non-panel path or the !! throws.
        data.putLong("playerID", if (fromPanel) mTableTournament.table.playerSouth.playerID else mGameView!!.table.playerSouth.playerID)
        data.putString("dealIDstr", if (fromPanel) mTableTournament.currentDeal.dealIDstr else mGameView!!.game.dealIDstr)
        data.putLong("tournamentCategory", if (fromPanel) mTableTournament.tournament.categoryID else mGameView!!.tournament.categoryID)
        data.putString("bid", bidView.bid.key)
        data.putInt("BID_ID", bidView.id)
        // Answers are cached under that concatenated prefix string, so the same auction sequence
        // is served locally without a network call. The cached response travels under "RSP"
        // through the same handler message id as the network reply, so one handler path covers
        // both cases.
        if (mMapReglette.containsKey(bid.toString())) {
            // data available in local map
            data.putSerializable("RSP", mMapReglette[bid.toString()])
            val msg = Message.obtain(this.handler, INTERNAL_MESSAGES.GET_BID_INFORMATION.ordinal)
            msg.data = data
            handler.sendMessage(msg)
        } else {
            val comm = Communicator(false, data, this.handler, URL.Url.GETBIDINFORMATION, INTERNAL_MESSAGES.GET_BID_INFORMATION, this, object : TypeReference<GetPlayBidInformationResponse>() {})
            comm.start()
        }

    }


    fun requestStartGame() {
        // The convention chooser is shown only while conventions are still at their default, for a
        // player without a fake pseudo, and outside category 43. In every other case the game
        // starts at once.
        if (sharedPreferences.getBoolean("conventionAreDefault", true) && !CurrentSession.getPlayerInfo().isFakePseudo() && mCategoryId != 43L) {
            // Game start waits for the choice. The flag is cleared first so the chooser is not
            // shown again, then the conventions are stored locally and sent to the server before
            // the start request goes out.
            displayConventionChooseBaseScreen { profil, value ->
                val editor = sharedPreferences.edit()
                editor.putBoolean("conventionAreDefault", false)
                editor.apply()
                ConventionsUtils.saveConventionBidsInLocalStorage(this, profil, value)
                // save on server
                val settings = Utils.createStringSettings(getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE))
                FunBridgeLoginManager.requestSetPlayerInfoSettings(this, this.handler, "SETTINGS", settings)
                callStartGame()
            }
        } else {
            callStartGame()
        }
    }

    private fun callStartGame() {

        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        val prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        // convention
        data.putInt("conventionProfil", prefs.getInt("convention", 4))
        data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""))
        data.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1))
        data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""))

        val comm = Communicator(false, data, this.handler, URL.Url.STARTGAME, INTERNAL_MESSAGES.START_GAME,
                this, object : TypeReference<StartGameResponse>() {})
        comm.start()

    }

    private fun displayConventionChooseBaseScreen(listener: OnConventionChooseListener) {
        val chooseBase = FirstLaunchChooseConventionBase()
        // The dialog cannot be dismissed, because the only way to reach callStartGame from here is
        // through the listener.
        chooseBase.isCancelable = false
        chooseBase.setFullScreenMode(true)
        chooseBase.setOnConventionChooseListener(listener)
        chooseBase.show(this.supportFragmentManager, "convention_choose_base")
    }

    private fun callBidPlayed(bid: Bid) {
        var bidValue = bid.key
        var tmpBid = ""
        // Bid keys starting with "R" are trimmed differently from the rest. Under five characters
        // only the first three are sent. Longer keys keep the first three characters and
        // everything after index 4, which drops the fourth character. Every other key is cut to
        // its first two characters. Keys shorter than these lengths throw from substring.
        if (bidValue!!.startsWith("R")) {
            if (bid.key!!.length < 5) {
                tmpBid = bid.key!!.substring(0, 3)
            } else {
                // drop the character at index 3
                tmpBid = bid.key!!.substring(0, 3) + bid.key!!.substring(4)
            }
        } else {
            tmpBid = bid.key!!.substring(0, 2)
        }
        bidValue = tmpBid

        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        data.putString("bid", bidValue)
        // The current game step goes with every bid and card request alongside the game id.
        data.putInt("step", mGameStep)

        val comm = Communicator(false, data, this.handler, URL.Url.PLAYBID, INTERNAL_MESSAGES.PLAY_BID, this, object : TypeReference<PlayBidResponse>() {})
        comm.start()
    }

    private fun callCardPlayed(card: String) {
        log("card played : $card")
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("gameIDstr", mTableTournament.gameIDstr)
        data.putString("card", card)
        data.putInt("step", mGameStep)

        val comm = Communicator(false, data, this.handler, URL.Url.PLAYCARD, INTERNAL_MESSAGES.PLAY_CARD, this, object : TypeReference<PlayCardResponse>() {})
        comm.start()

    }

}
