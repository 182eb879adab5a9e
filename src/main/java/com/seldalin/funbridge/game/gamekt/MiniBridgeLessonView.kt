package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.awaitEnd
import com.seldalin.funbridge.awaitView
import com.seldalin.funbridge.cache.CacheMiniBridge
import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.databinding.MiniBridgeLessonViewBinding
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealStatusEnum
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Overlay of a mini-bridge lesson, laid over the game table. It holds the lesson's own views
 * (info bubble, names, avatars, bids, points, trump cards) and the table elements the game moves
 * into it while they are explained (cards, avatars, bids). The lesson steps
 * (`suspend fun MiniBridgeLessonView.xxx()`) show, hide and await these views.
 */
class MiniBridgeLessonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The game screen that plays the lesson: it moves its cards, avatars and bids into the lesson
     * view and back, and ends the lesson.
     */
    interface MiniBridgeLessonListener {
        fun closeLesson()
        fun updateLessonStatue(chapterType: String, status: String)
        fun nextDeal(dealId: Int)
        fun playCard(card: List<String>, startDelay: Long)
        fun backPlayCard(card: List<String>, firstIsInDeckMiniBridge: Boolean, positionCardInTop: SitPositionOnScreen)
        fun showAllDeck(position: SitPositionOnScreen, withHonorPoint: Boolean, inColumn: Boolean)
        fun hideAllDeck(position: SitPositionOnScreen, withHideHonorPoint: Boolean, inListTight: Boolean)
        fun getAllDeck(position: SitPositionOnScreen): List<CardView>
        fun showAvatar(player: Char)
        fun hideAvatar(player: Char)
        fun showBid(player: Char)
        fun hideBid(player: Char)
        fun showHonorPoint(position: SitPositionOnScreen, show: Boolean, isFromLesson: Boolean = false)
        fun getPlayerAvatarPrivateTable(player: Char): Pair<AvatarImageView, PlayerNameView>
    }

    private val binding = MiniBridgeLessonViewBinding.inflate(LayoutInflater.from(context), this, true)

    val container = binding.miniBridgeLessonContainer
    val infoView = binding.miniBridgeLessonInfoView
    val labelTv = binding.miniBridgeLessonLabelTv
    val nextTv = binding.miniBridgeLessonNextTv
    val moreIv = binding.miniBridgeLessonMore
    val handView = binding.miniBridgeLessonNorthHandView

    val avatarTop = binding.miniBridgeLessonAvatarTop
    val avatarTopSecond = binding.miniBridgeLessonAvatarTopSecond
    val avatarBottom = binding.miniBridgeLessonAvatarBottom
    val avatarBottomSecond = binding.miniBridgeLessonAvatarBottomSecond
    val nameTop = binding.miniBridgeLessonNameTop
    val nameBottom = binding.miniBridgeLessonNameBottom
    val nameLeft = binding.miniBridgeLessonNameLeft
    val nameRight = binding.miniBridgeLessonNameRight

    val bidPass = binding.miniBridgeLessonBidPass
    val bidSA = binding.miniBridgeLessonBidSaIv
    val bid2cIv = binding.miniBridgeLessonBid2CIv
    val bid2dIv = binding.miniBridgeLessonBid2DIv
    val tabSansAtout = binding.miniBridgeLessonTabSansAtout

    val cardHigherTv = binding.miniBridgeLessonCardHigherTv
    val cardLowerTv = binding.miniBridgeLessonCardLowerTv
    val honorPointTv = binding.miniBridgeLessonHonorPointTv
    val honorDistributionPointTv = binding.miniBridgeLessonHonorDistributionPointTv
    val honorPointAs = binding.miniBridgeLessonHonorPointAs
    val honorPointTen = binding.miniBridgeLessonHonorPointTen
    val pointChicane = binding.miniBridgeLessonPointChicane
    val pointDoubleton = binding.miniBridgeLessonPointDoubleton
    val pointSingleton = binding.miniBridgeLessonPointSingleton
    val pointFrom10Trump = binding.miniBridgeLessonPointFrom10Trump
    val pointNinethTrump = binding.miniBridgeLessonPointNinethTrump

    val atoutCardViewClub = binding.miniBridgeAtoutCardViewClub
    val atoutCardViewDiamond = binding.miniBridgeAtoutCardViewDiamond
    val atoutCardViewHeart = binding.miniBridgeAtoutCardViewHeart
    val atoutCardViewSpade = binding.miniBridgeAtoutCardViewSpade
    val countAtoutCardView = binding.miniBridgeAtoutCountCardView
    val countAtoutCardViewTwo = binding.miniBridgeAtoutCountCardViewTwo

    /** Table elements the game has moved into the lesson view, in the order they came. */
    val currentBidsInView = mutableListOf<BidView>()
    val currentAvatarInView = mutableListOf<View>()

    val isTablette = resources.getBoolean(R.bool.isTablette)
    val dp4 = resources.getDimension(R.dimen.dp4)
    val dp8 = resources.getDimension(R.dimen.dp8)
    val dp20 = resources.getDimension(R.dimen.dp20)
    val dp40 = resources.getDimension(R.dimen.dp40)

    /** The centre of the table: a square half as wide as the smaller side of the lesson view. */
    val tableCenterWidth: Float get() = min(width, height) / 2f
    val tableCenterHeight: Float get() = tableCenterWidth
    val tableCenterX: Float get() = (width - tableCenterWidth) / 2f
    val tableCenterY: Float get() = (height - tableCenterHeight) / 2f

    private var lessonJob: Job? = null
    private var currentStep = 1

    fun isLandscapeOrFoldIsOpen(): Boolean = UtilsKT.isLandscape(context) || UtilsKT.foldIsOpen(context)

    /**
     * Starts the lesson of the chapter: the info bubble gives the chapter, the next button goes
     * through its chapterStepCount steps and, after the last one, the lesson is marked passed and
     * the chapter's first deal (or the next chapter) is opened. On a rotation a running lesson
     * keeps its step.
     */
    fun setData(
        chapterType: String,
        scope: CoroutineScope,
        orientationChanged: Boolean,
        isBidding: Boolean,
        listener: MiniBridgeLessonListener,
    ) {
        if (orientationChanged && lessonJob?.isActive == true) return
        lessonJob?.cancel()
        val chapter = MiniBridgeDealChapterTypeEnum.valueOf(chapterType.removePrefix("RANDOM_"))
        binding.miniBridgeLessonClose.setOnClickListener { listener.closeLesson() }
        currentStep = 1
        lessonJob = scope.launch {
            if (chapter.stringRes != -1) infoView.setData(context.getString(chapter.stringRes))
            showView(infoView)
            while (currentStep < chapter.chapterStepCount) {
                awaitView(binding.miniBridgeLessonNext)
                currentStep++
                // nextTv stays only on the last step
                nextTv.visibility = View.VISIBLE
                binding.miniBridgeLessonNextIv.animate().rotationBy(360f).setDuration(ANIMATION_DURATION)
                    .setListener(NextTvHideAnimatorListener(currentStep, chapter, this@MiniBridgeLessonView))
                    .start()
            }
            awaitView(binding.miniBridgeLessonNext)
            hideView(infoView)
            listener.updateLessonStatue(chapterType, MiniBridgeDealStatusEnum.SUCCESS.status)
            val next = if (chapter.hasDeals) CacheMiniBridge.getNextDeal(chapterType) else CacheMiniBridge.getNextChapter(chapterType)
            if (next != -1) listener.nextDeal(next) else listener.closeLesson()
        }
    }

    /**
     * Makes the view appear (fade in to maxAlpha percent, scaled to scaleX/scaleY) at the given
     * place and suspends until it is shown. The steps name the target x x, newX, toX, targetX or
     * marginStart, the scales toScaleX/toScaleY and the delay startDelay or delay; with end, the
     * view then moves to that x in endDuration.
     */
    suspend fun showView(
        view: View,
        x: Float? = null,
        y: Float? = null,
        scaleX: Float? = null,
        scaleY: Float? = null,
        startDelay: Long = 0L,
        duration: Long = ANIMATION_DURATION,
        delay: Long = 0L,
        newX: Float? = null,
        toX: Float? = null,
        targetX: Float? = null,
        marginStart: Float? = null,
        toScaleX: Float? = null,
        toScaleY: Float? = null,
        maxAlpha: Int = 100,
        end: Float? = null,
        endDuration: Long = ANIMATION_DURATION,
    ) {
        (x ?: newX ?: toX ?: targetX ?: marginStart)?.let { view.x = it }
        y?.let { view.y = it }
        view.alpha = 0f
        view.visibility = View.VISIBLE
        val animator = view.animate()
            .alpha(maxAlpha / 100f)
            .scaleX(scaleX ?: toScaleX ?: 1f)
            .scaleY(scaleY ?: toScaleY ?: 1f)
            .setStartDelay(startDelay + delay)
            .setDuration(duration)
        animator.start()
        animator.awaitEnd()
        if (end != null) {
            val move = view.animate().x(end).setStartDelay(0L).setDuration(endDuration)
            move.start()
            move.awaitEnd()
        }
    }

    /**
     * Fades the view out while it slides by translationX (named newX, x, targetX or end by some
     * steps), hides it and puts it back in place; suspends until it is hidden. dToD is the
     * duration.
     */
    suspend fun hideView(
        view: View,
        translationX: Float = 0f,
        startDelay: Long = 0L,
        newX: Float? = null,
        x: Float? = null,
        targetX: Float? = null,
        end: Float? = null,
        dToD: Long = ANIMATION_DURATION,
    ) {
        val dx = newX ?: x ?: targetX ?: end ?: translationX
        val animator = view.animate().alpha(0f).translationXBy(dx).setStartDelay(startDelay).setDuration(dToD)
        animator.start()
        animator.awaitEnd()
        view.visibility = View.INVISIBLE
        view.translationX -= dx
    }

    suspend fun View.showView(x: Float? = null, y: Float? = null, scaleX: Float? = null, scaleY: Float? = null) =
        showView(this, x, y, scaleX, scaleY)

    suspend fun View.hideView(translationX: Float = 0f) = hideView(this, translationX)

    fun addCardToView(cardView: CardView) = addView(cardView)

    fun removeCardToView(cardView: CardView) = removeView(cardView)

    fun addAvatarToView(avatar: View) {
        currentAvatarInView.add(avatar)
        addView(avatar)
    }

    fun removeAvatarToView(avatar: View) {
        currentAvatarInView.remove(avatar)
        removeView(avatar)
    }

    fun addPlayerBidToView(bid: BidView) {
        currentBidsInView.add(bid)
        addView(bid)
    }

    fun removePlayerBidToView(bid: BidView) {
        currentBidsInView.remove(bid)
        removeView(bid)
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
