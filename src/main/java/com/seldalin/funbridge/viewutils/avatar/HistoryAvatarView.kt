/*
 * Renders one circular avatar in one of two forms. The first is a player: id -2 gets a bundled
 * drawable, players with an avatar get a remote image through Glide, and everyone else gets an
 * initials bitmap, with a ring chosen by subscription plan. The second is a "+N" count tile. Both
 * initView overloads first resize the container from dimension resources. loadAvatar calls
 * handleAvatar when the download fails, so the initials path is also the fallback for remote
 * images.
 */
package com.seldalin.funbridge.viewutils.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewHistoryAvatarBinding
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.SubscriptionPlan

class HistoryAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached during construction, so the child views exist before either initView
     * runs.
     */
    private val binding = ViewHistoryAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The container is set to the 40dp or 24dp resource. A true avatar flag builds the image URL
     * by formatting playerId into the GETPLAYERAVATAR template.
     */
    fun initView(player: PlayerLight, smallAvatar: Boolean = false) {
        val dpToPxSize = context.resources.getDimension(R.dimen.dp40).toInt()
        val dpToPxSizeSmall = context.resources.getDimension(R.dimen.dp24).toInt()

        // Inside this LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams. The
        // cast throws if the inflated container carries another params type.
        val params = binding.viewAvatarHistoryContainer.layoutParams as LayoutParams
        params.width = if(smallAvatar) dpToPxSizeSmall else dpToPxSize
        params.height = if(smallAvatar) dpToPxSizeSmall else dpToPxSize

        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout with the changed size.
        binding.viewAvatarHistoryContainer.layoutParams = params
        if (player.playerId == -2L) {
            binding.viewAvatarHistoryImage.setImageResource(R.drawable.ic_avatar_argine)
        } else {
            if (player.avatar) {
                Uri.parse(String.format(URL.getUrl(URL.Url.GETPLAYERAVATAR), player.playerId))?.let {
                    loadAvatar(it, player.pseudo)
                }
            } else {
                handleAvatar(player.pseudo)
            }
        }

        // PREMIUM maps to the silver ellipse, and the else branch can only be PREMIUM_PLUS because
        // of the outer check. Each branch clears the other drawable slot, so a second initView
        // call on the same view leaves no stale ring.
        if (player.subscriptionPlan == SubscriptionPlan.PREMIUM || player.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS) {
            binding.viewAvatarHistoryBackground.setImageResource(
                when (player.subscriptionPlan) {
                    SubscriptionPlan.PREMIUM -> R.drawable.ellipse_silver
                    else -> R.drawable.ellipse_gold
                }
            )
            binding.viewAvatarHistoryBackground.setBackgroundResource(0)
        } else {
            binding.viewAvatarHistoryBackground.setBackgroundResource(R.drawable.circle_white_match)
            binding.viewAvatarHistoryBackground.setImageResource(0)
        }
    }

    /**
     * The count label is sized slightly smaller than its container (36 inside 40, or 20 inside
     * 24), with 16sp or 10sp text. A solid color resource fills the image behind it.
     */
    fun initView(count: Int, smallAvatar: Boolean = false) {
        val dpToPxSize = context.resources.getDimension(R.dimen.dp40).toInt()
        val dpToPxSmall = context.resources.getDimension(R.dimen.dp36).toInt()
        val dpToPxSizeSmall = context.resources.getDimension(R.dimen.dp24).toInt()
        val dpToPxSmallSmall = context.resources.getDimension(R.dimen.dp20).toInt()

        val params = binding.viewAvatarHistoryContainer.layoutParams as LayoutParams
        params.width = if(smallAvatar) dpToPxSizeSmall else dpToPxSize
        params.height = if(smallAvatar) dpToPxSizeSmall else dpToPxSize

        binding.viewAvatarHistoryContainer.layoutParams = params

        // The label's parent is a ConstraintLayout, hence this params type.
        val paramsCount = binding.viewAvatarHistoryCount.layoutParams as ConstraintLayout.LayoutParams
        paramsCount.width = if(smallAvatar) dpToPxSmallSmall else dpToPxSmall
        paramsCount.height = if(smallAvatar) dpToPxSmallSmall else dpToPxSmall

        binding.viewAvatarHistoryCount.layoutParams = paramsCount
        binding.viewAvatarHistoryCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(smallAvatar) 10f else 16f)
        binding.viewAvatarHistoryCount.setTextColor(ContextCompat.getColor(context, R.color.green800))

        binding.viewAvatarHistoryImage.setImageResource(R.color.green100)

        // %s prints the Int in decimal, so a count of 12 shows "+12".
        binding.viewAvatarHistoryCount.text = String.format("+%s", count)
    }

    /**
     * The bitmap takes the larger of this view's and the image's layout size. When this view has
     * no layout params yet (for example, before the list adds it with addView), both dimensions
     * fall back to the 40dp resource.
     */
    private fun handleAvatar(pseudo: String) {

        val height = if (layoutParams != null) {
            Math.max(layoutParams.height, binding.viewAvatarHistoryImage.layoutParams.height)
        } else {
            context.resources.getDimension(R.dimen.dp40).toInt()
        }

        val width = if (layoutParams != null) {
            Math.max(layoutParams.width, binding.viewAvatarHistoryImage.layoutParams.width)
        } else {
            context.resources.getDimension(R.dimen.dp40).toInt()
        }

        binding.viewAvatarHistoryImage.setImageBitmap(
            UtilsKT.setInitialsBitmap(
                context,
                pseudo, width, height, 15f
            )
        )
    }

    /**
     * The request is bound to the context's lifecycle through Glide.with and loads straight into
     * the image view. The listener only adds the initials fallback on failure.
     */
    private fun loadAvatar(uri: Uri, pseudo: String) {
        Glide.with(context)
            .load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<@JvmSuppressWildcards Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Fall back to the initials when the avatar can't be loaded
                    handleAvatar(pseudo)
                    // Returning false does not consume the event, so Glide still passes the
                    // failure on to its target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<@JvmSuppressWildcards Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable on the image view itself.
                    return false
                }

            }).into(binding.viewAvatarHistoryImage)
    }
}
