/*
 * Displays one playing card as a flippable view. It inflates either a mini-bridge or a standard
 * layout, then shows the card's face bitmap or a card-back bitmap, with an optional green
 * highlight, a stroke overlay and a small honor-point badge. setFront drives face changes: it
 * either redraws at once through updateImage or, when animated, runs a two-stage rotation that
 * swaps the bitmap while the card is edge-on. updateImage also stores whether the honor-point
 * group is dropped, and showHonorPoint reads that value later when hiding the badge.
 */
package com.seldalin.funbridge.game.gamekt

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheCards
import com.seldalin.funbridge.constants.Constants.EnumCardValues
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.models.Card
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess
import com.seldalin.funbridge.viewutils.text.NexaBold

class CardView : ConstraintLayout {
    /**
     * Only the Card constructor assigns this. Views built from XML must have it set before
     * updateImage or showHonorPoint, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var card: Card
    var isFront = false
    private var cardStroke: View? = null
    private lateinit var cardIv: ImageView
    private var isHighLighted = false
    private var cardHonorPoint: NexaBold? = null
    private var cardHonorPointSpace: Space? = null
    private var cardHonorPointGroup: Group? = null
    /**
     * Holds the last value passed to updateImage. showHonorPoint(false) reads it to choose GONE
     * over INVISIBLE.
     */
    private var withoutHonorPoint = false
    private var initialZindex = 1
    var animationStartDelay: Long = 0

    private var isMiniBridge = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * isMiniBridge is stored before init runs, so init inflates the matching layout.
     */
    constructor(context: Context, card: Card, isMiniBridge: Boolean = false) : super(context) {
        this.isMiniBridge = isMiniBridge
        this.card = card
        init()
    }

    private fun init() {
        if(isMiniBridge) inflate(context, R.layout.new_card_mini_bridge_view, this)
        else
        inflate(context, R.layout.new_card_view, this)
        cardIv = findViewById(R.id.new_card_view_iv)
        cardStroke = findViewById(R.id.new_card_view_stroke)
        cardHonorPoint = findViewById(R.id.new_card_view_honor_point)
        cardHonorPointSpace = findViewById(R.id.new_card_view_space)
        cardHonorPointGroup = findViewById(R.id.new_card_view_group)
    }

    /**
     * Always redraws the face side and hides the honor-point group, even when the card is face
     * down. It also sets withoutHonorPoint to true for later showHonorPoint calls.
     */
    fun setHighLighted(isHighLighted: Boolean) {
        this.isHighLighted = isHighLighted
        updateImage(true, false, true)
    }

    fun showOverlay() {
        cardStroke?.let { it.show() }
    }

    fun hideOverlay() {
        cardStroke?.let { it.invisible() }
    }

    fun updateImage(frontState: Boolean = false, isSizeUpdate: Boolean = false, withoutHonorPoint: Boolean = false) {
        this.withoutHonorPoint = withoutHonorPoint
        val spaceHeight = resources.getDimension(R.dimen.dp14).toInt()
        val honorPointHeight = resources.getDimension(R.dimen.dp20).toInt()
        // Extra height for the honor-point row is dp26 on tablets, dp20 on phones, and 0 for any
        // card that is not mini bridge. For example, a resized mini-bridge phone card becomes 212
        // by 330 plus dp20 pixels, or 212 by 330 when withoutHonorPoint is true; a resized
        // standard card is 212 by 330 either way.
        var space = resources.getDimension(R.dimen.dp26).toInt()
        val isTablet = resources.getBoolean(R.bool.isTablette)
        if (!isTablet) {
            space = honorPointHeight
        }
        if(!isMiniBridge){
            space = 0
        }
        if (isSizeUpdate) {
            // Keeps the RelativeLayout params class when the view already has one. The new sizes
            // are raw pixels, not dp.
            layoutParams =  if (layoutParams is RelativeLayout.LayoutParams) {
                val finalSpace =  if (withoutHonorPoint) space else 0
                RelativeLayout.LayoutParams(212, 330 + space - finalSpace)
            } else {
                ViewGroup.LayoutParams(212, 330 + space - if (withoutHonorPoint) space else 0)
            }
        }
        // The badge is square: dp20 with text size 13 on tablets, and dp14 with text size 11
        // elsewhere.
        if (cardHonorPoint != null) {
            val paramsView = cardHonorPoint!!.layoutParams
            paramsView.width = if (isTablet) honorPointHeight else spaceHeight
            paramsView.height = if (isTablet) honorPointHeight else spaceHeight
            cardHonorPoint!!.layoutParams = paramsView
            cardHonorPoint!!.setTextSize(if (isTablet) 13f else 11f)
        }
        if (withoutHonorPoint) cardHonorPointGroup?.let { it.hide() }


        // The face comes from CacheCards, keyed by card.oldString; the other side uses the
        // card-back image.
        val bitmap = if (frontState) CacheCards.loadBitmap(context, card.oldString)
        else ImageAccess.getImageDosCartes(context)

        if (isHighLighted)
            cardIv.setImageBitmap(Utils.overlay(cardIv.context, bitmap, R.drawable.green_overlay))
        else cardIv.setImageBitmap(bitmap)
    }

