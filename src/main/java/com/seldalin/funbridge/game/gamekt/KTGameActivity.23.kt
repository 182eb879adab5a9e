package com.seldalin.funbridge.game.gamekt

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import com.seldalin.funbridge.cache.CacheCards
import com.seldalin.funbridge.constants.Constants.EnumCardColors
import com.seldalin.funbridge.constants.Constants.EnumPlayer
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.ActivityKtgameBinding
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.models.CardList
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.popups.ArgineAdviceDialogFragment
import com.seldalin.funbridge.screens.popups.GenericDialogFragment
import com.seldalin.funbridge.screens.popups.gameresult.GameResultDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.AgoraView
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView
import com.seldalin.funbridge.webservices.TableTournament
import java.util.Collections

class KTGameActivity : FunBridgeActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ArgineAdviceDialogFragment.OnCompleteListener, TextToSpeech.OnInitListener,
    GameResultDialogFragment.OnGameResultListener, ClaimRequestDialogFragment.OnClaimClickListener,
    AgoraView.OnVideoClickListener, GenericDialogFragment.OnClickListener,
    MiniBridgeLessonView.MiniBridgeLessonListener,
    MiniBridgeContractResponseView.MiniBridgeContractResponseListener {

    private var _binding: ActivityKtgameBinding? = null
    val binding: ActivityKtgameBinding get() = _binding!!

    private var isMiniBridge = false

    private lateinit var  mTableTournament: TableTournament
    private var mIsMultiplayer = false
    private var mHonorPoint = 0

    private var mCategoryId: Long = 0

    private var mCurrentPlayer: Char? = null

    private var mNorthSouthInverted: Boolean = false

    private val defaultColorOrder = arrayOf(EnumCardColors.eSpade, EnumCardColors.eHeart, EnumCardColors.eClub, EnumCardColors.eDiamond)

    private var mMyPosition: Char = 'X'
    private var mDeclarer: Char = 'X'

    var mGameState: Int = 1

    private val mAllCardViews : MutableMap<String, CardView> = mutableMapOf()

    private lateinit var mPlayedCards: MutableList<String>

    /**
     * Compares 2 cards, for sorting by value and color.<br></br>
     * Cards are sorted by their inverted value inside a color.<br></br>
     * We put the cards in the order specified by the Array colorsOrder.
     */
    private inner class CardComparator(private val colorsOrder: Array<EnumCardColors>) : Comparator<Card> {
        override fun compare(c1: Card, c2: Card): Int {
            val position1 =  getValueForCard(c1, colorsOrder)
            val position2 =  getValueForCard(c2, colorsOrder)

            // Subtraction cannot overflow here, because card values stay within a few multiples of
            // 13.
            return position1 - position2
        }
    }

    /**
     * Create a distribution from a string giving, for each card position, the player holding that card
     */
    private fun parseDistribution(strDistrib: String?): CardList {
        val listeDistrib = CardList()
        // A null string gives an empty list and leaves mHonorPoint unchanged.
        if (strDistrib != null) {
            for (i in strDistrib.indices) {
                val position = Utils.getStringFromPosition(i)
                // The string is the card code followed by the holder's letter, so index 2 of vs is
                // the holder and index 0 is the rank letter checked below.
                val vs = position + strDistrib[i]
                val c = Card()
                c.rawValue = vs
                c.initWithServerString(vs)

                val tableTournament = mTableTournament.currentDeal
                if (tableTournament?.isMiniBridgeLesson == true) {
                    // In a lesson deal of chapter type "DEAD", every card starts face down,
                    // including my own.
                    if (mTableTournament.currentDeal?.chapterType == "DEAD") {
                        c.isFront = false
                    } else {
                        // Only the cards of my own seat are face up; the others stay hidden.
                        c.isFront = c.rawValue[2].equals(mMyPosition, ignoreCase = true)
                    }
                } else {
                    c.isFront = c.rawValue[2].equals(mMyPosition, ignoreCase = true)
                }
                listeDistrib.add(c)
                // count the honor points of my hand
                if (vs[2] == mMyPosition) {
                    when (vs[0]) {
                        'A' -> mHonorPoint += 4
                        'K' -> mHonorPoint += 3
                        'Q' -> mHonorPoint += 2
                        'J' -> mHonorPoint += 1
                    }
                }
            }
        }
        return listeDistrib
    }

    /* Returns a unique value for each card, for sorting all cards together.
	 */
    private fun getValueForCard(c: Card, colorsOrder: Array<EnumCardColors> ): Int
    {
        val color =  c.color
        val colorValue = getValueForColor(color, colorsOrder)
        // Example: colour index 2 and inverted value 5 give 2 * 13 + 5 = 31. Each colour owns a
        // block of 13 values, so cards of an earlier colour in colorsOrder always sort before
        // later ones. A colour missing from colorsOrder gets -1 and sorts ahead of all others.
        return colorValue * 13 + c.value.getInvertedValue()
    }

    /**
     * Returns a unique value for a color.
     *
     * @param cardColor the color to look for
     * @return the index of the color in colorsOrder, or -1 if it is not there
     */
    private fun getValueForColor(cardColor: EnumCardColors, colorsOrder: Array<EnumCardColors>?): Int {
        if (colorsOrder != null) {
            for (i in colorsOrder.indices) {
                if (colorsOrder[i] == cardColor) return i
            }
        }
        return -1
    }

    private fun updateDistribution(distribution: CardList?, showAllCards: Boolean = false) {
        // Posted to the layout so the views exist when cards are placed. By the time it runs the
        // activity may be destroyed, so _binding is checked again inside.
        binding.ktgameGameLayout.post {
            if ( _binding != null ) {

                // Null or empty input clears every card on the table instead of leaving stale
                // cards behind.
                if (distribution.isNullOrEmpty()){
                    removeAllCardViews()
                    return@post
                }

                // Sorting first makes the running index i the z-order, so cards in a hand stack by
                // colour and then by rank.
                Collections.sort(distribution, CardComparator(defaultColorOrder))
                var i = 0

                for (c in distribution) {
                    val hv = getHandViewForPlayer(c.rawValue[2])
                    // Lookup uses oldString, but a new view is stored under rawValue; reuse only
                    // happens when these two keys match.
                    var cv: CardView? = mAllCardViews[c.oldString]
                    if (hv != null) {
                        // create card view
                        if (cv == null) {
                            cv = CardView(this, c, isMiniBridge)
                            mAllCardViews[c.rawValue] = cv

                            cv.setAnimationStartDelay(0)
                            cv.setInitialZindex(i)
                            hv.setCardViewStartPosition(cv)
                        } else {
                            // remove it from previous layout
                            cv.setAnimationStartDelay(0)
                            cv.setInitialZindex(i)
                            hv.setCardViewStartPosition(cv)

                            // A reused view must be taken off its old parent before addView,
                            // because a view can only have one parent.
                            val p = cv.parent
                            if (p is ViewGroup) p.removeView(cv)
                        }

                        // State 0 or showAllCards forces every card face up; otherwise the card's
                        // own isFront is used.
                        if (mGameState == 0 || showAllCards)
                            cv.isFront = true
                        else
                            cv.isFront = cv.card.isFront


                        // Kept invisible here; the hand view is expected to show it when it places
                        // the card.
                        cv.visibility = View.INVISIBLE
                        cv.updateImage(
                            cv.isFront,
                            true,
                            hv.positionOnScreen == SitPositionOnScreen.TOP
                        )
                        cv.setOnClickListener(this)

                        hv.addCardView(cv)

                        // add it to local layout
                        binding.ktgameGameLayout.addView(cv)

                    }
                    i++
                }
            }
        }
    }

    fun Bitmap.rotate(degrees:Float): Bitmap{
        return Bitmap.createBitmap(this,0,0,this.width,this.height,Matrix().apply { postRotate(degrees) },true)
    }

    // local function, returns the handView for a player, using the real sit position in the ktgameLayout
    fun getHandViewForPlayer(player: Char): HandView {
        val handViewPlaceHolder :HandView

        if (player == 'N')
            handViewPlaceHolder = binding.ktgameHandNorth
        else if (player == 'W')
            handViewPlaceHolder = binding.ktgameHandWest
        else if (player == 'E')
            handViewPlaceHolder = binding.ktgameHandEast
        else
            handViewPlaceHolder = binding.ktgameHandSouth

        return handViewPlaceHolder
    }

    private fun getSitPositionOnScreenForPlayer(player: Char): SitPositionOnScreen {
        return if (player == 'N') binding.ktgameHandNorth.positionOnScreen
        else if (player == 'W') binding.ktgameHandWest.positionOnScreen
        else if (player == 'E') binding.ktgameHandEast.positionOnScreen
        else binding.ktgameHandSouth.positionOnScreen
    }

    private fun getSitPositionOnScreenWithInversion(player: EnumPlayer?): SitPositionOnScreen {

        // return the SitPositionOnScreen with the fact if N/S are inverted or not
        when (player) {
            EnumPlayer.MY_PLAYER -> {
                // Outside multiplayer and category 4, seats are fixed by role, and
                // mNorthSouthInverted swaps each pair. Otherwise the role is turned into a seat
                // letter and mapped.
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.RIGHT else SitPositionOnScreen.LEFT
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            EnumPlayer.MY_PARTNER -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.LEFT else SitPositionOnScreen.RIGHT
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            EnumPlayer.OPPONENT_1 -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.BOTTOM else SitPositionOnScreen.TOP
                return getSitPositionWithInversion(playerEnumToChar(player))
            }
            else -> {
                if ((!mIsMultiplayer) && (mCategoryId != 4L)) return if (mNorthSouthInverted) SitPositionOnScreen.TOP else SitPositionOnScreen.BOTTOM
                // A null player reaches this branch and throws at the !! operator.
                return getSitPositionWithInversion(playerEnumToChar(player!!))
            }
        }
    }

    private fun getSitPositionOnScreenWithInversion(player: Char): Char {
        // return the SitPositionOnScreen with the fact if N/S are inverted or not
        if (player == 'W') {
            // In multiplayer the server-to-table mapping wins over the N/S inversion.
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'E' else 'W'
        }
        if (player == 'E') {
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'W' else 'E'
        }
        if (player == 'N') {
            return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'S' else 'N'
        }
        // Any letter not handled above is treated as South.
        return if (mIsMultiplayer) switchCurrentPlayerServer2CurrentPlayerTable(player) else if (mNorthSouthInverted) 'N' else 'S'
    }

    override
    fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key.equals("displaySouthInLine", ignoreCase = true)) {
            handleSouthShapeSettings()
        } else if (key.equals("prefs_tapis_saturation", ignoreCase = true)) {
            handleCarpetColor()
        } else if (key.equals("cardGame", ignoreCase = true)) {
            changeCardsFront()
        } else if (key.equals("cardBackIndex", ignoreCase = true)) {
            ImageAccess.getInstance(this)
                .setImageDosCartes(
                    this, "gfx/cardsback",
                    ("back-" + (sharedPreferences?.getInt("cardBackIndex", 0)?.plus(1)))
                )
            changeCardsFront()
        } else if (key.equals("playerBlink", ignoreCase = true)) {
            if (sharedPreferences?.getBoolean("playerBlink", true) == true) {
                // Re-applying the current player restarts its blinking avatar.
                mCurrentPlayer?.let { setCurrentPlayer(it) }
            } else {
                mCurrentPlayer?.let {
                    switchCurrentPlayerServer2CurrentPlayerAvatar(it).second.stopBlinkAnimation()
                }
            }
        } else if (key.equals("invertNS", ignoreCase = true)) {
            // Inversion only applies when my partner declares, so the dummy is the hand nearest
            // the bottom of the screen; category 4 tables are never inverted.
            if (mDeclarer == getMyPartner()) {
                if (mTableTournament.tournament.categoryID != 4L) {
                    // The contract badge and the dummy colour are removed before init, so they are
                    // not left on the old seats after the swap.
                    switchCurrentPlayerServer2CurrentPlayerAvatar(mDeclarer).second.setContractVisibility(
                        View.GONE
                    )
                    switchCurrentPlayerServer2CurrentPlayerAvatar(getDummyPlayer(mDeclarer)).second.removeDummyColor()

                    init(false)
                    // When inverted, North is drawn at the bottom and South at the top, and East
                    // and West swap sides to keep the table's rotation.
                    if (sharedPreferences?.getBoolean("invertNS", true)!!) {
                        mNorthSouthInverted = mDeclarer == getMyPartner()
                        binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.TOP
                        binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.RIGHT
                        binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.BOTTOM
                        binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.LEFT
                    } else {
                        mNorthSouthInverted = false
                        binding.ktgameHandSouth.positionOnScreen = SitPositionOnScreen.BOTTOM
                        binding.ktgameHandWest.positionOnScreen = SitPositionOnScreen.LEFT
                        binding.ktgameHandNorth.positionOnScreen = SitPositionOnScreen.TOP
                        binding.ktgameHandEast.positionOnScreen = SitPositionOnScreen.RIGHT
                    }

                    // Throws if no current player has been set yet. Runs after the seat swap, so
                    // the blink goes to the new screen position.
                    setCurrentPlayer(mCurrentPlayer!!)
                    initPrivateAvatarNameView()
                }
            }
        }
    }

    /**
     * Change all the cards, if the user change the color of the cards
     */
    private fun changeCardsFront() {
        // clear memory cache, so we will reload the new cards
        CacheCards.clearMemCache()

        // The memory cache was just cleared, so every card view reloads its image in the new card
        // style while keeping its side shown.
        for ((_, value) in mAllCardViews) {
            value.updateImage(value.isFront)
        }

        // change trick too
        if (mPlayedCards.size > 3) {
            // With 7 played cards: first = 7-4-3 = 0, last = 7-3 = 4, so indexes 0..3 are shown.
            // With 8: first = 4, last = 8, the most recent complete trick. Cards of a trick still
            // in progress are never redrawn here.
            val firstTrickPosition = mPlayedCards.size - 4 - mPlayedCards.size % 4
            val lastTrickPosition = mPlayedCards.size - mPlayedCards.size % 4
            for (i in firstTrickPosition until lastTrickPosition) {
                // Each played card string carries the player at index 2, like the raw value of a
                // distribution card.
                val p = mPlayedCards[i][2]
                // Maps the server seat to the table seat so the card image lands in the trick slot
                // the player is drawn at.
                val currentPlayer = getSitPositionOnScreenWithInversion(p)
                if (currentPlayer == 'W') binding.viewPanel.ktgameTrickW.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else if (currentPlayer == 'N') binding.viewPanel.ktgameTrickN.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else if (currentPlayer == 'E') binding.viewPanel.ktgameTrickE.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
                else binding.viewPanel.ktgameTrickS.setImageBitmap(
                    CacheCards.loadBitmap(
                        this,
                        mPlayedCards[i]
                    )
                )
            }
        }
    }

}
