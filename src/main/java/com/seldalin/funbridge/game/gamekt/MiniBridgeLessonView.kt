/*
 * setData drives a lesson as one coroutine. It prepares the table through the listener and takes
 * the chapter's step list from lessonSteps. It then loops over screens, giving each an even slice
 * of that list and running every step to completion before the next. The steps are extension
 * functions on this view and act through its public views, showView and hideView, and the add and
 * remove methods that move table views in at their on-screen place. lessonJob and currentStep are
 * the only state kept between calls; a new setData cancels the running lesson, except on rotation.
 */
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
import androidx.core.view.children
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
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
        /**
         * Called from the close button at any time, and at the end when no next deal or chapter
         * exists.
         */
        fun closeLesson()
        fun updateLessonStatue(chapterType: String, status: String)
        fun nextDeal(dealId: Int)
        fun playCard(card: List<String>, startDelay: Long)
        fun backPlayCard(card: List<String>, firstIsInDeckMiniBridge: Boolean, positionCardInTop: SitPositionOnScreen)
        fun showAllDeck(position: SitPositionOnScreen, withHonorPoint: Boolean, inColumn: Boolean)
        fun hideAllDeck(position: SitPositionOnScreen, withHideHonorPoint: Boolean, inListTight: Boolean)
        /**
         * Its result becomes handView's card list, so it is read after showAllDeck has shown the
         * bottom seat's cards.
         */
        fun getAllDeck(position: SitPositionOnScreen): List<CardView>
        fun showAvatar(player: Char)
        fun hideAvatar(player: Char)
        fun showBid(player: Char)
        fun hideBid(player: Char)
        /**
         * setData passes true for isFromLesson both when it shows the points and when it hides
         * them again.
         */
        fun showHonorPoint(position: SitPositionOnScreen, show: Boolean, isFromLesson: Boolean = false)
        /**
         * setData reads only the second element, taking its getPseudo text for the lesson's name
         * labels.
         */
        fun getPlayerAvatarPrivateTable(player: Char): Pair<AvatarImageView, PlayerNameView>
    }

    /**
     * Inflated with attachToRoot set, so the layout's views are children of this FrameLayout from
     * construction.
     */
    private val binding = MiniBridgeLessonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Public so that the step extension functions can reach each view directly.
     */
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

    /**
     * Read once when the view is built, from the resources of that moment.
     */
    val isTablette = resources.getBoolean(R.bool.isTablette)
    val dp4 = resources.getDimension(R.dimen.dp4)
    val dp8 = resources.getDimension(R.dimen.dp8)
    val dp20 = resources.getDimension(R.dimen.dp20)
    val dp40 = resources.getDimension(R.dimen.dp40)

    /** The centre of the table: a square half as wide as the smaller side of the lesson view. */
    val tableCenterWidth: Float get() = min(width, height) / 2f
    val tableCenterHeight: Float get() = tableCenterWidth
    /**
     * The square's left and top edges, centred in the view. For example, a 1000×600 view gives a
     * 300 square at x 350, y 150; before layout all four values are 0.
     */
    val tableCenterX: Float get() = (width - tableCenterWidth) / 2f
    val tableCenterY: Float get() = (height - tableCenterHeight) / 2f

    /**
     * Kept so a later setData can cancel it, or leave it running on rotation.
     */
    private var lessonJob: Job? = null
    /**
     * 1-based index of the current screen; it bounds the slice of steps that screen runs, and each
     * setData resets it to 1.
     */
    private var currentStep = 1

    fun isLandscapeOrFoldIsOpen(): Boolean = UtilsKT.isLandscape(context) || UtilsKT.foldIsOpen(context)

    /**
     * Runs the lesson of the chapter: the info bubble gives the chapter, the table elements its
     * steps work on are moved into the lesson view, and the next button goes through its
     * chapterStepCount screens, each running its share of the chapter's steps (awaiting the
     * user's tap where a step says so). After the last one the elements go back to the table, the
     * lesson is marked passed and the chapter's first deal (or the next chapter) is opened. On a
     * rotation a running lesson keeps its step.
     */
    fun setData(
        chapterType: String,
        scope: CoroutineScope,
        orientationChanged: Boolean,
        isBidding: Boolean,
        listener: MiniBridgeLessonListener,
    ) {
        // After a rotation, a lesson still running keeps its coroutine and screen, so nothing is
        // restarted. If the job has finished or never started, the lesson starts again from screen
        // 1.
        if (orientationChanged && lessonJob?.isActive == true) return
        // Stops any previous lesson before a new one starts, so two loops never drive the same
        // views.
        lessonJob?.cancel()
        // Random variants run the lesson of their base chapter. valueOf throws
        // IllegalArgumentException for a name that matches no constant.
        val chapter = MiniBridgeDealChapterTypeEnum.valueOf(chapterType.removePrefix("RANDOM_"))
        binding.miniBridgeLessonClose.setOnClickListener { listener.closeLesson() }
        currentStep = 1
        lessonJob = scope.launch {
            val steps = lessonSteps(chapter)
            // Stade 1 chapters show the North and South avatars; other chapters show none, because
            // an empty string yields no chars.
            val players = if (MiniBridgeDealChapterTypeEnum.isStade1(chapter.name)) "NS" else ""
            // These chapters copy the bottom seat's cards into handView; HAND_EVAL also shows the
            // honour points.
            val usesHand = chapter == MiniBridgeDealChapterTypeEnum.ALONE || chapter == MiniBridgeDealChapterTypeEnum.HAND_EVAL ||
                chapter == MiniBridgeDealChapterTypeEnum.DEFENCE_LEADER
            val withHonorPoint = chapter == MiniBridgeDealChapterTypeEnum.HAND_EVAL
            if (usesHand) {
                listener.showAllDeck(SitPositionOnScreen.BOTTOM, false, false)
                handView.cardViewList = listener.getAllDeck(SitPositionOnScreen.BOTTOM).toMutableList()
            }
            if (withHonorPoint) listener.showHonorPoint(SitPositionOnScreen.BOTTOM, true, true)
            players.forEach { listener.showAvatar(it) }
            // The same flags drive the teardown after the loop, so each show here is paired with
            // its hide.
            if (isBidding) PLAYERS.forEach { listener.showBid(it) }
            // the lesson's names are the table's players
            listOf(nameTop to 'N', nameRight to 'E', nameBottom to 'S', nameLeft to 'W').forEach { (name, player) ->
                name.initView(player.toString(), listener.getPlayerAvatarPrivateTable(player).second.getPseudo())
            }
            // -1 marks a chapter with no text; the bubble then keeps its previous text but is
            // still shown.
            if (chapter.stringRes != -1) infoView.setData(context.getString(chapter.stringRes))
            showView(infoView)
            while (true) {
                // screen currentStep runs its share of the steps, in their order
                val from = steps.size * (currentStep - 1) / chapter.chapterStepCount
                steps.subList(from, steps.size * currentStep / chapter.chapterStepCount).forEach { step ->
                    val job = launch(start = CoroutineStart.UNDISPATCHED) { step(this@MiniBridgeLessonView) }
                    // a step awaiting the tap on a view that is hidden shows it
                    container.children.filter { it.hasOnClickListeners() && (it.visibility != View.VISIBLE || it.alpha == 0f) }
                        .forEach { it.alpha = 1f; it.visibility = View.VISIBLE }
                    // The step was started UNDISPATCHED, so it ran up to its first suspension
                    // before the scan above, and any click listener it set was already seen. join
                    // then holds the slice until the step ends.
                    job.join()
                }
                // Every screen, the last one included, ends by suspending in awaitView on the next
                // button before the loop moves on.
                awaitView(binding.miniBridgeLessonNext)
                // With a chapterStepCount of 1 the loop runs once and goes straight to the
                // teardown.
                if (currentStep >= chapter.chapterStepCount) break
                currentStep++
                // nextTv stays only on the last step
                nextTv.visibility = View.VISIBLE
                // The rotation is started, not awaited, so the next screen's steps begin while the
                // icon is still turning.
                binding.miniBridgeLessonNextIv.animate().rotationBy(360f).setDuration(ANIMATION_DURATION)
                    .setListener(NextTvHideAnimatorListener(currentStep, chapter, this@MiniBridgeLessonView))
                    .start()
            }
            // Teardown mirrors the setup above, using the same chapter flags.
            hideView(infoView)
            if (isBidding) PLAYERS.forEach { listener.hideBid(it) }
            players.forEach { listener.hideAvatar(it) }
            if (withHonorPoint) listener.showHonorPoint(SitPositionOnScreen.BOTTOM, false, true)
            if (usesHand) listener.hideAllDeck(SitPositionOnScreen.BOTTOM, withHonorPoint, false)
            // Reached only when the loop ends normally; a cancelled lessonJob never gets here, so
            // an interrupted lesson is not marked as passed.
            listener.updateLessonStatue(chapterType, MiniBridgeDealStatusEnum.SUCCESS.status)
            // Chapters with deals go on to their next deal, the others to the next chapter. A
            // result of -1 means there is none, and the lesson closes.
            val next = if (chapter.hasDeals) CacheMiniBridge.getNextDeal(chapterType) else CacheMiniBridge.getNextChapter(chapterType)
            if (next != -1) listener.nextDeal(next) else listener.closeLesson()
        }
    }

    /** The chapter's steps, in the order of their Step and Part numbers (DEFENCE_PARTNER has none). */
    private fun lessonSteps(chapter: MiniBridgeDealChapterTypeEnum): List<suspend (MiniBridgeLessonView) -> Unit> = when (chapter) {
        MiniBridgeDealChapterTypeEnum.ALONE -> listOf(
            MiniBridgeLessonView::showStade1Chapter1Step2, MiniBridgeLessonView::showStade1Chapter1Step3,
            MiniBridgeLessonView::showStade1Chapter1Part4, MiniBridgeLessonView::showStade1Chapter1Part5,
            MiniBridgeLessonView::showStade1Chapter1Step18, MiniBridgeLessonView::showStade1Chapter1Step19,
            MiniBridgeLessonView::showStade1Chapter1Step20, MiniBridgeLessonView::showStade1Chapter1Step21,
            MiniBridgeLessonView::showStade1Chapter1Step22, MiniBridgeLessonView::showStade1Chapter1Step23,
            MiniBridgeLessonView::showStade1Chapter1Step24, MiniBridgeLessonView::showStade1Chapter1Step29,
            MiniBridgeLessonView::showStade1Chapter1Part30, MiniBridgeLessonView::showStade1Chapter1Part31,
            MiniBridgeLessonView::showStade1Chapter1Part35, MiniBridgeLessonView::showStade1Chapter1Part38,
            MiniBridgeLessonView::showStade1Chapter1Part39, MiniBridgeLessonView::showStade1Chapter1Part45,
            MiniBridgeLessonView::showStade1Chapter1Part46, MiniBridgeLessonView::showStade1Chapter1Part52,
        )
        MiniBridgeDealChapterTypeEnum.PARTNER -> listOf(
            MiniBridgeLessonView::showStade1Chapter2Step4, MiniBridgeLessonView::showStade1Chapter2Step5,
            MiniBridgeLessonView::showStade1Chapter2Step31, MiniBridgeLessonView::showStade1Chapter2Step32,
            MiniBridgeLessonView::showStade1Chapter2Step33, MiniBridgeLessonView::showStade1Chapter2Step34,
            MiniBridgeLessonView::showStade1Chapter2Step35, MiniBridgeLessonView::showStade1Chapter2Step36,
            MiniBridgeLessonView::showStade1Chapter2Step37, MiniBridgeLessonView::showStade1Chapter2Step38,
        )
        MiniBridgeDealChapterTypeEnum.DEAD -> listOf(
            MiniBridgeLessonView::hideInfoViewStade1Chapter3Step5, MiniBridgeLessonView::hideNameLeftStade1Chapter3Step6,
            MiniBridgeLessonView::awaitInfoViewStade1Chapter3Step7, MiniBridgeLessonView::showInfoViewStade1Chapter3Step8,
            MiniBridgeLessonView::hideInfoViewStade1Chapter3Step9,
        )
        // Mixes member references, top-level functions (::stade2Chapter1Step2 and the like) and
        // the private wrappers below; all fit suspend (MiniBridgeLessonView) -> Unit.
        MiniBridgeDealChapterTypeEnum.HAND_EVAL -> listOf(
            MiniBridgeLessonView::hideInfoViewStade2Chapter1Step1, ::stade2Chapter1Step2, ::stade2Chapter1Step3,
            MiniBridgeLessonView::showStade2Chapter1Part4, MiniBridgeLessonView::showStade2Chapter1Part6,
            MiniBridgeLessonView::showStade2Chapter1Part7, MiniBridgeLessonView::showStade2Chapter1Part8,
            MiniBridgeLessonView::shapeHandCardsStade2Chapter1Step10, MiniBridgeLessonView::showInfoViewStade2Chapter1Step11,
            MiniBridgeLessonView::hideInfoViewStade2Chapter1Step12, MiniBridgeLessonView::hideHonorPointTenStade2Chapter1Step13,
            ::stade2Chapter1Step14, ::stade2Chapter1Step15, MiniBridgeLessonView::showHonorPointTenStade2Chapter1Step21, ::stade2Chapter1Step22,
            ::stade2Chapter1Step23, ::stade2Chapter1Step24, ::stade2Chapter1Step25, ::stade2Chapter1Step28,
        )
        MiniBridgeDealChapterTypeEnum.BID -> listOf(
            MiniBridgeLessonView::showStade2Chapter2Part1, MiniBridgeLessonView::showStade2Chapter2Part10,
            MiniBridgeLessonView::showStade2Chapter2Part11, MiniBridgeLessonView::showStade2Chapter2Part12,
            MiniBridgeLessonView::showStade2Chapter2Part13, MiniBridgeLessonView::showStade2Chapter2Part17,
        )
        MiniBridgeDealChapterTypeEnum.CONTRACT -> listOf(
            MiniBridgeLessonView::showStade2Chapter3Part2, MiniBridgeLessonView::showStade2Chapter3Step5,
            MiniBridgeLessonView::showStade2Chapter3Step7, MiniBridgeLessonView::showStade2Chapter3Step8,
            MiniBridgeLessonView::showStade2Chapter3Step9, MiniBridgeLessonView::showStade2Chapter3Part18,
            MiniBridgeLessonView::showStade2Chapter3Part20, MiniBridgeLessonView::showStade2Chapter3Part21,
            MiniBridgeLessonView::showStade2Chapter3Part22, MiniBridgeLessonView::showStade2Chapter3Part23,
            MiniBridgeLessonView::showStade2Chapter3Part24, MiniBridgeLessonView::showStade2Chapter3Part26,
            MiniBridgeLessonView::showStade2Chapter3Part27, MiniBridgeLessonView::showStade2Chapter3Part28,
            MiniBridgeLessonView::showStade2Chapter3Step46, MiniBridgeLessonView::showStade2Chapter3Step47,
            MiniBridgeLessonView::showStade2Chapter3Step48, MiniBridgeLessonView::showStade2Chapter3Step49,
            MiniBridgeLessonView::showStade2Chapter3Step50, MiniBridgeLessonView::showStade2Chapter3Step52,
            MiniBridgeLessonView::showStade2Chapter3Step53,
        )
        MiniBridgeDealChapterTypeEnum.TRUMP_DISCOVERY -> listOf(
            MiniBridgeLessonView::showStade3Chapter1Step1, MiniBridgeLessonView::showStade3Chapter1Step100,
            MiniBridgeLessonView::showStade3Chapter1Step102, MiniBridgeLessonView::showStade3Chapter1Step103,
            MiniBridgeLessonView::showStade3Chapter1Step104, MiniBridgeLessonView::showStade3Chapter1Step105,
            MiniBridgeLessonView::showStade3Chapter1Step107, MiniBridgeLessonView::showStade3Chapter1Step111,
            MiniBridgeLessonView::showStade3Chapter1Step113,
        )
        MiniBridgeDealChapterTypeEnum.CHOOSE_CONTRACT -> listOf(
            MiniBridgeLessonView::showStade3Chapter2Step2, MiniBridgeLessonView::showAtoutCardClubStade3Chapter2Step16,
            MiniBridgeLessonView::showStade3Chapter2Step17, MiniBridgeLessonView::showStade3Chapter2Step18,
            MiniBridgeLessonView::showStade3Chapter2Step19, MiniBridgeLessonView::showStade3Chapter2Step20,
            MiniBridgeLessonView::showStade3Chapter2Step21, MiniBridgeLessonView::showStade3Chapter2Step22,
            MiniBridgeLessonView::showStade3Chapter2Step157, MiniBridgeLessonView::showStade3Chapter2Step158,
        )
        MiniBridgeDealChapterTypeEnum.DEFENCE_LEADER -> listOf(
            MiniBridgeLessonView::showStade4Chapter1Step2, MiniBridgeLessonView::showStade4Chapter1Step3,
            MiniBridgeLessonView::showStade4Chapter1Step4, MiniBridgeLessonView::showStade4Chapter1Step5,
            MiniBridgeLessonView::showStade4Chapter1Step9, MiniBridgeLessonView::showStade4Chapter1Step21,
            MiniBridgeLessonView::showStade4Chapter1Step22, MiniBridgeLessonView::showStade4Chapter1Step26,
            MiniBridgeLessonView::showStade4Chapter1Step27, MiniBridgeLessonView::showStade4Chapter1Step28,
            MiniBridgeLessonView::showStade4Chapter1Step30, MiniBridgeLessonView::showStade4Chapter1Step31,
            MiniBridgeLessonView::showStade4Chapter1Step32, MiniBridgeLessonView::showStade4Chapter1Step34,
            MiniBridgeLessonView::showStade4Chapter1Step35, MiniBridgeLessonView::showStade4Chapter1Step36,
            MiniBridgeLessonView::showStade4Chapter1Step38, MiniBridgeLessonView::showStade4Chapter1Step39,
            MiniBridgeLessonView::showStade4Chapter1Step41, MiniBridgeLessonView::showStade4Chapter1Step42,
            MiniBridgeLessonView::showStade4Chapter1Step43, MiniBridgeLessonView::showStade4Chapter1Step46,
            MiniBridgeLessonView::showStade4Chapter1Step47, MiniBridgeLessonView::showStade4Chapter1Step48,
            MiniBridgeLessonView::showStade4Chapter1Step49, MiniBridgeLessonView::showStade4Chapter1Step50,
            MiniBridgeLessonView::showStade4Chapter1Step51, MiniBridgeLessonView::showStade4Chapter1Step52,
            MiniBridgeLessonView::showStade4Chapter1Step53, MiniBridgeLessonView::showStade4Chapter1Step55,
            MiniBridgeLessonView::showStade4Chapter1Step57, MiniBridgeLessonView::showStade4Chapter1Step81,
            MiniBridgeLessonView::showStade4Chapter1Step82, MiniBridgeLessonView::showStade4Chapter1Step83,
            MiniBridgeLessonView::showStade4Chapter1Step84, MiniBridgeLessonView::showStade4Chapter1Step85,
            MiniBridgeLessonView::showStade4Chapter1Step86, MiniBridgeLessonView::showStade4Chapter1Step87,
            MiniBridgeLessonView::showBid2cIvStade4Chapter1Step92, MiniBridgeLessonView::showStade4Chapter1Step93,
        )
        else -> emptyList()
    }

    // the steps that take a value: the honour point at its size, the cards and bids from the table's centre
    private suspend fun showHonorPointTenStade2Chapter1Step21() = stade2Chapter1Step21(this, 1f)
    /**
     * tableCenterX is read when the step runs, after layout, not when the step list is built.
     */
    private suspend fun showAtoutCardClubStade3Chapter2Step16() = showStade3Chapter2Step16(tableCenterX)
    private suspend fun showBid2cIvStade4Chapter1Step92() = showStade4Chapter1Step92(tableCenterX)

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
        // x was taken from the first non-null of x, newX, toX, targetX and marginStart. y has no
        // alias, and a null value leaves the view where it is.
        y?.let { view.y = it }
        // Alpha is set to 0 before the view is made visible, so it never flashes at its previous
        // alpha.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // maxAlpha is a percentage, so 30 fades in to 0.3. Scales default to 1, which undoes any
        // earlier shrink, and the two delays add up.
        val animator = view.animate()
            .alpha(maxAlpha / 100f)
            .scaleX(scaleX ?: toScaleX ?: 1f)
            .scaleY(scaleY ?: toScaleY ?: 1f)
            .setStartDelay(startDelay + delay)
            .setDuration(duration)
        animator.start()
        animator.awaitEnd()
        if (end != null) {
            // The slide starts only after the fade has ended, with no delay of its own; here end
            // is an absolute x, unlike hideView's offsets.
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
        // In this method the aliases are offsets, not positions: the first non-null of newX, x,
        // targetX and end is used, else translationX.
        val dx = newX ?: x ?: targetX ?: end ?: translationX
        val animator = view.animate().alpha(0f).translationXBy(dx).setStartDelay(startDelay).setDuration(dToD)
        animator.start()
        animator.awaitEnd()
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        view.visibility = View.INVISIBLE
        // Undoes the slide so a later showView finds the view where it was. For example, a
        // translation of 0 slid by 40 ends at 40 and is put back to 0; alpha stays 0.
        view.translationX -= dx
    }

    /**
     * Receiver forms for the steps; they pass only position and scale, and every other argument
     * keeps its default.
     */
    suspend fun View.showView(x: Float? = null, y: Float? = null, scaleX: Float? = null, scaleY: Float? = null) =
        showView(this, x, y, scaleX, scaleY)

    suspend fun View.hideView(translationX: Float = 0f) = hideView(this, translationX)

    /**
     * Unlike avatars and bids, cards are added without addInPlace and are not recorded in any
     * list.
     */
    fun addCardToView(cardView: CardView) = addView(cardView)

    fun removeCardToView(cardView: CardView) = removeView(cardView)

    /** A table element moved in keeps its place on the screen, the lesson lying over the table. */
    private fun addInPlace(view: View) =
        addView(view, LayoutParams(view.width, view.height).apply { leftMargin = view.left; topMargin = view.top })

    /**
     * Recorded in order and placed at its current left and top, so the avatar must already be laid
     * out; before layout its size and position are all 0.
     */
    fun addAvatarToView(avatar: View) {
        currentAvatarInView.add(avatar)
        addInPlace(avatar)
    }

    fun removeAvatarToView(avatar: View) {
        currentAvatarInView.remove(avatar)
        // List.remove drops only the first equal entry; the view is also taken out of this layout.
        removeView(avatar)
    }

    fun addPlayerBidToView(bid: BidView) {
        currentBidsInView.add(bid)
        addInPlace(bid)
    }

    /**
     * Mirrors addPlayerBidToView: the bid leaves both the list and this layout.
     */
    fun removePlayerBidToView(bid: BidView) {
        currentBidsInView.remove(bid)
        removeView(bid)
    }

    companion object {
        /**
         * Default length in ms of every show, hide and next-icon animation.
         */
        private const val ANIMATION_DURATION = 200L
        /**
         * The seats in table order, iterated as chars by showBid and hideBid.
         */
        private const val PLAYERS = "NESW"
    }
}
