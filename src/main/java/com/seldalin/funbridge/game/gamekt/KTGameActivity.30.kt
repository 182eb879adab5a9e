package com.seldalin.funbridge.game.gamekt

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants.EnumPlayer
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.Player
import com.seldalin.funbridge.webservices.TableTournament

/**
 * Game screen
 */
class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private lateinit var mTableTournament: TableTournament
    private var mIsMultiplayer: Boolean = false
    /**
     * Time in milliseconds of the last wrong-click popup, used by displayPopup for throttling.
     */
    private var mLastDisplayClicErrone: Long = 0
    /**
     * The bid currently enlarged in the bidding panel, or null if none.
     */
    private var mBidPanelZoom: BidView? = null

    /**
     * -1 means no player ID is known yet.
     */
    private var playerID = -1L //my playerID
    /**
     * 'X' means no seat is assigned until the deal is loaded. mDeclarer uses the same placeholder.
     */
    private var mMyPosition: Char = 'X'
    private var mDeclarer: Char = 'X'
    private val mPlayedCardsCenter: MutableList<CardView> = ArrayList()


    private var mBlockCardPlay: Boolean = false
    private var mCategoryId: Long = 0

    //--------------------------------------------------------------------------------------------------------
    // Timer management

    private fun callWaitTimer(mainPlayer: Char) {
        // Requests the table wait timer for the given seat. The reply comes back on handler as
        // TABLE_TIMER_WAIT.
        val args = Bundle()
        args.putString("sessionId", CurrentSession.getSessionID())
        args.putString("position", "" + mainPlayer)
        args.putString("treatmentType", "DTP")
        args.putLong("categoryID", mTableTournament.tournament.categoryID)

        val comm = Communicator(false, args, handler, URL.Url.TABLETIMERWAIT, INTERNAL_MESSAGES.TABLE_TIMER_WAIT, this, object : TypeReference<Any>() {})
        comm.start()
    }

     private fun callSetLink(playerToLink: Player) {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.viewaccount_addfriend, null, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.create()
        val message = dialogView.findViewById<EditText>(R.id.viewaccount_addfriend_message)

        dialogView.findViewById<View>(R.id.viewaccount_addfriend_cancel).setOnClickListener { dialog.cancel() }

        dialogView.findViewById<View>(R.id.viewaccount_addfriend_send).setOnClickListener {
            // Closes the keyboard before the dialog is dismissed so it does not stay open over the
            // game.
            closeKeyboard(dialogView)

            val args = Bundle()
            // Add the parameters
            args.putString("sessionId", CurrentSession.getSessionID())
            // Sends link mask 4 with the friend request. A null text field is sent as an empty
            // message.
            args.putInt("mask", 4)
            if(message.text == null){
                args.putString("message", "")
            }
            else
                args.putString("message", message.text.toString())
            args.putLong("playerID",playerToLink.playerID)

            val communicator = Communicator(false, args, handler, URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, this@KTGameActivity, object : TypeReference<Any>() {})
            communicator.start()

            dialog.cancel()
        }

        // Set the AlertDialog attributes
        builder.setCancelable(true)
        // The title feature is requested before show(), because a window feature can only be
        // requested before the dialog's content is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

     /**
      * Moves the turn highlight between avatars. With unselected set, only the given player's
      * avatar is ended. Otherwise the table seat decides which avatar gets the turn and which two
      * are cleared; any seat other than W, N or E falls through to the bottom avatar.
      */
     private fun setCurrentPlayerMultiplayer(mainPlayer: Char, unselected: Boolean = false) {
        if (unselected) {
            this.switchCurrentPlayerServer2CurrentPlayerAvatar(mainPlayer).second.setPlayerEndTurn(
                mIsMultiplayer
            )

            Log.d("TTTT","Timer unselect case $mainPlayer")
        } else {
            // Maps the server seat to the seat as drawn on this table, so the highlight follows
            // the screen layout rather than the compass.
            val currentPlayer = this.switchCurrentPlayerServer2CurrentPlayerTable(mainPlayer)

            if (currentPlayer == 'W') {
                Log.d("TTTT", "setPlayer EndTurn right")
                binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn bottom")
                binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn left")
                binding.ktgameMultiNameLeft.setPlayerTurn(mIsMultiplayer)
            } else if (currentPlayer == 'N') {
                Log.d("TTTT", "setPlayer EndTurn left")
                binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn bottom")
                binding.ktgameMultiNameBottom.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn top")
                binding.ktgameMultiNameTop.setPlayerTurn(mIsMultiplayer)
            } else if (currentPlayer == 'E') {
                Log.d("TTTT", "setPlayer EndTurn left")
                binding.ktgameMultiNameLeft.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn top")
                binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn right")
                binding.ktgameMultiNameRight.setPlayerTurn(mIsMultiplayer)
            } else {
                Log.d("TTTT", "setPlayer EndTurn top")
                binding.ktgameMultiNameTop.setPlayerEndTurn(mIsMultiplayer)
                Log.d("TTTT", "setPlayer EndTurn right")
                binding.ktgameMultiNameRight.setPlayerEndTurn(mIsMultiplayer)

                Log.d("TTTT", "setPlayer Turn bottom")
                binding.ktgameMultiNameBottom.setPlayerTurn(mIsMultiplayer)
            }
        }
    }

    /**
     * All three screen positions apply the same front-facing column layout. shapeCards then lays
     * the dummy out relative to the declarer and the bid area.
     */
    private fun setDummyVisibility() {
        val dummyHand = dummyHand
        if (dummyHand.positionOnScreen === SitPositionOnScreen.RIGHT) {
            dummyHand.setFront()
            dummyHand.setCurrentHandState(HandEnumState.COLONNE)
        } else if (dummyHand.positionOnScreen === SitPositionOnScreen.LEFT) {
            dummyHand.setFront()
            dummyHand.setCurrentHandState(HandEnumState.COLONNE)
        } else {
            dummyHand.setFront()
            dummyHand.setCurrentHandState(HandEnumState.COLONNE)
        }
        dummyHand.shapeCards(mDeclarer, bottomBidY)
    }

     /**
      * Any character other than 'N', 'W' or 'E', including the placeholder 'X', maps to South.
      */
     private fun playerCharToEnum(mainPlayerCharacter: Char): EnumPlayer {
        if (mainPlayerCharacter == 'N') {
            return EnumPlayer.ePlayerNorth
        } else if (mainPlayerCharacter == 'W') {
            return EnumPlayer.ePlayerWest
        } else if (mainPlayerCharacter == 'E') {
            return EnumPlayer.ePlayerEast
        }
        return EnumPlayer.ePlayerSouth
    }

    /**
     * The inverse of playerCharToEnum. Any enum other than West, East or North yields 'S'.
     */
    private fun playerEnumToChar(mainPlayer: EnumPlayer): Char {
        if (mainPlayer == EnumPlayer.ePlayerWest) {
            return 'W'
        } else if (mainPlayer == EnumPlayer.ePlayerEast) {
            return 'E'
        }
        return if (mainPlayer == EnumPlayer.ePlayerNorth) {
            'N'
        } else 'S'

    }

    /**
     * Plays the only legal card automatically when the "autoPlaySingleCard" preference (default
     * true) allows it. It returns true only when a card was sent and played, so the caller must
     * not prompt for a play in that case.
     */
    private fun playSingleton(mainPlayer: Char): Boolean {
        var playSingle: CardView? = null
        val auto = sharedPreferences.getBoolean("autoPlaySingleCard", true)
        // Solo games outside category 4 may auto-play for me, or for my partner when our side
        // declares; only the South and North hands are checked here.
        if ((!mIsMultiplayer && mCategoryId != 4L)) {
            if (auto && (mainPlayer == mMyPosition || (mainPlayer == myPartner && (mDeclarer == myPartner || mDeclarer == mMyPosition)))) {
                // The first card in the centre is the lead of the current trick, which
                // getSingleton uses to pick the card to follow with. An empty centre means this
                // player is leading.
                if (mPlayedCardsCenter.size > 0)
                    playSingle = mPlayedCardsCenter[0]
                if (mainPlayer == 'S')
                    playSingle = binding.ktgameHandSouth.getSingleton(playSingle)
                else
                    playSingle = binding.ktgameHandNorth.getSingleton(playSingle)
                if (playSingle != null) {
                    // Blocks further card clicks before the server call so a tap during the
                    // animation cannot play a second card.
                    mBlockCardPlay = true
                    // The server receives only the first two characters of the card's raw value.
                    callCardPlayed(playSingle.card.rawValue.substring(0, 2))
                    playCardView(playSingle)
                    return true
                }
            }
        } else {
            // In multiplayer, or in category 4, nothing is auto-played when my partner declares.
            if (mDeclarer == myPartner)
                return false
            if (auto && (mainPlayer == mMyPosition || mMyPosition == mDeclarer)) {
                if (mPlayedCardsCenter.size > 0)
                    playSingle = mPlayedCardsCenter[0]
                when (mainPlayer) {
                    'S' -> playSingle = binding.ktgameHandSouth.getSingleton(playSingle)
                    'W' -> playSingle = binding.ktgameHandWest.getSingleton(playSingle)
                    'E' -> playSingle = binding.ktgameHandEast.getSingleton(playSingle)
                    else -> playSingle = binding.ktgameHandNorth.getSingleton(playSingle)
                }
                if (playSingle != null) {
                    mBlockCardPlay = true
                    callCardPlayed(playSingle.card.rawValue.substring(0, 2))
                    playCardView(playSingle)
                    return true
                }
            }
        }
        return false
    }


        //Display clic erone popup
        fun displayPopup(displayText:Spannable) {
            val displayPopup=displayText
                // Throttles the popup to at most one every 2000 ms, so repeated wrong clicks do
                // not stack dialogs.
                if (System.currentTimeMillis() - mLastDisplayClicErrone > 2000) {
                    mLastDisplayClicErrone = System.currentTimeMillis()

                    val inflater = layoutInflater
                    val dialogLayout = inflater.inflate(R.layout.game_clicerrone, null, false)
                    val text_view = dialogLayout.findViewById<TextView>(R.id.game_clicerrone_text)

                    val builder = AlertDialog.Builder(this)
                    builder.setView(dialogLayout)
                    text_view.setText(
                        displayPopup,
                        TextView.BufferType.SPANNABLE
                    )

                    val dialog = builder.create()
                    dialogLayout.findViewById<View>(R.id.game_clicerrone_close)
                        .setOnClickListener { dialog.cancel() }
                    val window = dialog.window
                    // A transparent window background lets the custom layout draw its own shape.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Set the AlertDialog attributes
                    dialog.show()


            }
        }


    private fun isLandscapeOrFoldIsOpen():Boolean{
        return (UtilsKT.isLandscape(this) || UtilsKT.foldIsOpen(this))
    }

    private fun initPanelBids() {
        val red = ContextCompat.getColor(this, R.color.FunBridgeRouge)
        val green = ContextCompat.getColor(this, R.color.FunBridgeVert)
        // Returns before any colouring if the table, the current deal or its vulnerability is not
        // loaded yet, so the code never touches an uninitialised lateinit property or a null.
        if (!this::mTableTournament.isInitialized || mTableTournament.currentDeal == null || mTableTournament.currentDeal.vulnerability == null
        )
            return
        // Only the first character of the vulnerability string is read. 'A' marks all four seats
        // red, 'E' marks East and West red, 'N' marks North and South red, and any other value
        // leaves all four green.
        val vulnerability = mTableTournament.currentDeal.vulnerability[0]
        if (vulnerability == 'A') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(red)
        } else if (vulnerability == 'E') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(red)
        } else if (vulnerability == 'N') {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(red)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(green)
        } else {
            binding!!.viewPanel.ktgamePanelSText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelWText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelNText.setTextColor(green)
            binding!!.viewPanel.ktgamePanelEText.setTextColor(green)
        }
    }

    /**
     * Keeps at most one panel bid enlarged. The previously zoomed bid is scaled back to 1 and its
     * panel's bids are re-stacked by y before the new one is raised and scaled to 1.2. Passing
     * null only clears the current zoom.
     */
    private fun zoomPanelBid(bidZoom: BidView?) {
        if (mBidPanelZoom != null) {
            val player = mBidPanelZoom!!.bid.playedBy
            var panelLayout: RelativeLayout? = null
            if (player == 'N')
                panelLayout = binding!!.viewPanel.ktgamePanelNLayout
            else if (player == 'E')
                panelLayout = binding!!.viewPanel.ktgamePanelELayout
            else if (player == 'W')
                panelLayout = binding!!.viewPanel.ktgamePanelWLayout
            else
                panelLayout = binding!!.viewPanel.ktgamePanelSLayout
            val listBid = ArrayList<BidView>()
            for (j in 0 until panelLayout!!.childCount) {
                listBid.add((panelLayout!!.getChildAt(j) as BidView))
            }
            // Restore the stacking order of the panel's bids
            if (listBid.size > 1) {
                // Sorting by y and then bringing each view to front in that order leaves the
                // lowest bid on top, which undoes the bringToFront done when it was zoomed.
                listBid.sortBy { it.y }
            }
            for (v in listBid) {
                v.bringToFront()
            }
            mBidPanelZoom!!.animate().scaleX(1f).scaleY(1f)
        }
        if (bidZoom != null) {
            bidZoom.bringToFront()
            bidZoom!!.animate().scaleX(1.2f).scaleY(1.2f)
        }
        mBidPanelZoom = bidZoom
    }

}
