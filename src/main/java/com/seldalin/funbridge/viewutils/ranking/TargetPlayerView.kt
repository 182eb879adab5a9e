/*
 * Shows a circular target marker for a ranking entry and, when there is exactly one target,
 * replaces its icon and background with that player's avatar. The list variants only make the view
 * visible for a non-empty list and route a single entry through initView(ResultTournamentPlayer),
 * the deal variant first converting its ResultDeal into a ResultTournamentPlayer.
 */
package com.seldalin.funbridge.viewutils.ranking

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider

import com.seldalin.funbridge.databinding.TargetPlayerViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

class TargetPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayoutButton(context, attrs)
{
    private val binding = TargetPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    init
    {
        // Clip the view to a circle (outline API available from Lollipop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            outlineProvider = object : ViewOutlineProvider()
            {
                override fun getOutline(view: View, outline: Outline)
                {
                    // width and height here are the view's own sizes, read each time an outline is
                    // requested, so the oval follows the current laid-out size.
                    outline.setOval(0, 0, width, height)
                }
            }
        }
    }

    fun initView(target: ResultTournamentPlayer)
    {
        val targetAvatar = binding.targetAvatar
        // Putting the avatar in front hides the generic icon and background, which stay visible
        // otherwise.
        targetAvatar.setPlayerAvatar(PlayerLight(target))
        targetAvatar.show()
        binding.targetIcon.hide()
        binding.targetBackground.hide()
    }

    fun initView(targets: List<ResultTournamentPlayer>)
    {
        // We only show the avatar if there is exactly one target
        if (targets.size == 1) {
            initView(targets.first())
        }
        // An empty list leaves visibility untouched. With two or more targets the view is shown,
        // but the avatar, icon and background keep whatever state they already had.
        if (targets.isNotEmpty()) {
            this.show()
        }
    }

    fun initView2(targets: List<ResultDeal>)
    {
        // We only show the avatar if there is exactly one target
        if (targets.size == 1) {
            val resultTournamentPlayer = ResultTournamentPlayer(targets.first())
            initView(resultTournamentPlayer)
        }
        if (targets.isNotEmpty()) {
            this.show()
        }
    }
}
