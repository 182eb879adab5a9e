/*
 * Renders one chat message as a vertical stack of children: text segments become styled NexaBold
 * views with clickable links, and YouTube links become embedded YoutubeView players. initView
 * walks the links from UtilsKT.extractLinks to split the message into segments. It wraps ordinary
 * links in anchor tags and cuts the text around YouTube links, then builds one child per segment.
 * Text colour and size come from the styleable attributes read once in init, and every child
 * forwards long clicks, and video taps, to the OnMessageClickListener.
 */
package com.seldalin.funbridge.viewutils.result

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.ChatMessage

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * playVideo receives an extracted YouTube id, not the full URL, and onLongClick receives this
     * whole MessageView together with the message.
     */
    interface OnMessageClickListener {
        fun playVideo(url: String)
        fun onLongClick(view: View, message: ChatMessage)
    }

    var tfRegular: Typeface = Constants.getTfRegular(context)
    var tfBold: Typeface = Constants.getTfXBold(context)
    var tfItalic: Typeface = Constants.getTfItalic(context)
    /**
     * Zero in either field means the attribute was not set, so getNexaText keeps the default
     * colour or falls back to 16sp.
     */
    private var textColor: Int
    private var textSize: Int

    init {
        // The container takes no clicks itself; all interaction is handled by the children it
        // creates.
        isClickable = false
        isFocusable = false
        isEnabled = false
        orientation = VERTICAL
        context.theme.obtainStyledAttributes(attrs, R.styleable.MessageView, 0, 0).run {
            try {
                // attribute 0: text colour resource, attribute 1: text size in sp
                textColor = getResourceId(0, 0)
                textSize = getInt(1, 0)

            } finally {
                recycle()
            }
        }

    }

    /**
     * Removes earlier children first, so the view can be rebound with a new message. A type of
     * MODERATED forces italic text; otherwise unread messages are bold and read ones regular.
     */
    fun initView(message: String, type: String, read: Boolean, listener: OnMessageClickListener, msg: ChatMessage?, lifecycle: Lifecycle) {
        removeAllViews()
        // Each entry becomes exactly one child, and text between YouTube links is merged into a
        // single entry.
        val words = mutableListOf<String>()
        words.clear()
        val links = UtilsKT.extractLinks(message)
        if (links.isEmpty())
            words.add(message)
        else {
            var builder = StringBuilder()
            var currentPosition = 0
            for (link in links) {
                var end = 0
                // The search starts at currentPosition and ignores case, so repeated links map to
                // successive occurrences.
                var startIndex = message.indexOf(link!!, currentPosition, true)
                end = startIndex + link.length
                // Links starting with www get an https scheme for the href and for the video
                // entry, while the visible anchor text keeps the link as written.
                val url = if (link.startsWith("www"))
                    "https://$link"
                else link
                // the link is already inside an <a> tag: keep the whole tag as is
                if (end + 1 < message.length && message[end + 1] == '>') {
                    // The +4 moves past the closing tag itself, and everything from
                    // currentPosition up to there, including text before the link, is copied
                    // unchanged.
                    val endTag = message.indexOf("</a>", end, true) + 4
                    val linkMessage = message.substring(currentPosition, endTag)
                    builder.append(linkMessage)
                    currentPosition = endTag
                } else if (link.contains("youtu")) {
                    if (builder.isNotEmpty() || currentPosition < startIndex) {
                        val msgBuilder = builder.toString()
                        val remainingMessage = message.substring(currentPosition, startIndex)
                        words.add("$msgBuilder$remainingMessage")
                        builder.clear()
                    }
                    words.add(url)
                    currentPosition = end
                } else {
                    val newLink = "<a href=\"$url\">$link</a>"
                    if (currentPosition < startIndex) {
                        val remainingMessage = message.substring(currentPosition, startIndex)
                        builder.append(remainingMessage)
                        currentPosition = startIndex
                    }
                    // A space is inserted when the anchor would otherwise touch a preceding
                    // non-space character.
                    if (builder.isNotEmpty() && !builder.last().isWhitespace()) {
                        builder.append(" ")
                    }
                    builder.append(newLink)
                    currentPosition += link.length
                }
            }
            // Text after the last link is appended and flushed as the final entry; nothing is
            // added when both are empty, as for a message that ends with a YouTube link.
            if (builder.isNotEmpty() || currentPosition < message.length) {
                if (currentPosition < message.length) {
                    val finalMessage = message.substring(currentPosition, message.length)
                    builder.append(finalMessage)
                }
                val msgBuilder = builder.toString()
                words.add(msgBuilder)
            }
        }

        for (word in words) {
            // Only a bare URL containing youtu becomes a player, and if no id can be extracted the
            // entry produces no child at all.
            if (URLUtil.isValidUrl(word) && !word.contains("href") && word.contains("youtu")) {
                val videoId = UtilsKT.getYoutubeId(word)
                if (videoId != null) {
                    val videoView = YoutubeView(context).apply {
                        initView(videoId, lifecycle)
                        focusView.setOnClickListener {
                            val vId = UtilsKT.getYoutubeId(word)
                            if (vId != null) {
                                listener.playVideo(vId)
                            }
                        }
                        focusView.setOnLongClickListener {
                            if (msg != null) {
                                listener.onLongClick(this@MessageView, msg)
                            }
                            true
                        }
                    }
                    addView(videoView)
                }
            } else {
                getNexaText(listener, msg).apply {
                    // Newlines become br tags before parsing, because HTML parsing treats raw
                    // newlines as plain whitespace; LinkMovementMethod makes the anchors
                    // clickable.
                    text = HtmlCompat.fromHtml(word.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    movementMethod = LinkMovementMethod.getInstance()
                    if (type == "MODERATED") {
                        typeface = tfItalic
                    } else {
                        if (read) {
                            typeface = tfRegular
                        } else {
                            typeface = tfBold
                        }
                    }
                    addView(this)
                }
            }
        }
    }

    private fun getNexaText(listener: OnMessageClickListener, msg: ChatMessage?): NexaBold {
        // Every text child shares this padding, uses the configured colour for both text and
        // links, and forwards long clicks with the whole MessageView rather than the child.
        val padding = resources.getDimension(R.dimen.dp10).toInt()
        return NexaBold(context).apply {
            if (textColor != 0) {
                setTextColor(ContextCompat.getColor(context, textColor))
                setLinkTextColor(ContextCompat.getColor(context, textColor))
            }
            if (this@MessageView.textSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@MessageView.textSize.toFloat())
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            setPadding(padding, padding, padding, padding)
            setOnLongClickListener {
                if (msg != null) {
                    listener.onLongClick(this@MessageView, msg)
                }
                true
            }
        }
    }
}
