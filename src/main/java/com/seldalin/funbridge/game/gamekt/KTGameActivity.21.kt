package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.TableStatus
import com.seldalin.funbridge.webservices.TableTournament

// This file is one part of the KTGameActivity class. It holds the code that looks up the
// players and that lays out, shows, zooms and re-arranges the bid views in the centre of the table.
// The members below are declared in other parts of the class and are used here:
//   val binding: ActivityKtgameBinding
//   private val bottomBidY: Float
//   private fun defineSmallerBidsSize(): Float
//   private fun multiplayerZoomBid()
//   private fun mutliplayerUnZoomBid()
//   private fun isX1X2Enable(): Pair<Boolean, Boolean>
//   private fun showBid(bidView: BidView): Boolean
//   private fun zoomBid(v: BidView)
//   private fun getHandWithPlayer(player: Char): HandView
//   fun showBid(player: Char)
class KTGameActivity : FunBridgeActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ArgineAdviceDialogFragment.OnCompleteListener,
    TextToSpeech.OnInitListener, GameResultDialogFragment.OnGameResultListener,
    ClaimRequestDialogFragment.OnClaimClickListener, AgoraView.OnVideoClickListener,
    GenericDialogFragment.OnClickListener, MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    private var isMiniBridge = false
    private var mBidZoomed: BidView? = null
    private var mBidsSize = 0f
    private var mBidsSizeZoom = 0f
    private var mHorizontalSpaceZoom = 0f
    private var mIsMultiplayer = false
    private var mTableCenterHeight = 0f
    private var mTableCenterWidth = 0f
    private var mTableCenterX = 0f
    private var mTableCenterY = 0f
    private lateinit var mTableTournament: TableTournament
    var mShouldProcess = true
    var mGameState = 1
    private var mBidsOverlap = false

    /**
     * Any char other than 'N', 'E' or 'W' falls through to South, including the default 'X' of
     * mMyPosition.
     */
    fun getGamePlayer(player: Char): GamePlayer {
        return when (player) {
            'N' -> mTableTournament.table.playerNorth
            'E' -> mTableTournament.table.playerEast
            'W' -> mTableTournament.table.playerWest
            else -> mTableTournament.table.playerSouth
        }
    }

    /**
     * Resizes every centre bid. Unplayed "PA" and "OP" bids keep the full size and are drawn with
     * the extra flag. Other unplayed bids get the full size. Played bids shrink to
     * defineSmallerBidsSize(), except keys starting with "R", which only get pointH set.
     */
    private fun updateBidsSize() {
        for (i in mCenterBids.indices) {
            val v = mCenterBids[i]
            if (v.bid.key.startsWith("PA") && !v.isPlayed()) {
                v.updateImage(mBidsSize.toInt(), true, isMiniBridge)
            } else if (v.bid.key.startsWith("OP") && !v.isPlayed()) {
                v.updateImage(mBidsSize.toInt(), true, isMiniBridge)
            } else {
                if (!v.isPlayed()) {
                    v.updateImage(mBidsSize.toInt())
                } else {
                    if (v.bid.key.startsWith("R")) {
                        v.pointH = defineSmallerBidsSize().toInt()
                    } else {
                        v.updateImage(defineSmallerBidsSize().toInt())
                    }
                }
            }
        }
    }

    /**
     * Remembered so that drawBids uses the same layout branch (grid or mini-bridge pair) that
     * createBids built.
     */
    private var ignoreIsMinibridge = false

    // the X and XX as well might be created
    private fun createBids(ignoreIsMinibridge: Boolean = false, forceCreate: Boolean = false, withoutX1X2: Boolean = false) {
        // Stored before the size guard, so this value changes even when no views are built.
        this.ignoreIsMinibridge = ignoreIsMinibridge
        // The views are built only once, while the list is empty. forceCreate builds again without
        // clearing mCenterBids or the layout first.
        if (mCenterBids.size <= 0 || forceCreate) {
            // In mini-bridge only two views exist: "OP" at index 0 and "PA" at index 1. drawBids
            // places them by these indices.
            if (isMiniBridge && !ignoreIsMinibridge) {
                val op = BidView(this)
                op.row = 0
                op.bid = Bid("OP")
                op.updateImage(mBidsSize.toInt(), true, true)
                op.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(op)
                mCenterBids.add(op)

                val pa = BidView(this)
                pa.row = 1
                pa.bid = Bid("PA")
                pa.updateImage(mBidsSize.toInt(), true, true)
                pa.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(pa)
                mCenterBids.add(pa)
            } else {

                // Positions 0..34 form a 5 x 7 grid, and the list index equals the position.
                // drawBids recomputes row and col from the index alone, so this order must not
                // change.
                for (i in 0 until 35) {
                    val bid = Bid(Utils.getBidStringFromPosition(i))
                    val bv = BidView(this)
                    var valh = 0
                    // valh is i / 7 + 1. For example, i = 9 gives valh 2, row 2, col 3 and weight
                    // 2 + 2 * 5 = 12.
                    when (i / 7) {
                        0 -> valh = 1
                        1 -> valh = 2
                        2 -> valh = 3
                        3 -> valh = 4
                        4 -> valh = 5
                    }
                    bv.weight = valh + i % 7 * 5
                    bv.col = 4 - (i / 7)
                    bv.row = i % 7
                    bv.bid = bid
                    bv.updateImage(mBidsSize.toInt())
                    bv.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(bv)
                    // Inserted at index i, which equals the current size on a fresh list, so the
                    // order is kept.
                    mCenterBids.add(i, bv)
                    bv.setOnClickListener(this)
                }
                val bv = BidView(this)
                bv.row = 7
                bv.bid = Bid("PA")
                bv.updateImage(mBidsSize.toInt(), true)
                bv.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                binding.ktgameGameLayout.addView(bv)
                // Index 35 is always the "PA" view in the full layout. drawBids and the zoom code
                // handle it by that index.
                mCenterBids.add(35, bv)

                // The views from positions 35 and 36 go to list indices 36 and 37. drawBids and
                // isX1X2Enable() read those indices whenever the game is not mini-bridge.
                if (!withoutX1X2) {
                    val bidX = Bid(Utils.getBidStringFromPosition(35))
                    val bidXX = Bid(Utils.getBidStringFromPosition(36))

                    val xBid = BidView(this)
                    xBid.row = 7
                    xBid.col = 3
                    xBid.bid = bidX
                    xBid.updateImage(mBidsSize.toInt())
                    xBid.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(xBid)
                    mCenterBids.add(xBid)

                    val xxBid = BidView(this)
                    xxBid.row = 7
                    xxBid.col = 4
                    xxBid.bid = bidXX
                    xxBid.updateImage(mBidsSize.toInt())
                    xxBid.setBidViewStartPosition(mTableCenterWidth, mTableCenterHeight)
                    binding.ktgameGameLayout.addView(xxBid)
                    mCenterBids.add(xxBid)
                    // Processing is re-enabled only once the full set of views, including the two
                    // extra ones, exists.
                    mShouldProcess = true
                }
            }
            Log.d("XXX shouldProcess : ","set to true in createBids")
        }
    }
    private fun drawBids(zoom: Boolean = false, withAnimation: Boolean = true) {
        if (zoom) {

            // Zoom: the small bid layout is scaled up and then hidden, and the individual bid
            // views move into a larger grid.
            binding.ktgameCenterBidsVulnerability.visibility = View.INVISIBLE

            multiplayerZoomBid()

            val handViewController = getHandWithPlayer(mMyPosition)

            // create animations
            binding.ktgameCenterBidsPh.y = 8 * mBidsSizeZoom

            handViewController.shapeCardsInList(binding.ktgameCenterBidsPh.y, binding.ktgameCenterBidsPh.measuredHeight)

            val tmpAnimation = binding.ktgameCenterBidsLayout.animate()
            tmpAnimation.scaleX(2f)
            tmpAnimation.scaleY(2f)
            tmpAnimation
                .withEndAction {
                    // The animation can end after the activity's binding was released. The null
                    // check avoids touching views that are gone.
                    if (_binding != null) {
                        binding.ktgameCenterBidsLayout.visibility = View.GONE
                        binding.ktgameCenterBidsPh.animate().alpha(if (isMiniBridge) 0f else 1f).start()
                    }
                }
            // Played bids are hidden while zoomed and shown again on unzoom.
            for (bv in mPlayedBids) {
                bv.visibility = View.INVISIBLE
            }
            for (bv in mPlayedBidsStop) {
                bv.visibility = View.INVISIBLE
            }
            for (bv in mPlayedBidsAlert) {
                bv.visibility = View.INVISIBLE
            }
            // Scaling grows a view around its centre, so half the size gain is added to keep the
            // edges on the grid. For example, size 40 and zoom size 60 give relPos 10.
            val relPos = (mBidsSizeZoom - mBidsSize) / 2f
            for (i in mCenterBids.indices) {
                if (i in 0 until 35) {
                    val row = 4 - i / 7
                    val col = i % 7
                    val bv = mCenterBids[i]
                    if (!bv.isPlayed()) {
                        val tmpAnimation2 = bv.animate()
                        // Index i maps to column 4 - i / 7 and row i % 7. With zoom size 60,
                        // spacing 5 and relPos 10, i = 0 lands at x = 4 * 60 + 5 * 5 + 10 = 275
                        // and y = 10.
                        val x = row * mBidsSizeZoom + (1 + row) * mHorizontalSpaceZoom + relPos
                        tmpAnimation2.x(x)
                        tmpAnimation2.y(col * mBidsSizeZoom + relPos)
                        tmpAnimation2.scaleX(mBidsSizeZoom / mBidsSize)
                        tmpAnimation2.scaleY(mBidsSizeZoom / mBidsSize)
                    }
                } else if (i == 35) {
                    // "PA" is placed at the left of row 7. The offset compensates for its wider
                    // image.
                    val tmpPos = (mBidsSizeZoom * 3 - mBidsSize * 3) / 2f
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(tmpPos + mHorizontalSpaceZoom)
                    tmpAnimation2.y(7 * mBidsSizeZoom + relPos)
                    tmpAnimation2.scaleX(mBidsSizeZoom / mBidsSize)
                    tmpAnimation2.scaleY(mBidsSizeZoom / mBidsSize)
                } else if (i == 36) {

                    val x = 3 * mBidsSizeZoom + relPos + 4 * mHorizontalSpaceZoom
                    val y = 7 * mBidsSizeZoom + relPos
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(x)
                    tmpAnimation2.y(y)
                    // The extra bids use a fixed 1.5 scale rather than the zoom ratio. This equals
                    // the ratio only when the zoom size is 1.5 times the normal size.
                    tmpAnimation2.scaleX(1.5f)
                    tmpAnimation2.scaleY(1.5f)
                } else if (i == 37) {
                    val x = 4 * mBidsSizeZoom + relPos + 5 * mHorizontalSpaceZoom
                    val y = 7 * mBidsSizeZoom + relPos
                    val tmpAnimation2 = mCenterBids[i].animate()
                    tmpAnimation2.x(x)
                    tmpAnimation2.y(y)
                    tmpAnimation2.scaleX(1.5f)
                    tmpAnimation2.scaleY(1.5f)
                }
            }

            // Re-applies the highlight for a bid that was zoomed before the layout changed.
            mBidZoomed?.let { zoomBid(it) }

        } else {
            if (mGameState == 1) {
                // The vulnerability label is shown only in solo play or on a multiplayer table
                // that is in progress, and never in mini-bridge.
                if (::mTableTournament.isInitialized && (!mIsMultiplayer || mTableTournament.status == TableStatus.IN_PROGRESS) &&
                    !isMiniBridge) {
                    binding.ktgameCenterBidsVulnerability.visibility = View.VISIBLE
                }

                if (mIsMultiplayerNextDeal) {
                    binding.ktgameCenterBidsPhLabel.visibility = View.INVISIBLE
                    binding.ktgameCenterBidsVulnerability.setVisibility(View.INVISIBLE)
                } else {
                    mutliplayerUnZoomBid()
                }
            }

            if (::mTableTournament.isInitialized && (!mIsMultiplayer || mTableTournament.status == TableStatus.IN_PROGRESS)) {
                val handViewController = getHandWithPlayer(mMyPosition)
                handViewController.shapeCards(bottomY = bottomBidY)
            }
            for (bv in mPlayedBids) {
                bv.visibility = View.VISIBLE
            }
            for (bv in mPlayedBidsStop) {
                bv.visibility = View.VISIBLE
            }
            for (bv in mPlayedBidsAlert) {
                bv.visibility = View.VISIBLE
            }

            // create animations
            binding.ktgameCenterBidsPh.animate().cancel()
            binding.ktgameCenterBidsLayout.animate().cancel()

            val tmpAnimation = binding.ktgameCenterBidsLayout.animate()
            tmpAnimation.scaleX(1f)
            tmpAnimation.scaleY(1f)
            tmpAnimation
                .withStartAction {
                    if (_binding != null) {
                        binding.ktgameCenterBidsLayout.visibility = View.VISIBLE
                        // The placeholder stays transparent while the small layout is visible.
                        binding.ktgameCenterBidsPh.alpha = 0f
                    }
                }
            // Centres 5 columns. For example, a width of 300 with size 40 gives xpos (300 - 200) /
            // 2 = 50.
            val xpos = (mTableCenterWidth - 5 * mBidsSize) / 2f
            val ypos = mBidsSize / 3f
            // When bids overlap, rows are 2/3 of a bid apart. The last row adds 1/3 back so it is
            // not covered.
            val ySpace = if (mBidsOverlap) 2f * mBidsSize / 3f else mBidsSize
            val yOverlap = if (mBidsOverlap) mBidsSize / 3f else 0f
            val vSpace = resources.getDimension(R.dimen.dp10)

            for (i in mCenterBids.indices) {
                // move
                if (!isMiniBridge || ignoreIsMinibridge) {
                    if (i in 0 until 35) {
                        val row = 4 - i / 7
                        val col = i % 7
                        // animate the bids
                        val bv = mCenterBids[i]
                        if (!bv.isPlayed()) {
                            // Bids that showBid rejects are hidden, and they also lose the
                            // bring-to-front and click setup.
                            if (showBid(bv)) {
                                if (withAnimation) {
                                    val tmpAnimation2 = bv.animate()
                                    tmpAnimation2.x(mTableCenterX + xpos + row * mBidsSize)
                                    tmpAnimation2.y(mTableCenterY + ypos + col * ySpace)
                                    tmpAnimation2.scaleX(0.9f)
                                    tmpAnimation2.scaleY(0.9f)
                                } else {
                                    bv.x = mTableCenterX + xpos + row * mBidsSize
                                    bv.y = mTableCenterY + ypos + col * ySpace
                                    bv.scaleX = 0.9f
                                    bv.scaleY = 0.9f
                                }
                                bv.setOnClickListener(this)
                                bv.bringToFront()
                            } else {
                                bv.visibility = View.GONE
                            }
                        } else {
                            // Played bids stay visible in place and are not repositioned.
                            bv.visibility = View.VISIBLE
                        }
                    } else if (i == 35) {
                        val bv = mCenterBids[i]

                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                            // In multiplayer, processing starts once, after the first layout of
                            // "PA" finishes. Without animation this happens immediately in the
                            // else branch.
                            tmpAnimation2.withEndAction {
                                if (_binding != null) {
                                    if (mIsMultiplayer && mIsFirstTimeLaunchProcess) {
                                        mIsFirstTimeLaunchProcess = false
                                        mShouldProcess = true
                                        Log.d("XXX shouldProcess : ","set to true in drawBids")
                                    }
                                }
                            }
                        } else {
                            bv.x = mTableCenterX + xpos
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                            if (mIsMultiplayer && mIsFirstTimeLaunchProcess) {
                                mIsFirstTimeLaunchProcess = false
                                mShouldProcess = true
                                Log.d("XXX shouldProcess : ","set to true in drawBids")
                            }
                        }
                        bv.setOnClickListener(this)
                    } else if (i == 36) {

                        val bv = mCenterBids[i]
                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos + 3 * mBidsSize)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                        } else {
                            bv.x = mTableCenterX + xpos + 3 * mBidsSize
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                        }
                        bv.setOnClickListener(this)
                    } else if (i == 37) {
                        val bv = mCenterBids[i]
                        // Removes any listener left on this view's animator by an earlier
                        // animation, so it does not fire on this move.
                        bv.animate().setListener(null)
                        if (withAnimation) {
                            val tmpAnimation2 = bv.animate()
                            tmpAnimation2.x(mTableCenterX + xpos + 4 * mBidsSize)
                            tmpAnimation2.y(mTableCenterY + ypos + 7 * ySpace + yOverlap)
                            tmpAnimation2.scaleX(0.9f)
                            tmpAnimation2.scaleY(0.9f)
                        } else {
                            bv.x = mTableCenterX + xpos + 4 * mBidsSize
                            bv.y = mTableCenterY + ypos + 7 * ySpace + yOverlap
                            bv.scaleX = 0.9f
                            bv.scaleY = 0.9f
                        }
                        bv.setOnClickListener(this)
                    }
                } else {
                    when (i) {
                        0 -> {
                            val bidView = mCenterBids[i]
                            // Posted so that measuredWidth and measuredHeight are valid after
                            // layout. The binding is checked again because the posted block can
                            // run after teardown.
                            bidView.post {
                                if (_binding != null) {
                                    if (withAnimation) {
                                        bidView.animate().x(
                                            mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2)
                                            .y(mTableCenterY + (mTableCenterHeight / 2) - bidView.measuredHeight - vSpace / 2)
                                    } else {
                                        bidView.x = mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2
                                        bidView.y = mTableCenterY + (mTableCenterHeight / 2) - bidView.measuredHeight - vSpace / 2
                                    }
                                    bidView.setOnClickListener(this)
                                }
                            }
                        }
                        1 -> {
                            val bidView = mCenterBids[i]
                            bidView.post {

                                if (_binding != null) {
                                    if (withAnimation) {
                                        bidView.animate().x(
                                            mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2)
                                            .y(mTableCenterY + (mTableCenterHeight / 2) + vSpace / 2)
                                    } else {
                                        bidView.x = mTableCenterX + (mTableCenterWidth - bidView.measuredWidth) / 2
                                        bidView.y = mTableCenterY + (mTableCenterHeight / 2) + vSpace / 2
                                    }
                                    bidView.setOnClickListener(this)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Indices 36 and 37 are assumed to exist outside mini-bridge. A disabled bid stays visible
        // at half opacity.
        if (mCenterBids.size > 0) {
            if (!isMiniBridge) {
                val isXX = this.isX1X2Enable()
                if (isXX.first) {
                    mCenterBids[36].isClickable = true
                    mCenterBids[36].alpha = 1f
                } else {
                    mCenterBids[36].isClickable = false
                    mCenterBids[36].alpha = 0.5f
                }
                if (isXX.second) {
                    mCenterBids[37].isClickable = true
                    mCenterBids[37].alpha = 1f
                } else {
                    mCenterBids[37].isClickable = false
                    mCenterBids[37].alpha = 0.5f
                }
            }
        }
    }

    /**
     * Lets the multiplayer start trigger in drawBids fire only once.
     */
    private var mIsFirstTimeLaunchProcess = true
    private var mIsMultiplayerNextDeal = false

    /**
     * 'X' means no position has been set yet.
     */
    private var mMyPosition = 'X'

    private val mPlayedBids = ArrayList<BidView>()
    private val mPlayedBidsStop = ArrayList<BidView>()
    private val mPlayedBidsAlert = ArrayList<BidView>()

    // keep track of all control elements
    private var mCenterBids: MutableList<BidView> = ArrayList()
}
