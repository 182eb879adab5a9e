/*
 * Lays out one player's cards inside this RelativeLayout by animating each CardView's scale,
 * rotation, position and alpha, according to the seat in positionOnScreen and the layout chosen by
 * currentHandState. cardViewList is the state every method shares. Callers fill it through
 * addCardView, then shapeCards or a direct shape method reads the first card's measured size,
 * derives a scale from this view's measured size, and starts one ViewPropertyAnimator per card. In
 * landscape, or with a fold open, mRightPanelWidth is taken off the usable width so the cards stay
 * left of that panel. The mini-bridge methods are suspend functions that call awaitEnd on each
 * card's animator before moving to the next card; the query methods count unplayed cards or find a
 * single remaining card.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import com.seldalin.funbridge.R
import com.seldalin.funbridge.awaitEnd
import com.seldalin.funbridge.constants.Constants.EnumCardColors
import com.seldalin.funbridge.constants.HandEnumState
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class HandView : RelativeLayout {
    /**
     * Every layout and query walks this list in its own order, so reordering it (see
     * sortCardByValue) changes where cards land. Several methods read index 0 for the card size
     * and must only be called when the list is not empty.
     */
    var cardViewList: MutableList<CardView> = ArrayList()
    /**
     * Selects the branch in each layout. In setCardViewStartPosition, shapeCardsInList and
     * shapeCardsInTightList, a value other than the four seats reaches an empty else branch and no
     * card is moved.
     */
    var positionOnScreen: SitPositionOnScreen = SitPositionOnScreen.UNDEFINED
    /**
     * Read only by shapeCards to pick a layout; a state other than EVENTAIL, LISTE, COLONNE or
     * LISTE_TIGHT lays out nothing there.
     */
    var currentHandState: HandEnumState = HandEnumState.BIDS
    /**
     * Changes the column scale, the fan factor, the tight-list scale at TOP/BOTTOM and the number
     * of cards per row in shapeCardsColor.
     */
    var isTablet: Boolean = false
    var isReview: Boolean = false
    /**
     * Width in pixels, subtracted only when isLandscapeOrFoldIsOpen() is true, either through
     * getPanelOffset or directly. It is 0 until set, so nothing shifts before then.
     */
    var mRightPanelWidth: Float = 0.0f

    /**
     * Cached by defineCardsSize from the first card's measured size. Both stay 0 until shapeCards
     * runs with a non-empty list; columnScale falls back to its landscape factor alone while
     * mCardWidth is 0.
     */
    private var mCardHeight: Float = 0.0f
    private var mCardWidth: Float = 0.0f
    /**
     * Used only in columnWidth, where its reciprocal is added to the card count in the divisor.
     */
    private val mCardRatio: Float = 0.6424242f
    var gameState: Int = 1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only appends to cardViewList; the card is not added here as a child view, so the caller must
     * attach it to the hierarchy separately.
     */
    fun addCardView(card: CardView) {
        cardViewList.add(card)
    }

    fun removeCardView(card: CardView) {
        // Removes the card from the list only; the view itself stays wherever it is in the
        // hierarchy.
        cardViewList.remove(card)
    }

    fun removeAllCardViews() {
        // Empties the list only; the card views are not detached from their parent.
        cardViewList.clear()
    }

    /**
     * Puts cv beyond the edge of this view on the seat's side, so a following shape call animates
     * it in from there. Example: width 1000 and a 200 panel in landscape give 800, so a TOP card
     * starts at x 400 and one full view height above the top.
     */
    fun setCardViewStartPosition(cv: CardView) {
        var screenWidth = getMeasuredWidth().toFloat()
        if (isLandscapeOrFoldIsOpen())
            screenWidth -= mRightPanelWidth
        when (positionOnScreen) {
            SitPositionOnScreen.TOP -> {
                cv.x = screenWidth / 2.0f
                cv.y = -this.measuredHeight.toFloat()
            }
            SitPositionOnScreen.BOTTOM -> {
                cv.x = screenWidth / 2.0f
                cv.y = this.measuredHeight * 1.5f
            }
            SitPositionOnScreen.RIGHT -> {
                cv.x = screenWidth * 1.5f
                cv.y = this.measuredHeight / 2.0f
            }
            SitPositionOnScreen.LEFT -> {
                // LEFT starts half a usable width to the left of x 0; RIGHT starts one and a half
                // widths to the right.
                cv.x = -screenWidth / 2.0f
                cv.y = this.measuredHeight / 2.0f
            }
            else -> {}
        }
    }

    /**
     * Stacks every card far to the right (three usable widths) at the same x, each one a dp20 step
     * lower than the previous one, starting from this view's y within its nearest RelativeLayout
     * ancestor.
     */
    fun setCardViewAllSpadeStartPositionForMiniBridge() {
        var screenWidth = getMeasuredWidth().toFloat()
        if (isLandscapeOrFoldIsOpen())
            screenWidth -= mRightPanelWidth
        val viewCenterY = getYInMainLayout()
        val scaleColumn = this.columnScale()
        // Needs a non-empty list, because the size of card 0 stands for all cards.
        val cardHeight= cardViewList[0].measuredHeight
        var dpSpading = resources.getDimension(R.dimen.dp20)
        // Views scale about their centre, so a card scaled by s has its visible top (1 - s) * h /
        // 2 below y. Subtracting this makes the visible top land on viewCenterY. Example: h 300
        // and s 0.6 give 60.
        val correctionYTop = ((1f - scaleColumn) * cardHeight.toFloat()) / 2f
        val centralY = viewCenterY - correctionYTop
        for ((i, cardView) in cardViewList.withIndex()) {
            cardView.x = screenWidth * 3f
            cardView.y = centralY + (i.toFloat() * dpSpading)
        }
    }

    /**
     * Sets the start positions for rows of three: the cards sit one and a half widths to the
     * right, while their y already matches the rows that shapeCardsColorForMiniBridge later
     * animates to. Card i goes to row i / 3, so only the horizontal move remains.
     */
    fun setCardViewHonorSpadeStartPositionForMiniBridge() {
        var screenWidth = getMeasuredWidth().toFloat()
        if (isLandscapeOrFoldIsOpen())
            screenWidth -= mRightPanelWidth
        val hSpace = resources.getDimension(R.dimen.dp12)
        val cardWidth = cardViewList[0].measuredWidth
        val cardHeight = cardViewList[0].measuredHeight
        val viewCenterY = getYInMainLayout()
        var hNum = 3f
        // Three cards plus two hSpace gaps fill the usable width. Example: width 720 and an hSpace
        // of 36 px leave 216 per card; a 180 px card then scales by 1.2.
        var scale = (screenWidth - 2f * hSpace) / hNum / cardWidth.toFloat()
        val scaledCardHeight = cardHeight.toFloat() * scale
        // With scale above 1 the visible top moves up by (scaled - h) / 2, so adding that value
        // puts the visible top back at viewCenterY.
        val correctionVerticalTop = ((scaledCardHeight - cardHeight.toFloat()) / 2f)
        for ((i, cardView) in cardViewList.withIndex()) {
            // second row of cards is pushed down by one extra spacing
            val correctY = if (i >= 3) hSpace else 0.0f
            cardView.x = screenWidth * 1.5f
            cardView.y = (i / 3).toFloat() * scaledCardHeight + viewCenterY + correctionVerticalTop + correctY
        }
    }

    /**
     * Parks every card eight usable widths to the right, level with this view's own y in its
     * parent; no spacing is applied between them.
     */
    fun setCardViewThreeHonorHeartStartPositionForMiniBridge() {
        var screenWidth = getMeasuredWidth().toFloat()
        if (isLandscapeOrFoldIsOpen())
            screenWidth -= mRightPanelWidth
        for (cardView in cardViewList) {
            cardView.x = screenWidth * 8f
            cardView.y = this.y
        }
    }

    /**
     * Height of the dp20 stair-step stack: one scaled card plus one step for each further card.
     * Example: 13 cards, 40 px steps and a 300 px card at scale 0.5 give 12 * 40 + 150 = 630.
     */
    fun getHandViewAllSpadeMiniBridgeHeight(): Float {
        val distHandsCardsAllSpade = resources.getDimension(R.dimen.dp20)
        val scaleColumn = this.columnScale()
        val cardHeight = cardViewList[0].measuredHeight.toFloat() * scaleColumn
        return distHandsCardsAllSpade * (cardViewList.size - 1) + cardHeight
    }

    /**
     * Same sum as the height above, but along the width, with the scaled card width in place of
     * the height.
     */
    fun getHandViewAllSpadeMiniBridgeWidth(): Float {
        val distHandsCardsAllSpade = resources.getDimension(R.dimen.dp20)
        val scaleColumn = this.columnScale()
        val cardWidth = cardViewList[0].measuredWidth.toFloat() * scaleColumn
        return distHandsCardsAllSpade * (cardViewList.size - 1) + cardWidth
    }

    /**
     * Uses dp35 steps. withoutFirst drops one more gap, so 4 cards count 2 steps instead of 3,
     * matching a row laid out without card 0.
     */
    fun getHandViewThreeHonorHeartMiniBridgeWidth(withoutFirst: Boolean = false): Float {
        val distHandsCardsThreeHonorHeart = resources.getDimension(R.dimen.dp35)
        val scaleColumn = this.columnScale()
        val cardWidth = cardViewList[0].measuredWidth.toFloat() * scaleColumn
        val cardsCount = if (withoutFirst) cardViewList.size - 2 else cardViewList.size - 1
        return distHandsCardsThreeHonorHeart * cardsCount + cardWidth
    }

    /**
     * The scaled height of card 0, truncated toward zero by toInt.
     */
    fun getHandViewThreeHonorHeartMiniBridgeHeight(): Int {
        val scaleColumn = this.columnScale()
        val cardHeight = cardViewList[0].measuredHeight.toFloat() * scaleColumn
        return cardHeight.toInt()
    }

    /**
     * Refreshes the cached card size before dispatching, since every layout reads
     * mCardWidth/mCardHeight through columnScale. declarer and bidYBottom only matter for
     * LISTE_TIGHT, which gets showAllCards false and isMiniBridgeLesson as showCards.
     */
    fun shapeCards(declarer: Char = 'X', bidYBottom: Float, isMiniBridgeLesson: Boolean = false) {
        defineCardsSize()
        when (currentHandState) {
            HandEnumState.EVENTAIL -> shapeCardsInEventail()
            HandEnumState.LISTE -> shapeCardsInList()
            HandEnumState.COLONNE -> shapeCardsInColumns()
            HandEnumState.LISTE_TIGHT -> shapeCardsInTightList(declarer, bidYBottom, false, isMiniBridgeLesson)
            else -> {}
        }
    }

    /**
     * On an empty list the previous cached size is kept rather than reset.
     */
    private fun defineCardsSize() {
        if (cardViewList.size > 0) {
            val firstCardView = cardViewList[0]
            mCardWidth = firstCardView.measuredWidth.toFloat()
            mCardHeight = firstCardView.measuredHeight.toFloat()
        }
    }

    //region shapeCardsInColumns
    private fun shapeCardsInColumns() {
        // Boolean resource that decides whether portrait tablets keep the full column scale or
        // take 0.9 of it.
        val isBigTablette = resources.getBoolean(R.bool.isBigTablette)
        // Tablets in landscape and big portrait tablets use the plain scale, smaller portrait
        // tablets 0.9x, and phones 1.1x when seated TOP or BOTTOM.
        val columnScale = if (isTablet) {
            if (isLandscapeOrFoldIsOpen()) {
                this.columnScale()
            } else {
                if (isBigTablette) {
                    this.columnScale()
                } else {
                    this.columnScale() * 0.9f
                }
            }
        } else {
            if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM)
                this.columnScale() * 1.1f
            else 
                this.columnScale()
        }
        val scaledCardWidth = mCardWidth * columnScale
        val scaledCardHeight = mCardHeight * columnScale
        // These four lists are only checked for emptiness, to count in nb how many suits still
        // hold unplayed cards; nb centres the columns.
        val listClub = cardViewList.filter { cv -> cv.card.color == EnumCardColors.eClub && !cv.card.isPlayed }
        val listDiamond = cardViewList.filter { cv -> cv.card.color == EnumCardColors.eDiamond && !cv.card.isPlayed }
        val listHeart = cardViewList.filter { cv -> cv.card.color == EnumCardColors.eHeart && !cv.card.isPlayed }
        val listSpade = cardViewList.filter { cv -> cv.card.color == EnumCardColors.eSpade && !cv.card.isPlayed }
        // Each card in a column is offset from the previous one by 19% of the scaled height. For
        // RIGHT and BOTTOM the sign is flipped so the column grows away from the screen edge the
        // hand sits on.
        var distBetweenCards = scaledCardHeight * 0.19f
        val panelOffset = getPanelOffset()

        var nb = 0
        if (listClub.isNotEmpty())
            nb++
        if (listDiamond.isNotEmpty())
            nb++
        if (listHeart.isNotEmpty())
            nb++
        if (listSpade.isNotEmpty())
            nb++
        var initialPositionTop = 0.0f
        var startPositionLeft = 0.0f
        var angleGrad = 0.0f
        // Y move factor per card in a color
        var cY = 0.0f
        // X move factor per card in a color
        var cX = 0.0f
        // Fixed x shift for the rotated LEFT/RIGHT cards, which turn about their centre so their
        // visible edge moves by half the height/width difference.
        var offSetX = 0.0f
        // Distance between suit groups: along x for TOP/BOTTOM, along y (offSetYCount) for the
        // rotated side seats.
        var offSetXCount = 0.0f
        var offSetYCount = 0.0f
        // TOP/BOTTOM put suit columns side by side with cards stepping down or up (cY 1).
        // LEFT/RIGHT rotate cards 90 degrees, stack the suits vertically and step cards along x
        // (cX 1).
        when (positionOnScreen) {
            SitPositionOnScreen.TOP -> {
                // Centres nb columns, then subtracts half the scaling loss because x is the
                // unscaled left edge. Example: width 1080, nb 4, card 200 at scale 0.8: (1080 -
                // 640) / 2 = 220, minus 20 gives 200, so the visible left edge lands at 220. Half
                // the panel offset keeps the hand centred in the space left of the panel.
                startPositionLeft = (getMeasuredWidth() - nb * scaledCardWidth) / 2.0f - (mCardWidth - scaledCardWidth) / 2.0f - panelOffset / 2
                initialPositionTop = -((mCardHeight - scaledCardHeight) / 2.0f)
                offSetXCount = scaledCardWidth
                cY = 1.0f
            }
            SitPositionOnScreen.RIGHT -> {
                startPositionLeft = getMeasuredWidth() - mCardHeight - panelOffset
                // For a rotated card the visible extent along y is its width, so suits are centred
                // on nb scaled widths, then corrected for rotation and scaling about the centre.
                initialPositionTop = (measuredHeight - nb * scaledCardWidth) / 2.0f - (mCardHeight - mCardWidth) / 2.0f - (mCardWidth - scaledCardWidth) / 2.0f
                offSetX = (mCardHeight - mCardWidth) / 2.0f + (mCardHeight - scaledCardHeight) / 2.0f
                offSetYCount = scaledCardWidth
                distBetweenCards = -distBetweenCards
                angleGrad = -90.0f
                cX = 1.0f
            }
            SitPositionOnScreen.BOTTOM -> {
                startPositionLeft = (getMeasuredWidth() - nb * scaledCardWidth) / 2.0f - (mCardWidth - scaledCardWidth) / 2.0f - panelOffset / 2
                initialPositionTop = measuredHeight - scaledCardHeight - (mCardHeight - scaledCardHeight) / 2.0f
                offSetXCount = scaledCardWidth
                distBetweenCards = -distBetweenCards
                cY = 1.0f
            }
            SitPositionOnScreen.LEFT -> {
                initialPositionTop = (measuredHeight - nb * scaledCardWidth) / 2.0f - (mCardHeight - mCardWidth) / 2.0f - (mCardWidth - scaledCardWidth) / 2.0f
                offSetX = (mCardHeight - mCardWidth) / 2.0f - (mCardHeight - scaledCardHeight) / 2.0f
                offSetYCount = scaledCardWidth
                angleGrad = 90.0f
                cX = 1.0f
            }
            else -> {}
        }
        // Starting from sansAtout makes the first card, of any suit other than sansAtout, open
        // group 0. A colour change resets rowNum and advances colorNum, so the cards of one suit
        // must be adjacent in the list or they split into extra groups.
        var currentColor = EnumCardColors.sansAtout
        var colorNum = -1
        var rowNum = 0
        cardViewList
            .filter { cv ->
                !cv.card.isPlayed }
            .forEach { cardView ->
                rowNum++
                if (cardView.card.color != currentColor) {
                    currentColor = cardView.card.color
                    rowNum = 0
                    colorNum++
                }

                cardView.visibility = View.VISIBLE
                // Position traced for TOP: the third card of the second suit has rowNum 2 and
                // colorNum 1, so x = start + scaledCardWidth and y = top + 2 * distBetweenCards.
                cardView.animate().scaleX(columnScale)
                    .scaleY(columnScale)
                    .rotation(angleGrad)
                    .x(cX * rowNum * distBetweenCards + offSetX + startPositionLeft + offSetXCount * colorNum)
                    .y(rowNum * cY * distBetweenCards + initialPositionTop + colorNum * offSetYCount)
                    .alpha(1.0f)
                    .setStartDelay(0)
            }
    }

    /**
     * Needs mCardWidth set by an earlier defineCardsSize; it turns the slot width into a scale
     * factor.
     */
    private fun byColorScale(): Float {
        return byColorWidth() / mCardWidth
    }

    /**
     * Splits the width left of the panel into nbXMax slots separated by 10 px margins. Example: a
     * 1080 px phone in portrait has 4 slots, so (1080 - 30) / 4 = 262.5.
     */
    private fun byColorWidth(): Float {
        val nbXMax: Int
        val margin = 10.0f
        val panelOffset = getPanelOffset()
        if (isTablet) {
            nbXMax = if (isLandscapeOrFoldIsOpen()) 6 else 5
        } else {
            nbXMax = 4
        }
        return (getMeasuredWidth() - panelOffset - ((nbXMax - 1) * margin)) / nbXMax
    }

    /**
     * Landscape or an open fold shrinks the scale to 0.7x. Before the card width is known, the
     * factor alone is returned as the scale.
     */
    private fun columnScale(): Float {
        val factorLandscape = if (isLandscapeOrFoldIsOpen()) 0.7f else 1.0f
        return if (mCardWidth > 0) factorLandscape * (columnWidth() / mCardWidth) else factorLandscape
    }

    private fun columnWidth(): Float {
        val nbYMax = 4
        val nbXMax = 4
        val margin = 10.0f
        val marginFromBorder = 5.0f
        // Starts from the smaller side of this view, removes three 10 px margins and two 5 px
        // borders, and divides by nbYMax plus the reciprocal of mCardRatio.
        return (min(measuredHeight, measuredWidth) - (nbXMax - 1) * margin - marginFromBorder * 2.0f) / (nbYMax + 1 / mCardRatio)
    }
    //endregion shapeCardsInColumns

    //region shapeCardsInEventail
    private fun shapeCardsInEventail() {

        // The fan enlarges the column scale: 1.65x for landscape tablets, 1.5x for portrait
        // tablets and 1.8x for phones.
        var factorTablet = if (isTablet) if (isLandscapeOrFoldIsOpen()) 1.65f else 1.5f else 1.8f
        var scaleColumn = this.columnScale() * factorTablet

        // The fan pivot sits horizontally centred for the scaled card, and 35% of a scaled card
        // height above the bottom of this view.
        val initialPositionLeft = (getMeasuredWidth() - mCardWidth * scaleColumn) / 2.0f
        val initialPositionTop = PointF(
            initialPositionLeft,
            (measuredHeight - (mCardHeight * scaleColumn) * 0.35).toFloat()
        )
        // Same PointF object as the pivot; it is never modified, so every card measures from the
        // same point.
        val posCount = initialPositionTop
        val panelOffset = getPanelOffset()
        // Shadows the field so the fan counts and indexes only the unplayed cards.
        val cardViewList = cardViewList.filter { cv -> !cv.card.isPlayed }
        // Base step is 9.5 degrees for 10 or more cards and 8.5 otherwise. The chain below keeps
        // it for 10 to 13 cards, uses 1.5x (12.75) for 6 to 9, and doubles it otherwise: 17 for 5
        // cards, 19 for 14.
        val distInit = if (cardViewList.count() >= 10) 9.5f else 8.5f
        cardViewList.forEachIndexed { i, cardView ->
            var angleDeg = distInit
            if (10 <= cardViewList.count() && cardViewList.count() < 14)
                angleDeg = distInit
            else if (6 <= cardViewList.count() && cardViewList.count() < 10)
                angleDeg = distInit * 3.0f / 2.0f
            else
                angleDeg = distInit * 2.0f
            // Centres the fan on 0 degrees. Example: 5 cards with a 17 degree step give -34, -17,
            // 0, 17, 34.
            val angleDegCentered = angleDeg * i - (cardViewList.count() - 1) * angleDeg / 2.0f
            val dist = (mCardWidth * scaleColumn).toDouble() * 0.75
            // Adding 90 makes 0 degrees point straight up. Each card is moved 0.75 scaled widths
            // from the pivot along its angle, and y subtracts because screen y grows downward.
            // Example: the middle card gets distX 0 and moves straight up by dist.
            val angleRad = Math.toRadians((-angleDegCentered + 90).toDouble())
            val distX = dist * cos(angleRad)
            val distY = dist * sin(angleRad)
            val calcPointX = (posCount.x + distX).toFloat()
            val calcPointY = (posCount.y - distY).toFloat()

            // Scaling happens about the centre, so x/y are shifted by half the size change to keep
            // the scaled card's top-left at the computed point.
            val correctionX = (mCardWidth * scaleColumn - mCardWidth) / 2.0f
            val correctionY = (mCardHeight * scaleColumn - mCardHeight) / 2.0f
            cardView.visibility = View.VISIBLE
            cardView.animate()
                .rotation(angleDegCentered)
                .x(calcPointX + correctionX - panelOffset / 2)
                .y(calcPointY + correctionY)
                .alpha(1.0f)
                .setStartDelay(0)
                .scaleX(scaleColumn)
                .scaleY(scaleColumn)
                .setDuration(300)
        }
    }
    //endregion shapeCardsInEventail

    //region shapeCardsInList
    fun shapeCardsInList(honorPointsLineY: Float = 0f, honorPointsLineHeight: Int = 0) {
        val columnScale = this.columnScale()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val screenWidth = if (isLandscapeOrFoldIsOpen()) getMeasuredWidth() - mRightPanelWidth else getMeasuredWidth().toFloat()
        val screenHeight = this.measuredHeight
        // Side seats rotate cards a quarter turn, RIGHT clockwise and LEFT counter-clockwise.
        val angleGrad = when (positionOnScreen) {
            SitPositionOnScreen.RIGHT -> 90.0f
            SitPositionOnScreen.LEFT -> -90.0f
            else -> 0.0f
        }

        // Placed after the setup values but before the first read of index 0, so an empty list
        // returns without moving anything.
        if (this.cardViewList.isEmpty()) return
        val cardWidth= cardViewList[0].measuredWidth
        val cardHeight= cardViewList[0].measuredHeight
        val scaledCardWidth = (cardWidth * columnScale).toInt()
        val scaledCardHeight = (cardHeight * columnScale).toInt()
        val distLittleMarginBetweenCards = 10
        val correctionFromBottom = resources.getDimensionPixelOffset(R.dimen.dp5)
        var correctionBidsHeight = 0f
        // If a scaled card below the honour-points line, plus its height and a dp5 margin, would
        // pass the bottom, the cards are pushed down by the overflow, capped at 75% of a card.
        // Example: height 1000, card 300, line at 700, line height 50, margin 10 give 300 - 240 =
        // 60.
        if (honorPointsLineY != 0f) {
            if (scaledCardHeight + honorPointsLineY + honorPointsLineHeight + correctionFromBottom > screenHeight) {
                correctionBidsHeight = scaledCardHeight - (screenHeight - honorPointsLineY - honorPointsLineHeight - correctionFromBottom)
                val maxCorrection = scaledCardHeight * 0.75f
                if (correctionBidsHeight > maxCorrection) {
                    correctionBidsHeight = maxCorrection
                }
            }
        }

        var startX = 0f
        // -12345 marks cX as not yet computed; the spacing and startX are worked out once, on the
        // first card.
        var cX = -12345f
        for ((i, cardView) in this.cardViewList.withIndex()) {
            if (cX == -12345f) {
                // With one card, cX is half the free space, but dW then contains no cX term, so
                // startX alone centres the card.
                if (cardViewList.size < 2) {
                    cX = if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
                        (screenWidth - scaledCardWidth) / 2
                    } else {
                        ((screenHeight - scaledCardWidth) / 2).toFloat()
                    }
                } else {
                    // Spreads the cards over the whole span, then caps the step at a card width
                    // plus 10 px. Example: width 1000, scaled card 100, 5 cards: 900 / 4 = 225 is
                    // capped to 110, dW = 540 and startX = 230.
                    cX = if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
                        (screenWidth - scaledCardWidth) / (cardViewList.size - 1).toFloat()
                    } else {
                        ((screenHeight - scaledCardWidth) / (cardViewList.size - 1)).toFloat()
                    }
                }
                if (cX - distLittleMarginBetweenCards > scaledCardWidth)
                    cX = (scaledCardWidth + distLittleMarginBetweenCards).toFloat()
                val dW =
                    scaledCardWidth.toFloat() + (cardViewList.size - 1).toFloat() * cX
                startX = if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
                    (screenWidth - dW) / 2.0f
                } else {
                    (screenHeight - dW) / 2.0f
                }
            }

            // Shift that makes the visible top-left of a card scaled about its centre sit at the
            // computed point.
            val correctionX = (1.0f - columnScale) * cardWidth.toFloat() / 2.0f
            val correctionY = (1.0f - columnScale) * cardHeight.toFloat() / 2.0f
            when (positionOnScreen) {
                SitPositionOnScreen.BOTTOM -> {
                    cardView.animate()
                        .rotation(0.0f)
                        .scaleX(columnScale)
                        .scaleY(columnScale)
                        .x(startX + viewCenterX + i.toFloat() * cX - correctionX)
                        .y(screenHeight - cardView.measuredHeight.toFloat() * columnScale - correctionY + correctionBidsHeight)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.RIGHT -> {
                    cardView.animate()
                        .rotation(angleGrad)
                        .scaleX(columnScale)
                        .scaleY(columnScale)
                        .x((getMeasuredWidth() - cardView.measuredHeight).toFloat())
                        .y(startX + viewCenterY - ((scaledCardHeight - scaledCardWidth) / 2.0f) + i.toFloat() * cX - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.LEFT -> {
                    cardView.animate()
                        .scaleX(columnScale)
                        .scaleY(columnScale)
                        .rotation(angleGrad)
                        .x(viewCenterX + (scaledCardHeight - scaledCardWidth) / 2.0f + 0.0f - correctionX)
                        .y(startX + viewCenterY - (scaledCardHeight - scaledCardWidth) / 2.0f + i.toFloat() * cX - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.TOP ->{
                    cardView.animate()
                        .scaleX(columnScale)
                        .scaleY(columnScale)
                        .rotation(angleGrad)
                        .x(startX + viewCenterX + i.toFloat() * cX - correctionX)
                        .y(viewCenterY + 0.0f - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                else -> {}
            }
        }
    }

    /**
     * Same spread-then-cap step as shapeCardsInList, but along the usable width only. With
     * withoutFirst and exactly two cards the float division by zero gives Infinity, which the cap
     * turns into a card width plus 10.
     */
    private fun getCardSpacingMiniBridge(withoutFirst: Boolean = false): Float {
        val columnScale = this.columnScale()
        val cardWidth= cardViewList[0].measuredWidth
        val screenWidth = if (isLandscapeOrFoldIsOpen()) this.measuredWidth - mRightPanelWidth else this.measuredWidth.toFloat()
        val scaledCardWidth = (cardWidth * columnScale).toInt()
        val distLittleMarginBetweenCards = 10
        var cX = if (withoutFirst) (screenWidth - scaledCardWidth) / (cardViewList.size - 2).toFloat() else (screenWidth - scaledCardWidth) / (cardViewList.size - 1).toFloat()
        if (cX - distLittleMarginBetweenCards > scaledCardWidth)
            cX = (scaledCardWidth + distLittleMarginBetweenCards).toFloat()
        return cX
    }

    /**
     * Lays the cards on a diagonal, each one step right and down from the previous one. Card i
     * starts only after awaitEnd has been called on card i - 1's animator.
     */
    suspend fun shapeCardsInStairsForMiniBridge(withHideAnimation: Boolean = false){
        val columnScale = this.columnScale()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val screenWidth = if (isLandscapeOrFoldIsOpen()) getMeasuredWidth() - mRightPanelWidth else getMeasuredWidth().toFloat()

        if (this.cardViewList.isEmpty()) return
        val cardWidth= cardViewList[0].measuredWidth
        val cardHeight= cardViewList[0].measuredHeight
        val scaledCardWidth = (cardWidth * columnScale).toInt()
        val deltaXCardOutside = ((1.0f - columnScale) * cardWidth.toFloat()) / 2f
        val deltaYCardOutside = ((1.0f - columnScale) * cardHeight.toFloat()) / 2f
        val scaledCardHeight = (cardHeight * columnScale).toInt()
        val cardSpacing = resources.getDimension(R.dimen.dp20)
        // The step is the smaller of dp20 and the free height shared among the cards. That share
        // uses integer division before toFloat, so 400 px of free height over 13 cards gives 30.
        val cardsYSpacing = Math.min(((this.measuredHeight - scaledCardHeight) / cardViewList.size).toFloat(), cardSpacing)
        val startX = (screenWidth -  (scaledCardWidth.toFloat() + (cardViewList.size - 1).toFloat() * cardsYSpacing)) / 2.0f
        for ((i, cardView) in this.cardViewList.withIndex()) {
            cardView.visibility = View.VISIBLE
            val animator = cardView.animate()
            animator.scaleX(columnScale)
            animator.scaleY(columnScale)
            animator.rotation(0.0f)
            // Hide mode slides every card to half a usable width left of 0 instead of its stair
            // slot; y is still the stair position.
            if (withHideAnimation)
                animator.x(-screenWidth / 2f)
            else
                animator.x(startX + viewCenterX + i.toFloat() * cardsYSpacing - deltaXCardOutside)
            animator.y(viewCenterY - deltaYCardOutside + i.toFloat() * cardsYSpacing)
            animator.alpha(1.0f)
            animator.setDuration(50)
            animator.setInterpolator(DecelerateInterpolator())
            animator.start()
            animator.awaitEnd()
        }
    }

    /**
     * withoutFirst skips card 0 and lays the others from slot 0, with the gaps computed for one
     * card fewer; moveFirstCardForMiniBridge places card 0 separately.
     */
    suspend fun shapeCardsInListForMiniBridge(withHideAnimation: Boolean = false, withoutFirst: Boolean = false) {
        val columnScale = this.columnScale()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val screenWidth = if (isLandscapeOrFoldIsOpen()) getMeasuredWidth() - mRightPanelWidth else getMeasuredWidth().toFloat()

        if (this.cardViewList.isEmpty()) return
        val cX = getCardSpacingMiniBridge(withoutFirst)
        val cardWidth= cardViewList[0].measuredWidth
        val cardHeight= cardViewList[0].measuredHeight
        val scaledCardWidth = (cardWidth * columnScale).toInt()
        // Number of gaps in the row: cards shown minus one.
        val cardsOnTheTableCount = if (withoutFirst) (cardViewList.size - 2) else (cardViewList.size - 1)
        val startX = (screenWidth -  (scaledCardWidth.toFloat() + cardsOnTheTableCount.toFloat() * cX)) / 2.0f
        val deltaXCardOutside = ((1.0f - columnScale) * cardWidth.toFloat()) / 2f
        val deltaYCardOutside = ((1.0f - columnScale) * cardHeight.toFloat()) / 2f
        val loopNum = if (withoutFirst) (cardViewList.size - 1) else cardViewList.size
        for (i in 0 until loopNum) {
            // x uses i rather than index, so with withoutFirst the second card takes the first
            // slot.
            val index = if (withoutFirst) (i + 1) else i
            val cardView = cardViewList[index]
            cardView.visibility = View.VISIBLE
            val animator = cardView.animate()
            animator.scaleX(columnScale)
            animator.scaleY(columnScale)
            if (withHideAnimation)
                // Hide mode sends cards a full usable width left of 0, keeping them on the row's
                // y.
                animator.x(-screenWidth)
            else
                animator.x(startX + viewCenterX + i.toFloat() * cX - deltaXCardOutside)
            animator.y(viewCenterY - deltaYCardOutside)
            animator.alpha(1.0f)
            animator.setDuration(50)
            animator.setInterpolator(DecelerateInterpolator())
            animator.start()
            animator.awaitEnd()
        }
    }

    /**
     * Animates only card 0, to the first slot of a row laid out for all cards, which is the slot
     * shapeCardsInListForMiniBridge gives index 0 without withoutFirst.
     */
    suspend fun moveFirstCardForMiniBridge(withHideAnimation: Boolean = false) {
        val columnScale = this.columnScale()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val screenWidth = if (isLandscapeOrFoldIsOpen()) getMeasuredWidth() - mRightPanelWidth else getMeasuredWidth().toFloat()

        if (this.cardViewList.isEmpty()) return
        val cX = getCardSpacingMiniBridge()
        val cardWidth= cardViewList[0].measuredWidth
        val cardHeight= cardViewList[0].measuredHeight
        val scaledCardWidth = (cardWidth * columnScale).toInt()
        val startX = (screenWidth -  (scaledCardWidth.toFloat() + (cardViewList.size - 1).toFloat() * cX)) / 2.0f
        val deltaXCardOutside = ((1.0f - columnScale) * cardWidth.toFloat()) / 2f
        val deltaYCardOutside = ((1.0f - columnScale) * cardHeight.toFloat()) / 2f
        val zeroCard = cardViewList.first()
        zeroCard.visibility = View.VISIBLE
        val animator = zeroCard.animate()
        animator.scaleX(columnScale)
        animator.scaleY(columnScale)
        if (withHideAnimation)
            animator.x(-screenWidth)
        else
            animator.x(startX + viewCenterX - deltaXCardOutside)
        animator.y(viewCenterY - deltaYCardOutside)
        animator.alpha(1.0f)
        animator.setDuration(50)
        animator.setInterpolator(DecelerateInterpolator())
        animator.start()
        animator.awaitEnd()
    }

    //endregion shapeCardsInList

    //region shapeCardsInTightList
    fun shapeCardsInTightList(declarer: Char = 'X', bidYBottom: Float, showAllCards: Boolean = false, showCards: Boolean) {
        var columnScale = this.columnScale()
        // TOP/BOTTOM get a bigger scale: 1.3x, or 1.2x on portrait tablets.
        if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
            columnScale = if (isTablet) {
                if (isLandscapeOrFoldIsOpen()) {
                   this.columnScale() * 1.3f
                } else {
                    this.columnScale() * 1.2f
                }
            } else {
                this.columnScale() * 1.3f
            }
        }
        val panelOffset = getPanelOffset()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val screenWidth = getMeasuredWidth()
        val screenHeight = getMeasuredHeight()
        val angleGrad = when (positionOnScreen) {
            SitPositionOnScreen.LEFT -> 90.0f
            SitPositionOnScreen.RIGHT -> -90.0f
            else -> 0.0f
        }
        // This filtered list supplies both the spacing count and the index i, so played cards
        // leave no gaps.
        val cardViewToList = if (showAllCards) cardViewList else cardViewList.filter { !it.card.isPlayed }
        var startX = 0f
        var cX  = -12345f

        cardViewToList.forEachIndexed { i, cardView ->
            val cardWidth= cardView.measuredWidth
            val cardHeight= cardView.measuredHeight
            val scaledCardWidth = (cardWidth * columnScale).toInt()
            val scaledCardHeight = (cardHeight * columnScale).toInt()
            if (cX == -12345f) {
                if (cardViewToList.size < 2) {
                    cX = if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
                        ((screenWidth - scaledCardWidth) / 2).toFloat()
                    } else {
                        ((screenHeight - scaledCardWidth) / 2).toFloat()
                    }
                } else {
                    // A quarter of a scaled card per step. Example: scaled width 200 and 13 cards
                    // give cX 50, dW 800, and startX 140 on a 1080 px view.
                    cX = scaledCardWidth / 4.0f
                }
                val dW = scaledCardWidth + (cardViewToList.size - 1) * cX
                startX = if (this.positionOnScreen == SitPositionOnScreen.TOP || this.positionOnScreen == SitPositionOnScreen.BOTTOM) {
                    (screenWidth - dW) / 2.0f
                } else {
                    (screenHeight - dW) / 2.0f
                }
            }
            val correctionX = (1.0f - columnScale) * cardWidth.toFloat() / 2.0f
            val correctionY = (1.0f - columnScale) * cardHeight.toFloat() / 2.0f
            cardView.visibility = View.VISIBLE

            when (positionOnScreen) {
                SitPositionOnScreen.TOP -> {
                    cardView.animate()
                        .scaleX(columnScale)
                        .scaleY(columnScale)
                        .rotation(angleGrad)
                        .x(startX + viewCenterX + i.toFloat() * cX - correctionX - panelOffset / 2)
                        .y(viewCenterY + 0.0f - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.BOTTOM -> {
                    // The bottom hand is drawn 0.1 larger than the other seats.
                    val scaleToBottom = columnScale + 0.1f
                    val cardBoundsBottomDiffY = cardHeight.toFloat() * (1f - scaleToBottom) / 2f
                    var correctionBidY = 0f
                    // Only bid bottoms beyond 200 px count. The cards move down by how far the bid
                    // area reaches below the scaled card top, at most 2/3 of a card, and never up.
                    // Example: height 1000, card 300 at scale 0.8 (240): the top is at 760, a bid
                    // bottom at 820 gives 60.
                    if (bidYBottom > 200) {
                        correctionBidY = min(cardView.measuredHeight * scaleToBottom * 2 / 3, bidYBottom - (screenHeight - cardView.measuredHeight * scaleToBottom))
                    }
                    if (correctionBidY < 0) correctionBidY = 0f

                    cardView.animate()
                        .rotation(0.0f)
                        .scaleX(scaleToBottom)
                        .scaleY(scaleToBottom)
                        .x(startX + viewCenterX + i.toFloat() * cX - correctionX - panelOffset / 2)
                        .y(screenHeight - cardView.measuredHeight.toFloat() * scaleToBottom - cardBoundsBottomDiffY + correctionBidY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.RIGHT -> {
                    val scaleToRight = columnScale
                    // Aligns the rotated card's visible right edge with the right edge of this
                    // view, corrected for the rotation and scaling about the centre.
                    val rightX = viewCenterX + ((scaledCardHeight - scaledCardWidth) / 2f) + (screenWidth - scaledCardHeight).toFloat() - correctionX
                    // Extra shift to the right, partly past the edge. In review it is half a card,
                    // or minus the panel on tablets. Otherwise a full card height applies only in
                    // portrait when the third character of card 0's rawValue equals declarer and
                    // no showing flag is set; all other cases use half a card minus the panel
                    // offset.
                    val correctionRightEllipsis = if (isReview) {
                        if (isTablet) -panelOffset else (scaledCardHeight / 2).toFloat()
                    } else {
                        if (showAllCards || showCards) {
                            (scaledCardHeight / 2).toFloat() - panelOffset
                        } else if (cardViewList[0].card.rawValue[2] == declarer) {
                            if (isLandscapeOrFoldIsOpen())
                                (scaledCardHeight / 2).toFloat() - panelOffset
                            else
                                scaledCardHeight.toFloat()
                        } else {
                            (scaledCardHeight / 2).toFloat() - panelOffset
                        }
                    }
                    cardView.animate()
                        .scaleY(scaleToRight)
                        .scaleX(scaleToRight)
                        .rotation(angleGrad)
                        .x(rightX + correctionRightEllipsis)
                        .y(startX + viewCenterY - ((scaledCardHeight - scaledCardWidth) / 2f) + i.toFloat() * cX - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                SitPositionOnScreen.LEFT -> {
                    val scaleToLeft = columnScale
                    // Mirror of the right-seat shift, subtracted from x: a full card height in
                    // portrait when the third character of card 0's rawValue equals declarer and
                    // no showing flag is set, half a card otherwise, and 0 for tablets in review.
                    val correctionLeftEllipsis = if (isReview) {
                        if (isTablet) 0f else (scaledCardHeight / 2).toFloat()
                    } else {
                        if (showAllCards || showCards) {
                            (scaledCardHeight / 2).toFloat()
                        } else if (cardViewList[0].card.rawValue[2] == declarer && !isLandscapeOrFoldIsOpen()) {
                            scaledCardHeight.toFloat()
                        } else {
                            (scaledCardHeight / 2).toFloat()
                        }
                    }
                    cardView.animate()
                        .scaleX(scaleToLeft)
                        .scaleY(scaleToLeft)
                        .rotation(angleGrad)
                        .x(viewCenterX + ((scaledCardHeight - scaledCardWidth) / 2f) + 0.0f - correctionX - correctionLeftEllipsis)
                        .y(startX + viewCenterY - ((scaledCardHeight - scaledCardWidth) / 2f) + i.toFloat() * cX - correctionY)
                        .alpha(1.0f)
                        .setStartDelay(0)
                }
                else -> {}
            }
        }
    }
    //endregion shapeCardsInTightList

    //region shapeCardsColor
    fun shapeCardsColor(color: EnumCardColors) {
        val listIn = ArrayList<CardView>()
        val listOut = ArrayList<CardView>()

        val nbXMax = if (isTablet) {
            if (isLandscapeOrFoldIsOpen()) 6 else 5
        } else {
            4
        }
        val margin = 10.0f
        val width = getMeasuredWidth()
        val startPos = (if (isLandscapeOrFoldIsOpen()) width.toFloat() - mRightPanelWidth else width.toFloat())
        var index = 0

        cardViewList.forEach { cardView ->
            cardView.bringToFront()
            if (cardView.card.color == color && !cardView.card.isPlayed) {
                listIn.add(cardView)
            } else {
                if (!cardView.card.isPlayed)
                    listOut.add(cardView)
            }
        }

        val scale = byColorScale()
        // Caps the cards per row at the slot count. Because nbXMax is at most 6, the else branch
        // below is reached only with no cards in the suit, and then no card uses it.
        val nbVisibleCards = min(nbXMax, listIn.count())

        // cards per row, scaled card width, left offset
        val quad = when (nbVisibleCards) {
            // A single card is centred with no margin; two cards subtract one margin; three or
            // more subtract n - 1 margins. Example: four 262.5 px cards on a 1080 px view give
            // (1080 - 1050 - 30) / 2 = 0.
            1 -> Pair(1, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second) / 2) }
            2 -> Pair(2, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin) / 2) }
            3 -> Pair(3, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin * (it.first - 1)) / 2) }
            4 -> Pair(4, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin * (it.first - 1)) / 2) }
            5 -> Pair(5, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin * (it.first - 1)) / 2) }
            6 -> Pair(6, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin * (it.first - 1)) / 2) }
            else -> Pair(nbXMax+1, mCardWidth * scale)
                .let { Triple(it.first, it.second, (startPos - it.second * it.first - margin * (it.first - 1)) / 2) }
        }
        var correctionLeft = 0f
        var correctionAll = 0f

        var correctionAngleX = 0.0f
        var correctionAngleY = 0.0f

        // Move duration comes from Utils.getMoveDurationL with a 200 ms base and the app's private
        // shared preferences.
        val locTimeFadeInOut = Utils.getMoveDurationL(200L, getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE))
        when (positionOnScreen) {
            SitPositionOnScreen.TOP -> {
                correctionLeft = quad.third
                correctionAngleX = (mCardWidth * scale - mCardWidth) / 2.0f
                correctionAngleY = (mCardHeight * scale - mCardHeight) / 2.0f
                // TOP grows rows downward: column = index % perRow, row = index / perRow. Example:
                // 4 per row, the sixth card (index 5) sits in column 1 of row 1.
                listIn.forEach { cardView ->
                    correctionAll = (index % quad.first).toFloat() * margin + correctionLeft + (index % quad.first).toFloat() * quad.second + correctionAngleX
                    val buttonCorrection = (index / quad.first).toFloat() * mCardHeight * scale + correctionAngleY
                    cardView.animate().scaleX(scale)
                        .scaleY(scale)
                        .rotation(0.0f)
                        .x(correctionAll)
                        .y(buttonCorrection)
                        .setDuration(locTimeFadeInOut)
                    index++
                }
                // Cards of other suits shrink to nothing over 100 ms and only become GONE in the
                // end action, after that shrink.
                listOut.forEach { cardView ->
                    cardView.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction {
                            cardView.visibility = View.GONE
                        }
                        .setDuration(100)
                }
            }
            else -> {
                correctionLeft = quad.third
                correctionAngleX = (mCardWidth * scale - mCardWidth) / 2.0f
                correctionAngleY = (mCardHeight * scale - mCardHeight) / 2.0f
                // Other seats anchor the first row at the bottom of this view and stack later rows
                // upward.
                listIn.forEach { cardView ->
                    correctionAll = (index % quad.first).toFloat() * margin + correctionLeft + (index % quad.first).toFloat() * quad.second + correctionAngleX
                    val buttonCorrection = (measuredHeight.toFloat() - (mCardHeight * scale) - (index / quad.first).toFloat() * mCardHeight * scale) + correctionAngleY
                    cardView.animate().scaleX(scale)
                        .scaleY(scale)
                        .rotation(0.0f)
                        .x(correctionAll)
                        .y(buttonCorrection)
                        .setDuration(locTimeFadeInOut)
                    index++
                }
                // Same 100 ms shrink-then-GONE as for TOP.
                listOut.forEach { cardView ->
                    cardView.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction {
                            cardView.visibility = View.GONE
                        }
                        .setDuration(100)
                }
            }
        }
    }
    //endregion shapeCardsColor

    suspend fun shapeCardsColorForMiniBridge(withHideAnimation: Boolean = false) {
        if (this.cardViewList.isEmpty()) return
        val cardWidth = this.cardViewList[0].measuredWidth
        val cardHeight = this.cardViewList[0].measuredHeight

        val maxVerticalCardsOnScreen = 3
        val screenWidth = if (isLandscapeOrFoldIsOpen()) this.getMeasuredWidth() - mRightPanelWidth else this.getMeasuredWidth().toFloat()
        val viewCenterX = getXInMainLayout()
        val viewCenterY = getYInMainLayout()
        val hSpace = resources.getDimension(R.dimen.dp12)
        // Three scaled cards and two gaps fill the usable width. Example: width 720, hSpace 36 and
        // card 180 give scale 1.2, a 216 px card, a first-row start of 0 and a second-row start of
        // (720 - 432 - 36) / 2 = 126.
        var scale = (screenWidth - 2f * hSpace) / maxVerticalCardsOnScreen.toFloat() / cardWidth.toFloat()
        var scaledCardWidth = cardWidth.toFloat() * scale
        val correctionHorizontalScale = (scaledCardWidth - cardWidth.toFloat()) / 2f
        var scaledCardHeight = cardHeight.toFloat() * scale
        val correctionVerticalScale = ((scaledCardHeight - cardHeight.toFloat()) / 2f)
        val cardsLowerPositionY = viewCenterY + correctionVerticalScale
        // the second row holds two cards, the first row three
        val cardsPositionHStartX = (screenWidth - 2f * scaledCardWidth - hSpace) / 2f
        val cardsPositionVStart = (screenWidth - 3f * scaledCardWidth - 2f * hSpace) / 2f
        for ((i, cardView) in this.cardViewList.withIndex()) {
            cardView.bringToFront()
            val correctionPartX = if (i >= maxVerticalCardsOnScreen) cardsPositionHStartX else cardsPositionVStart
            val correctPartYIfSpadeLower = if (i >= maxVerticalCardsOnScreen) hSpace else 0f
            cardView.visibility = View.VISIBLE
            val animator = cardView.animate()
            animator.scaleX(scale)
            animator.scaleY(scale)
            animator.rotation(0.0f)
            if (withHideAnimation)
                animator.x(screenWidth / 2f * (-1f))
            else
                animator.x(correctionPartX + i.toFloat() % maxVerticalCardsOnScreen.toFloat() * hSpace + viewCenterX + i.toFloat() % maxVerticalCardsOnScreen.toFloat() * cardWidth.toFloat() * scale + correctionHorizontalScale)
            animator.y((i / maxVerticalCardsOnScreen).toFloat() * cardHeight.toFloat() * scale + cardsLowerPositionY + correctPartYIfSpadeLower)
            animator.alpha(1.0f)
            animator.setDuration(50)
            animator.setInterpolator(DecelerateInterpolator())
            animator.start()
            animator.awaitEnd()
        }
    }

    /**
     * Panel width when isLandscapeOrFoldIsOpen() is true, 0 otherwise; layouts subtract it, or
     * half of it to stay centred.
     */
    private fun getPanelOffset(): Float {
        var ret = 0.0f
        if (isLandscapeOrFoldIsOpen())
            ret = mRightPanelWidth

        return ret
    }

    /**
     * Raises v above its siblings in this layout, then asks for a new layout pass and a redraw.
     */
    fun bring(v:CardView) {
        bringChildToFront(v)
        requestLayout()
        invalidate()
    }

    /**
     * Adds the x of each ancestor up to, but not including, the first RelativeLayout ancestor. If
     * the direct parent is already a RelativeLayout, the result is just this view's x.
     */
    fun getXInMainLayout(): Float {
        var posX = x
        var parentView = parent
        while (parentView != null && parentView !is RelativeLayout) { // stop at the first RelativeLayout ancestor
            val parentLayout = parentView as View
            posX += parentLayout.x
            parentView = parentLayout.parent
        }
        return posX
    }

    /**
     * Same walk as getXInMainLayout, summing y values instead.
     */
    fun getYInMainLayout(): Float {
        var posY = y
        var parentView = parent
        while (parentView != null && parentView !is RelativeLayout) { // stop at the first RelativeLayout ancestor
            val parentLayout = parentView as View
            posY += parentLayout.y
            parentView = parentLayout.parent
        }
        return posY
    }

    /**
     * True when UtilsKT reports landscape or an open fold; this one test controls every panel
     * subtraction and the 0.7 column factor.
     */
    private fun isLandscapeOrFoldIsOpen() : Boolean {
        return UtilsKT.isLandscape(context) || UtilsKT.foldIsOpen(context)
    }

    /**
     * Returns the only unplayed card when exactly one remains; otherwise the only unplayed card
     * sharing card's colour, when there is exactly one; otherwise null. With a null card only the
     * first rule can match. Example: three unplayed cards with one heart and a heart passed in
     * give that heart.
     */
    fun getSingleton(card: CardView?): CardView? {
        var singleton: CardView? = null
        var firstCardCount = 0
        val firstCardColor = card?.card?.color
        var color: CardView? = null
        var colorCount = 0
        cardViewList.forEach {
            if (!it.card.isPlayed) {
                firstCardCount++
                singleton = it
                if (firstCardColor != null && it.card.color == firstCardColor) {
                    colorCount++
                    color = it
                }
            }
        }
        if (firstCardCount == 1) {
            return singleton
        }
        if (colorCount == 1) {
            return color
        }
        return null
    }

    /**
     * Counts the unplayed cards.
     */
    fun getRemainingCards(): Int {
        var remainingCards = 0
        cardViewList.forEach {
            if (!it.card.isPlayed)
                remainingCards++
        }
        return remainingCards
    }

    /**
     * Keeps the view and its card model in step. Every seat except BOTTOM passes the extra
     * updateImage flags false and true.
     */
    fun setFront(isFront: Boolean = true) {
        for (c in cardViewList) {
            c.setFront(isFront)
            c.card.isFront = isFront
            if (positionOnScreen != SitPositionOnScreen.BOTTOM)
                c.updateImage(isFront, false, true)
            else
                c.updateImage(isFront)
        }
    }

    /**
     * Hiding applies to every card, but showing restores only unplayed cards, so played cards keep
     * whatever visibility they had.
     */
    fun setCardsVisibility(visible: Boolean) {
        cardViewList.forEach {
            if (!visible) {
                it.visibility = View.GONE
            }
            else {
                if (!it.card.isPlayed) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * INVISIBLE keeps each card's layout space, unlike the GONE used by setCardsVisibility.
     */
    fun setCardsInvisible() {
        cardViewList.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Sorts in place by card.value.value, highest first; the order of cards with equal values is
     * kept. Every later layout follows this order.
     */
    fun sortCardByValue() {
        if (cardViewList.size > 1)
            cardViewList.sortByDescending { it.card.value.value }
    }
}
