/*
 * Lays out a row of overlapping avatars inside this RelativeLayout, shifting each one right by a
 * fixed pixel step times its index. When the list is longer than the cap, it appends a count badge
 * one step after the last avatar. setAvatarsLayout builds AvatarView items and forwards clicks
 * through HistoryAvatarListListener. setAvatarsLayoutPair builds HistoryAvatarView items with a
 * fixed cap of four. Neither method removes existing children, so each call adds to whatever is
 * already laid out.
 */
package com.seldalin.funbridge.viewutils.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.PlayerLight

class HistoryAvatarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null entries still use a slot and get a bare AvatarView with no image and no click handler.
     * For example, 7 players with maxAvatar 5 give avatars at steps 0 to 4 and a "+2" badge at
     * step 5.
     */
    fun setAvatarsLayout(
        players: List<PlayerLight?>,
        context: Context,
        smallAvatar: Boolean = false,
        maxAvatar: Int = context.resources.getInteger(R.integer.avatar_max),
        listener: HistoryAvatarListListener? = null) {
        var avatarPosition = 0
        // Horizontal distance between the left edges of neighbouring avatars, chosen by avatar
        // size.
        val dimPixelOffet = context.resources.getDimensionPixelOffset(if (smallAvatar) R.dimen.dp20 else R.dimen.dp32)
        for (player in players) {
            // Stops after maxAvatar views; with maxAvatar 0 nothing is drawn and the badge counts
            // every player.
            if (avatarPosition > maxAvatar - 1) {
                break
            }

            val avatarView = AvatarView(context)
            player?.let {
                avatarView.setAvatarSize(smallAvatar)
                avatarView.setPlayerAvatar(it, false, false)
                avatarView.setOnClickListener {
                    // Reports the captured player's id and pseudo; a null listener makes the click
                    // a no-op.
                    listener?.onClickAvatar(player.playerID, player.pseudo)
                }
            }

            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margin grows linearly with the index, so the third avatar (index 2) starts two
            // steps from the left edge.
            layoutParams.leftMargin = dimPixelOffet * avatarPosition



            addView(avatarView, layoutParams)
            avatarPosition++
        }

        // Extra avatar showing how many players are not displayed
        if (players.size > maxAvatar) {
            val avatarView = AvatarView(context)
            avatarView.setCountAvatar(players.size - maxAvatar, smallAvatar)

            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // One step past the last shown avatar, which sits at index maxAvatar - 1.
            layoutParams.leftMargin = dimPixelOffet * maxAvatar
            addView(avatarView, layoutParams)
        }
    }

    /**
     * Uses the 32dp step and a hard cap of four. The literal 4 in the break test, the badge
     * threshold and the badge offset must change together. For example, 6 friends give four
     * avatars and a "+2" tile at step 4.
     */
    fun setAvatarsLayoutPair(friends: List<PlayerLight>, context: Context) {
        var avatarPosition = 0
        val dimPixelOffet = context.resources.getDimensionPixelOffset(R.dimen.dp32)
        for (friend in friends) {
            if (avatarPosition > 3) {
                break
            }

            val avatarView = HistoryAvatarView(context)
            avatarView.initView(friend)

            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = dimPixelOffet * avatarPosition



            addView(avatarView, layoutParams)
            avatarPosition++
        }

        if (friends.size > 4) {
            val avatarView = HistoryAvatarView(context)
            avatarView.initView(friends.size - 4)

            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = dimPixelOffet * 4
            addView(avatarView, layoutParams)
        }
    }

    interface HistoryAvatarListListener {
        fun onClickAvatar(playerId: Long, pseudo: String)
    }
}
