/*
 * Displays one seat at a card table: the player's name, compass position, bid image, a pending
 * marker and a turn-progress bar that shrinks over time. Call setPlayerPosition or initView before
 * setVulnerabilityColor, because the colour choice reads the stored mPosition. startProgress
 * creates the ValueAnimator kept in progressAnimator. setPlayerExpirationListener attaches only to
 * that current animator, so it has to be called after startProgress, and setPlayerEndTurn cancels
 * the animator. The blink effect is a loop of three property-animation steps that all check the
 * shared shouldRepeatAnimation flag.
 */
package com.seldalin.funbridge.viewutils.avatar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.databinding.ViewPlayerNameBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.PlayerInfo

class PlayerNameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout right away.
     */
    private val binding: ViewPlayerNameBinding = ViewPlayerNameBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds -1 until player info is set, and again whenever the info carries a negative id.
     */
    var mPlayerId: Long = -1
    /**
     * Only non-negative ids overwrite this, so it keeps the last valid id even after the seat gets
     * a player with id -1.
     */
    var mPlayerIdForVideo: Long = -1
    var mInvitationId: Long = 0
    var mPseudo: String = ""
    private var progressAnimator: ValueAnimator? = null
    /**
     * Becomes true only when the pseudo is "private"; any other pseudo makes it false.
     */
    var isFree = true
    /**
     * The default does nothing. startProgress calls it with 80 at most once per run.
     */
    private var onTimerChange: (time: Int) -> Unit = {}
    /**
     * With "X", setVulnerabilityColor gives red for 'A', cyan for 'M' and green for every other
     * code.
     */
    var mPosition: String = "X"
    /**
     * Each blink step reads this when it ends, so clearing it stops the loop at the next step
     * boundary.
     */
    private var shouldRepeatAnimation = true

    private var defaultBorderColor: AvatarViewBorder = AvatarViewBorder.GREEN

    fun setOnTimerChange(onTimerChange: (time: Int) -> Unit) {
        this.onTimerChange = onTimerChange
    }

    fun setPositionVisibility(visibility: Int) {
        binding.tvGamePlayerPosition.visibility = visibility
        requestLayout()
    }

    /**
     * Loads the bitmap for the bid's key and scales it to 256×256 with filtering, whatever its
     * original aspect ratio. A new bitmap is created on every call.
     */
    fun setBid(bid: Bid) {
        binding.ivGamePlayerContract.setImageBitmap(
            Bitmap.createScaledBitmap(
                CacheBids.loadBids(context, bid.key),
                256,
                256,
                true
            )
        )
    }

    fun setContractVisibility(visibility: Int) {
        binding.ivGamePlayerContract.visibility = visibility
    }

    /**
     * The name and its background are always shown or hidden together. GONE also frees their
     * layout space.
     */
    fun showPseudo(showPseudo: Boolean) {
        if (showPseudo) {
            binding.tvGamePlayerName.visibility = View.VISIBLE
        } else {
            binding.tvGamePlayerName.visibility = View.GONE
        }
        if (showPseudo) {
            binding.viewGamePlayerProgressBackground.visibility = View.VISIBLE
        } else {
            binding.viewGamePlayerProgressBackground.visibility = View.GONE
        }
    }

    /**
     * "ARGINE" in any case is shown as "Argine". "private" shows the free-spot string and marks
     * the seat free. Example: pseudo "private" with pending true shows the free-spot text, sets
     * isFree to true and makes the pending marker visible.
     */
    fun setPlayerInfo(player: PlayerInfo, pending: Boolean = false, showPseudo: Boolean = true) {
        player.run {
            mPlayerId = playerID
            mPseudo = pseudo
            showPseudo(showPseudo)
            if (playerID > -1) {
                mPlayerIdForVideo = playerID
            }
            if (pseudo.equals("ARGINE", ignoreCase = true)) {
                binding.tvGamePlayerName.text = "Argine"
                isFree = false
            } else if (pseudo.equals("private", ignoreCase = true)) {
                binding.tvGamePlayerName.text = context.getString(R.string.freeSpot)
                isFree = true
            } else {
                binding.tvGamePlayerName.text = pseudo
                isFree = false
            }

            // The pending marker is never shown for ARGINE, even when pending is true.
            if (pending && !pseudo.equals("ARGINE", ignoreCase = true)) {
                binding.tvGamePlayerPending.visibility = VISIBLE
            } else {
                binding.tvGamePlayerPending.visibility = GONE
            }
        }
    }

    fun getPendingVisibility():Int {
        return binding.tvGamePlayerPending.visibility
    }

    /**
     * Any value other than N, E or W, including "X", shows the S label, but mPosition still stores
     * the raw value.
     */
    fun setPlayerPosition(position: String) {
        mPosition = position
        binding.tvGamePlayerPosition.text = when (position) {
            "N" -> context.getString(R.string.N)
            "E" -> context.getString(R.string.E)
            "W" -> context.getString(R.string.W)
            else -> context.getString(R.string.S)
        }
    }

    /**
     * Resets the flag and starts the cycle: a 2 s hold at full alpha, a 1 s fade to 0.2, then a 1
     * s return to 1, repeating about every 4 s.
     */
    fun startBlinkAnimation() {
        shouldRepeatAnimation = true
        binding.viewGamePlayerProgress.clearAnimation()
        animAlphaNone(binding.viewGamePlayerProgress)
    }

    fun stopBlinkAnimation() {
        // The flag stops the next step and the step in progress is cancelled before alpha is reset.
        shouldRepeatAnimation = false
        binding.viewGamePlayerProgress.animate().cancel()
        binding.viewGamePlayerProgress.alpha = 1f
        binding.viewGamePlayerProgress.clearAnimation()
    }

    /**
     * Only sets the background and shows the bar. It starts no countdown.
     */
    fun setPlayerTurn(isMultiplayer: Boolean) {
        binding.viewGamePlayerProgress.setBackgroundResource(if (isMultiplayer) R.drawable.background_player_progress_high else R.drawable.background_player_progress_medium)
        binding.viewGamePlayerProgress.show()
    }

    /**
     * The bar is hidden but keeps its space, and its width is reset to the background's width, so
     * the next startProgress can read a full-width bar after layout.
     */
    fun setPlayerEndTurn(isMultiplayer: Boolean) {
        binding.viewGamePlayerProgress.clearAnimation()
        binding.viewGamePlayerProgress.invisible()
        val params = binding.viewGamePlayerProgress.layoutParams
        params.width = binding.viewGamePlayerProgressBackground.width
        binding.viewGamePlayerProgress.layoutParams = params
        binding.viewGamePlayerProgress.setBackgroundResource(if (isMultiplayer) R.drawable.background_player_progress_high else R.drawable.background_player_progress_medium)
        playerTurnFinished()
    }

    /**
     * The start width is read from the bar's current measured width, which is 0 before the view
     * has been laid out. Example: a width of 300, a 60000 ms server span and 30000 ms left gives a
     * bar starting at 150 px that shrinks over 30000 ms.
     */
    fun startProgress(serverDate: Long, expirationDate: Long, isDelayAdded: Boolean = false) {
        var width = binding.viewGamePlayerProgress.width
        val currentTime = System.currentTimeMillis()

        var timeToExpire = expirationDate - currentTime
        // If the local clock is already past expiration, the full server-side span is used
        // instead, so the bar starts at full width.
        if (timeToExpire < 0) timeToExpire = expirationDate - serverDate
        // The bar starts at the share of the server-side span still remaining; the Long product is
        // computed before the division and truncated to Int afterwards.
        width = (width * timeToExpire / (expirationDate - serverDate)).toInt()

        // Remembers the drawable last applied, so the background is only set again when the band
        // changes, not on every frame.
        var actualBackground = R.drawable.background_player_progress_high
        var hasInvoke = false

        // The bar shrinks to 1 px rather than 0.
        val animation = ValueAnimator.ofInt(width, 1)
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.viewGamePlayerProgress.setBackgroundResource(R.drawable.background_player_progress_high)
                binding.viewGamePlayerProgress.show()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The duration equals the remaining milliseconds, so the bar reaches 1 px exactly at the
        // expiration time.
        animation.duration = timeToExpire

        animation.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            // elapsed share of the animation, in percent
            val progress = animation.currentPlayTime * 100 / animation.duration
            val params = binding.viewGamePlayerProgress.layoutParams
            params.width = animatedValue
            binding.viewGamePlayerProgress.layoutParams = params
            // A when expression takes its first matching branch, so 50 falls in the high band and
            // 70 in the medium band. Example: 65 gives the medium drawable.
            val nextBackground = when (progress) {
                in 0..50 -> R.drawable.background_player_progress_high
                in 50..70 -> R.drawable.background_player_progress_medium
                in 70..100 -> R.drawable.background_player_progress_low
                else -> 0
            }

            if (nextBackground != actualBackground) {
                binding.viewGamePlayerProgress.setBackgroundResource(nextBackground)
                actualBackground = nextBackground
            }

            // notify once when 80% of the time has elapsed
            if (progress == 80L && !hasInvoke && !isDelayAdded) {
                hasInvoke = true
                onTimerChange(80)
            }
        }
        animation.start()
        // Stored after start() returns, so setPlayerExpirationListener attaches to this animator
        // from then on.
        progressAnimator = animation
    }

    /**
     * Does nothing when no animator exists. The listener runs when the animator ends, but not
     * after setPlayerEndTurn, which removes listeners before cancelling.
     */
    fun setPlayerExpirationListener(listener: () -> Unit) {
        progressAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener()
            }
        })
    }

    private fun playerTurnFinished() {
        // Listeners are removed before cancelling, so an expiration listener does not receive the
        // onAnimationEnd that cancel dispatches.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }

    fun setDealer() {
        // OR keeps the existing paint flags, while removeDealer sets every flag to 0, not just
        // underline.
        binding.tvGamePlayerPosition.paintFlags = binding.tvGamePlayerPosition.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun removeDealer() {
        binding.tvGamePlayerPosition.paintFlags = 0
    }

    fun setDummyColor() {
        binding.viewGamePlayerProgressBackground.setBackgroundResource(R.drawable.background_player_dummy)
    }

    fun removeDummyColor() {
        binding.viewGamePlayerProgressBackground.setBackgroundResource(R.drawable.avatar_name_background)
    }

    /**
     * Each index equals the constant's declaration order.
     */
    enum class AvatarViewBorder(var index: Int) {
        GREEN(0),
        DARK(1),
        WHITE(2),
        TRANSPARENT(3),
        BLUE_DARK(4)
    }

    /**
     * 'A' gives red for every seat. 'E' gives red for E/W seats, 'N' gives red for N/S seats, and
     * 'M' gives orange for N/S and cyan otherwise. Any other code gives green. Position checks
     * ignore case.
     */
    fun setVulnerabilityColor(vulnerability: Char) {
        when {
            vulnerability == 'A' -> binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
            vulnerability == 'E' -> {
                if (mPosition.equals("E", true) || mPosition.equals("W", true))
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
                else
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
            }
            vulnerability == 'N' -> {
                if (mPosition.equals("N", true) || mPosition.equals("S", true))
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_red_background)
                else
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
            }
            vulnerability == 'M' -> {
                if (mPosition.equals("N", true) || mPosition.equals("S", true))
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_orange_background)
                else
                    binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_cyan_background)
            }
            else -> binding.tvGamePlayerPosition.setBackgroundResource(R.drawable.avatar_position_green_background)
        }
    }

    /**
     * A null pseudo becomes "private", which marks the seat free. The default id of -1 leaves
     * mPlayerIdForVideo unchanged, and pending is always false here.
     */
    fun initView(position: String, pseudo: String? = null, id: Long = -1, showPseudo: Boolean = true) {
        if (id > -1) {
            mPlayerIdForVideo = id
        }
        setPlayerPosition(position)
        setPositionVisibility(View.VISIBLE)
        setPlayerInfo(PlayerInfo().apply {
            this.pseudo = pseudo ?: "private"
            this.playerID = id
        }, showPseudo = showPseudo)
    }

    fun setPseudo(pseudo: String) {
        binding.tvGamePlayerName.text = pseudo
    }

    /**
     * Returns the displayed text, which can differ from mPseudo, for example "Argine" or the
     * free-spot string.
     */
    fun getPseudo(): String {
        return binding.tvGamePlayerName.text.toString()
    }

    /**
     * False before startProgress and after the animator ends or is cancelled.
     */
    fun isAnimated(): Boolean {
        return progressAnimator != null && progressAnimator!!.isRunning
    }

    /**
     * The fade step: alpha goes to 0.2 over 1 s, then the return step runs if the flag still
     * allows it.
     */
    private fun animAlphaLess(view: View) {
        view.animate().alpha(0.2f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (shouldRepeatAnimation) animAlphaMore(view)
            }
        })
    }

    private fun animAlphaMore(view: View) {
        view.animate().alpha(1f).setDuration(1000).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (shouldRepeatAnimation) animAlphaNone(view)
            }
        })
    }

    /**
     * Alpha is forced to 1, and the 2 s animation to the same value acts as a pause before the
     * fade.
     */
    private fun animAlphaNone(view: View) {
        view.alpha = 1f
        view.animate().alpha(1f).setDuration(2000).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (shouldRepeatAnimation) animAlphaLess(view)
            }
        })
    }
}
