package com.seldalin.funbridge.viewutils.avatar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheAvatar
import com.seldalin.funbridge.webservices.GamePlayer
import com.seldalin.funbridge.webservices.PlayerInfo
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * Round avatar of a seat at a multiplayer table: the player's picture (default avatar for an
 * empty seat), a border that pulses between two colors while the seat waits for its player, and
 * a highlighted border for the seat being chosen by the table leader.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.dp2)
    }
    private var showBorder = false
    private var loadingAnimator: ValueAnimator? = null

    /** Empty seat: default avatar, no border. */
    fun initView() {
        removeLoadingAnimator()
        showBorder = false
        setImageResource(R.drawable.avatar)
        invalidate()
    }

    fun setAvatarImage(player: PlayerLight) = loadAvatar(player.playerID, player.avatar)

    fun setAvatarImage(player: GamePlayer) = loadAvatar(player.playerID, player.avatar)

    fun setAvatarImage(player: PlayerInfo) = loadAvatar(player.playerID, player.avatar)

    private fun loadAvatar(playerID: Long, hasAvatar: Boolean) {
        if (hasAvatar) {
            CacheAvatar.loadRoundedBitmap(context, playerID, this, true)
        } else {
            setImageResource(R.drawable.avatar)
        }
    }

    /** The border pulses from colorFrom to colorTo until removeLoadingAnimator. */
    fun setBorderLoading(colorFrom: Int, colorTo: Int) {
        removeLoadingAnimator()
        showBorder = true
        loadingAnimator = ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                borderPaint.color = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    fun removeLoadingAnimator() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        showBorder = false
        invalidate()
    }

    /** Seat chosen by the leader in the player picker. */
    fun setSelectedImage() {
        removeLoadingAnimator()
        borderPaint.color = ContextCompat.getColor(context, R.color.greenAvatarBorder)
        showBorder = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBorder) {
            val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
        }
    }

    override fun onDetachedFromWindow() {
        loadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
