/*
 * Shows a chat summary card with an unread-message counter and, when any message is pinned, only
 * the first pinned message with its author's avatar and pseudo. initView must run before any
 * playVideo call, because the lateinit listener is only set there. The view passes itself to the
 * message container as its click listener, forwards video requests to the PlayerListener, and
 * ignores long clicks.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.databinding.ViewCommentBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.ChatMessage

class CommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr), MessageView.OnMessageClickListener {

    /**
     * Set only by initView; calling playVideo earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: PlayerListener

    private val binding = ViewCommentBinding.inflate(LayoutInflater.from(context), this)

    fun initView(
        listener: PlayerListener,
        unreadMessages: Int,
        pinnedMessageList: List<ChatMessage>,
        lifecycle: Lifecycle
    ) {
        this.listener = listener
        // Clears views left in the container by an earlier initView before it is filled again.
        binding.commentContainer.removeAllViews()

        // A count of zero or less hides the badge instead of showing "0".
        if (unreadMessages > 0) {
            setCountNumber(unreadMessages)
        } else {
            hideCountNumber()
        }

        if (pinnedMessageList.isNotEmpty()) {
            // Any pinned messages after the first are ignored.
            val pm = pinnedMessageList[0]
            binding.commentAvatar.setPlayerAvatar(pm.author)
            binding.commentAvatarName.text = pm.author.pseudo
            binding.commentContainer.initView(pm.body, pm.type, pm.read, this, pm, lifecycle)

            // The five pinned-message views are shown or hidden together, so the card never shows
            // an avatar without its message.
            binding.commentSeparator.show()
            binding.commentAvatar.show()
            binding.commentAvatarName.show()
            binding.commentPinnedIcon.show()
            binding.commentContainer.show()
        } else {
            binding.commentSeparator.hide()
            binding.commentAvatar.hide()
            binding.commentAvatarName.hide()
            binding.commentPinnedIcon.hide()
            binding.commentContainer.hide()
        }
    }

    fun setCountNumber(count: Int) {
        binding.commentCounter.text = "$count"
        binding.commentCounter.show()
    }

    fun hideCountNumber() {
        binding.commentCounter.hide()
    }

    override fun onLongClick(view: View, message: ChatMessage) {
    }

    /**
     * Fades to 30% opacity over 500 ms; the zero start delay clears any delay left from an earlier
     * animation on this view.
     */
    fun disable() {
        isEnabled = false
        animate()
            .setDuration(500)
            .setStartDelay(0)
            .alpha(0.3f)
            .start()
    }

    fun enable() {
        isEnabled = true
        animate()
            .setDuration(500)
            .setStartDelay(0)
            .alpha(1f)
            .start()
    }

    fun setButtonText(text: String) {
        // An empty string hides the title rather than showing a blank label.
        if (text.isNotEmpty()) {
            binding.commentTitle.text = text
        } else {
            binding.commentTitle.hide()
        }
    }

    override fun playVideo(url: String) {
        listener.playVideo(url)
    }

    interface PlayerListener {
        fun playVideo(youtubeId: String)
    }
}
