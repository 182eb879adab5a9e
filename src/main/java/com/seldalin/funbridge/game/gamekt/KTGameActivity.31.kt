package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheCards
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener, MiniBridgeContractResponseView.MiniBridgeContractResponseListener {
    private val mHandViews: MutableList<HandView> = ArrayList()
    private var mNorthSouthInverted: Boolean = false
    private val mPlayedPanelBids: MutableList<BidView> = ArrayList()
    private var mRightPanelWidth: Float = 0f
    private var mMyPosition: Char = 'X'
    private var mPlayedCards: MutableList<String> = ArrayList()
    private fun panelAddBid(bid: Bid, playedBy: Char) {
        val bidWidth: Int = resources.getDimension(R.dimen.dp50).toInt()
        val bidView: BidView = BidView(this)
        bidView.bid = bid.copy()
        // Pass and double/redouble keys are two characters long without a seat, so the seat is
        // appended here to build the three-character form the other bid keys use.
        if (bidView.bid.key.startsWith("PA") || bidView.bid.key.startsWith(
                "X1"
            ) || bidView.bid.key.startsWith("X2")
        ) {
            if (bidView.bid.key.length == 2) {
                bidView.bid.key += bid.playedBy
            }
        }
        // Keys starting with "R" are cut to four characters and drawn with setPointH instead of a
        // bid image, and they never get the alert marker.
        if (bidView.bid.key.startsWith("R")) {
            if (bidView.bid.key.length > 4) {
                bidView.bid.key = bidView.bid.key.substring(0, 4)
            }
            bidView.setPointH(bidWidth)
        } else {
            bidView.updateImage(bidWidth)
        }
        // The view id is the bid's index in the auction, so a click can be matched back to its
        // place in mPlayedPanelBids.
        bidView.setId(mPlayedPanelBids.size)
        bidView.onRightPanel = true
        // playedBy is set after any suffix is appended, so the seat character inside the key may
        // differ from the panel seat stored here.
        bidView.bid.playedBy = playedBy
        // A key longer than three characters carries extra data after the seat; this marks an
        // alerted bid, shown only while the "alert" preference is on, which it is by default.
        if (bidView.bid.key.length > 3 && sharedPreferences.getBoolean("alert", true)) {
            if (!bidView.bid.key.startsWith("R")) {
                bidView.showAlertMarker(bidWidth)
            }
        }
        val panelToAdd: RelativeLayout = getPanelView(playedBy)
        val panelPreviousPlayed: RelativeLayout?
        if (!mPlayedPanelBids.isEmpty()) {
            panelPreviousPlayed = getPanelView(mPlayedPanelBids.last().bid.playedBy)
        } else {
            panelPreviousPlayed = null
        }
        val currentPlayerIndex: Int = getPanelIndex(playedBy)
        var previousPlayerIndex: Int = 0
        if (!mPlayedPanelBids.isEmpty()) {
            previousPlayerIndex = getPanelIndex(mPlayedPanelBids.last().bid.playedBy)
        }
        val topMargin: Float
        val view: View?
        if (currentPlayerIndex <= previousPlayerIndex) {
            // The previous panel may hold no views yet, for instance after a reset; the bid then
            // starts at the top.
            view = panelPreviousPlayed?.children?.lastOrNull()
            if (view != null) {
                val params: ViewGroup.LayoutParams = panelPreviousPlayed!!.children.last().layoutParams
                var previousPlayerMarginLayoutParams: ViewGroup.MarginLayoutParams? = null
                if (params is ViewGroup.MarginLayoutParams) {
                    previousPlayerMarginLayoutParams = params
                }
                var margin: Int = 0
                if (previousPlayerMarginLayoutParams != null) {
                    margin = previousPlayerMarginLayoutParams.topMargin
                }
                topMargin = (margin + (bidWidth * 0.65F)).toFloat()
            } else {
                topMargin = 0F
            }
        } else {
            val bid2: BidView? = mPlayedPanelBids.lastOrNull()
            if (bid2 != null) {
                val params: ViewGroup.LayoutParams = bid2.layoutParams
                var rowMarginLayoutParams: ViewGroup.MarginLayoutParams? = null
                if (params is ViewGroup.MarginLayoutParams) {
                    rowMarginLayoutParams = params
                }
                var margin: Int = 0
                if (rowMarginLayoutParams != null) {
                    margin = rowMarginLayoutParams.topMargin
                }
                topMargin = margin.toFloat()
            } else {
                topMargin = 0F
            }
        }
        val paramsBid: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(bidWidth, bidWidth)
        paramsBid.topMargin = topMargin.toInt()
        paramsBid.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bidView.setLayoutParams(paramsBid)
        // The view is appended last on purpose: the margin logic above reads the panel's last
        // child as the most recent bid of that seat.
        panelToAdd.addView(bidView, panelToAdd.getChildCount())
        bidView.setOnClickListener(this)
        // The list is updated last, so during placement lastOrNull still refers to the previous
        // bid.
        mPlayedPanelBids.add(bidView)
    }

    /**
     * Any character other than S, W or E, including unexpected values, falls through to the North
     * panel.
     */
    private fun getPanelView(playedBy: Char): RelativeLayout {
        if (playedBy == 'S') {
            return binding.viewPanel.ktgamePanelSLayout
        } else if (playedBy == 'W') {
            return binding.viewPanel.ktgamePanelWLayout
        } else if (playedBy == 'E') {
            return binding.viewPanel.ktgamePanelELayout
        } else {
            return binding.viewPanel.ktgamePanelNLayout
        }
    }

    private fun setPanelInfo(info: GetPlayBidInformationResponse, bidKey: String?) {
        binding.viewPanel.bidMeaningLayout.bidMeaningClub.setText(info.clubText)
        binding.viewPanel.bidMeaningLayout.bidMeaningDiamond.setText(info.diamondText)
        binding.viewPanel.bidMeaningLayout.bidMeaningHeart.setText(info.heartText)
        binding.viewPanel.bidMeaningLayout.bidMeaningSpike.setText(info.spadeText)
        binding.viewPanel.bidMeaningLayout.bidMeaning.setText(info.text)
        // On tablets, points and forcing text are split onto two lines; on phones they stay on
        // one.
        if (isTablette) {
            binding.viewPanel.bidMeaningLayout.bidMeaningHonneursforcing.setText(String.format("%s \n %s", info.numPointsText, info.forcing))
        } else {
            binding.viewPanel.bidMeaningLayout.bidMeaningHonneursforcing.setText(String.format("%s %s", info.numPointsText, info.forcing))
        }
        if (info.alert) {
            binding.viewPanel.bidMeaningLayout.bidMeaningTitle.setText(getString(R.string.Alert))
            DrawableCompat.setTint(
                binding.viewPanel.bidMeaningLayout.bidMeaningTitleLayout.background,
                ContextCompat.getColor(this, R.color.alertBidColor)
            )
        } else {
            binding.viewPanel.bidMeaningLayout.bidMeaningTitle.setText(getString(R.string.meaning))
            DrawableCompat.setTint(
                binding.viewPanel.bidMeaningLayout.bidMeaningTitleLayout.background,
                ContextCompat.getColor(this, R.color.darkBlueGrey)
            )
        }

        // bidKey must not be null, or this throws. The third character, when present, names the
        // bidder. Only the first two characters pick the bid image, so seat and alert suffixes are
        // ignored.
        if (bidKey!!.length > 2) {
            val player: Char = bidKey.get(2)
            var playerString: String
            when (player) {
                'N' -> playerString = getString(R.string.North)!!
                'E' -> playerString = getString(R.string.East)!!
                'W' -> playerString = getString(R.string.West)!!
                else -> playerString = getString(R.string.South)!!
            }
            binding.viewPanel.bidMeaningLayout.bidMeaningBy.setText(getString(R.string.byPlayer, playerString))
        }
        CacheBids.loadBitmap(this, bidKey.substring(0, 2), binding.viewPanel.bidMeaningLayout.bidMeaningBidImage as ImageView)
    }

    /**
     * Slot positions are worked out from the current view sizes, so this only gives a correct
     * layout after the views have been measured. W and E sit half a card-width either side of N,
     * and S sits two thirds of a card height below N.
     */
    private fun showLastTrickRightPanel() {
        binding.viewPanel.ktgameTrickN.x = mRightPanelWidth / 2 - binding.viewPanel.ktgameTrickN.getWidth() / 2
        binding.viewPanel.ktgameTrickN.y = resources.getDimension(R.dimen.dp30)
        binding.viewPanel.ktgameTrickS.x = mRightPanelWidth / 2 - binding.viewPanel.ktgameTrickS.getWidth() / 2
        binding.viewPanel.ktgameTrickS.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3
        binding.viewPanel.ktgameTrickW.x = binding.viewPanel.ktgameTrickN.x - binding.viewPanel.ktgameTrickN.width / 2
        binding.viewPanel.ktgameTrickW.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3 - (binding.viewPanel.ktgameTrickN.height - binding.viewPanel.ktgameTrickN.width)
        binding.viewPanel.ktgameTrickE.x = binding.viewPanel.ktgameTrickN.x + binding.viewPanel.ktgameTrickN.width / 2
        binding.viewPanel.ktgameTrickE.y =
            binding.viewPanel.ktgameTrickN.y + binding.viewPanel.ktgameTrickN.height * 2 / 3 - (binding.viewPanel.ktgameTrickE.height - binding.viewPanel.ktgameTrickE.width)

        // Cards are recorded in play order, so size % 4 counts the cards of the trick still in
        // progress; e.g. 9 cards gives 1, and the loop shows cards 4..7, the last completed trick.
        val numCardsNotTake: Int = mPlayedCards.size % 4
        // Fewer than four played cards means no trick has been completed yet, so the panel is left
        // unchanged.
        if (mPlayedCards.size > 3) {
            var i: Int = mPlayedCards.size - 4 - numCardsNotTake
            while (i < mPlayedCards.size - numCardsNotTake) {
                // The third character of a card key is read as the seat that played it, then
                // mapped to its on-screen seat, so the image lands in the slot matching the table
                // layout.
                val sitOnScreen: Char = getSitPositionOnScreenWithInversion(mPlayedCards.get(i).get(2))
                if (sitOnScreen == 'W') {
                    binding.viewPanel.ktgameTrickW.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickW.bringToFront()
                } else if (sitOnScreen == 'N') {
                    binding.viewPanel.ktgameTrickN.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickN.bringToFront()
                } else if (sitOnScreen == 'E') {
                    binding.viewPanel.ktgameTrickE.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickE.bringToFront()
                } else {
                    binding.viewPanel.ktgameTrickS.setImageBitmap(CacheCards.loadBitmap(this, mPlayedCards.get(i)))
                    binding.viewPanel.ktgameTrickS.bringToFront()
                }
                i++
            }
        }
    }

    /**
     * Maps a server seat to its table seat, so the local player is always drawn as South. When
     * sitting South, mNorthSouthInverted swaps N/S and E/W. An unmatched seat or position returns
     * 'S'.
     */
    private fun switchCurrentPlayerServer2CurrentPlayerTable(player: Char): Char {
        if (mMyPosition == 'S') {
            if (player == 'N') {
                if (mNorthSouthInverted) return 'S'
                else return 'N'
            } else if (player == 'S') {
                if (!mNorthSouthInverted) return 'S'
                else return 'N'
            } else if (player == 'E') {
                if (!mNorthSouthInverted) return 'E'
                else return 'W'
            } else if (player == 'W') {
                if (mNorthSouthInverted) return 'E'
                else return 'W'
            }
        } else if (mMyPosition == 'N') {
            if (player == 'N') return 'S'
            else if (player == 'S') return 'N'
            else if (player == 'E') return 'W'
            else if (player == 'W') return 'E'
        } else if (mMyPosition == 'E') {
            if (player == 'E') return 'S'
            else if (player == 'S') return 'W'
            else if (player == 'W') return 'N'
            else if (player == 'N') return 'E'
        } else if (mMyPosition == 'W') {
            if (player == 'W') return 'S'
            else if (player == 'N') return 'W'
            else if (player == 'E') return 'N'
            else if (player == 'S') return 'E'
        }
        return 'S'
    }

    /**
     * Picks the avatar and name views for a server seat relative to the local player. When the
     * local player is neither N, E nor W, South is assumed and mNorthSouthInverted swaps opposite
     * seats. Any other seat falls back to the bottom pair.
     */
    private fun switchCurrentPlayerServer2CurrentPlayerAvatar(player: Char): Pair<AvatarImageView, PlayerNameView> {
        if (mMyPosition == 'N') {
            if (player == 'S') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'E') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'W') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else if (mMyPosition == 'E') {
            if (player == 'S') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'W') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'N') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else if (mMyPosition == 'W') {
            if (player == 'N') return Pair(
                binding.ktgameMultiAvatarLeft,
                binding.ktgameMultiNameLeft
            )
            else if (player == 'E') return Pair(
                binding.ktgameMultiAvatarTop,
                binding.ktgameMultiNameTop
            )
            else if (player == 'S') return Pair(
                binding.ktgameMultiAvatarRight,
                binding.ktgameMultiNameRight
            )
            else return Pair(binding.ktgameMultiAvatarBottom, binding.ktgameMultiNameBottom)
        } else {
            if (player == 'N') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarBottom,
                    binding.ktgameMultiNameBottom
                )
                else return Pair(
                    binding.ktgameMultiAvatarTop,
                    binding.ktgameMultiNameTop
                )
            } else if (player == 'E') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarLeft,
                    binding.ktgameMultiNameLeft
                )
                else return Pair(
                    binding.ktgameMultiAvatarRight,
                    binding.ktgameMultiNameRight
                )
            } else if (player == 'S') {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarTop,
                    binding.ktgameMultiNameTop
                )
                else return Pair(
                    binding.ktgameMultiAvatarBottom,
                    binding.ktgameMultiNameBottom
                )
            } else {
                if (mNorthSouthInverted) return Pair(
                    binding.ktgameMultiAvatarRight,
                    binding.ktgameMultiNameRight
                )
                else return Pair(
                    binding.ktgameMultiAvatarLeft,
                    binding.ktgameMultiNameLeft
                )
            }
        }
    }

    /**
     * Private tables use a fixed layout, with North at the top and East on the right, whatever the
     * local seat; any character other than N, E or S maps to the left pair.
     */
    override fun getPlayerAvatarPrivateTable(player: Char): Pair<AvatarImageView, PlayerNameView> {
        if (player == 'N') return Pair(binding.ktgameMultiAvatarTop, binding.ktgameMultiNameTop)
        else if (player == 'E') return Pair(
            binding.ktgameMultiAvatarRight,
            binding.ktgameMultiNameRight
        )
        else if (player == 'S') return Pair(
            binding.ktgameMultiAvatarBottom,
            binding.ktgameMultiNameBottom
        )
        else return Pair(binding.ktgameMultiAvatarLeft, binding.ktgameMultiNameLeft)
    }

    /**
     * The local player's own seat maps to BOTTOM. When sitting South, the default mapping is used,
     * and unmatched values also return BOTTOM.
     */
    private fun getSitPositionWithInversion(player: Char): SitPositionOnScreen {
        if (mMyPosition == 'S') {
            return defaultSitPosition(player)
        } else if (mMyPosition == 'N') {
            if (player == 'N') return SitPositionOnScreen.BOTTOM
            else if (player == 'S') return SitPositionOnScreen.TOP
            else if (player == 'E') return SitPositionOnScreen.LEFT
            else if (player == 'W') return SitPositionOnScreen.RIGHT
        } else if (mMyPosition == 'E') {
            if (player == 'E') return SitPositionOnScreen.BOTTOM
            else if (player == 'S') return SitPositionOnScreen.LEFT
            else if (player == 'W') return SitPositionOnScreen.TOP
            else if (player == 'N') return SitPositionOnScreen.RIGHT
        } else if (mMyPosition == 'W') {
            if (player == 'W') return SitPositionOnScreen.BOTTOM
            else if (player == 'N') return SitPositionOnScreen.LEFT
            else if (player == 'E') return SitPositionOnScreen.TOP
            else if (player == 'S') return SitPositionOnScreen.RIGHT
        }
        return SitPositionOnScreen.BOTTOM
    }

    /**
     * Falls back to the South hand view if no hand matches, so callers always get a view back.
     * Comparison is by identity, which is valid for enum constants.
     */
    private fun getHandWithSitPosition(sitPositionOnScreen: SitPositionOnScreen): HandView {
        for (hand: HandView in mHandViews) {
            if (hand.getPositionOnScreen() === sitPositionOnScreen) {
                return hand
            }
        }
        return binding.ktgameHandSouth
    }
}