    fun showHonorPoint(show: Boolean, isFromLesson: Boolean = false) {
        if (show) {
            // A local copy, so a non-honor card can turn the badge off without touching the
            // parameter.
            var show = show

            if (cardHonorPoint != null) {
                // Ten through ace map to 0 through 4. Any other value leaves the text empty and
                // the group invisible.
                val honorPoint = when (card.value) {
                    EnumCardValues.e10 -> "0"
                    EnumCardValues.eJack -> "1"
                    EnumCardValues.eQueen -> "2"
                    EnumCardValues.eKing -> "3"
                    EnumCardValues.eAce -> "4"
                    else -> {
                        show = false
                        ""
                    }
                }
                cardHonorPoint!!.setText(honorPoint)
                // Lesson mode uses an orange background with dark text; otherwise the badge is
                // dark with white text.
                cardHonorPoint!!.setBackgroundResource(if (isFromLesson) R.drawable.rectangle_orange500_5_rounded else R.drawable.rectangle_dark_5_rounded)
                cardHonorPoint!!.setTextColor(ContextCompat.getColor(cardHonorPoint!!.context, if (isFromLesson) R.color.Dark else R.color.White))
            }
            // Runs even when the badge view is missing, so the group can still become visible.
            cardHonorPointGroup?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        } else {
            // Hide honor point
            cardHonorPointGroup?.visibility = if (withoutHonorPoint) View.GONE else View.INVISIBLE
        }
    }

    private fun honorPointIsVisible(): Boolean {
        return cardHonorPointGroup != null && cardHonorPointGroup!!.visibility == View.VISIBLE
    }

    /**
     * Leaves the card edge-on at -90 degrees on the chosen axis. This is the same pose
     * animateCardFlip uses before turning a card back to 0.
     */
    fun inverse(fromRotationY: Boolean) {
        if (fromRotationY) this.rotationY = -90f
        else this.rotationX = -90f
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls don't redraw or restart a flip.
     */
    fun setFront(front: Boolean, animate: Boolean = false) {
        if (isFront != front) {
            isFront = front
            onFrontStateChanged(animate)
        }
    }

    private fun onFrontStateChanged(animate: Boolean) {
        if (animate) {
            // Deferred to the view's message queue rather than run inside the caller.
            post { flipCard(isFront) }
        }
        else {
            updateImage(isFront)
        }
    }

    private fun flipCard(targetFrontState: Boolean) {
        // The card's own rotation picks the flip axis. For example, 270 % 180 = 90 counts as
        // sideways and flips around X, while 180 % 180 = 0 flips around Y.
        val rotation = rotation % 180
        val isVertical = rotation.equals(90f).not() && rotation.equals(-90f).not()

        // Swap image resource as soon as it is no more visible
        animateCardFlip(isVertical, targetFrontState)
    }

    private fun animateCardFlip(isVertical: Boolean, targetFrontState: Boolean) {
        var flipAnimator: ObjectAnimator? = null
        if (flipAnimator == null) {
            // First shows the side being left, then turns the card to 90 degrees, where it is
            // edge-on and hidden.
            updateImage(!targetFrontState)
            flipAnimator = ObjectAnimator.ofFloat(this, if (isVertical) "rotationY" else "rotationX", 90f)
            flipAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reverse animator
                    flipAnimator?.removeAllListeners()
                    flipAnimator = null
                    // The bitmap swap and the reset are posted in two steps. The card is first set
                    // to -90 on the flip axis, with the other axis at 0, so the new face turns in
                    // from the opposite edge back to 0.
                    post {
                        updateImage(targetFrontState)
                        post {
                            if (isVertical) {
                                rotationX = 0f
                                rotationY = -90f
                                ObjectAnimator.ofFloat(this@CardView, "rotationY", 0f).start()
                            } else {
                                rotationX = -90f
                                rotationY = 0f
                                ObjectAnimator.ofFloat(this@CardView, "rotationX", 0f).start()
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Clears the listener without swapping the image.
                    flipAnimator?.removeAllListeners()
                    flipAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            flipAnimator?.start()
        } else {
            flipAnimator?.cancel()
            animateCardFlip(isVertical, targetFrontState)
        }
    }

    fun getInitialZindex(): Int {
        return initialZindex
    }

    /**
     * Only stored and returned here, starting at 1.
     */
    fun setInitialZindex(initialZindex: Int) {
        this.initialZindex = initialZindex
    }

    fun fadeIn() {
        // Animates alpha to 0 over 100 ms; fadeOut animates it back to 1.
        animate().alpha(0f).setDuration(100)
    }

    fun fadeOut() {
        animate().alpha(1f).setDuration(100)
    }
}
