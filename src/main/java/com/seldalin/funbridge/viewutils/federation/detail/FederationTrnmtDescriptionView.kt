/*
 * Shows a federation tournament's description as HTML text beside an optional Glide-loaded image,
 * inside a card whose stroke depends on whether there is an image. setData picks the text and sets
 * the stroke, visibilities, padding and constraints, then wires the read-more controls.
 * setDescription renders the text and, once it is laid out, caps the line count and turns links
 * into clickable spans. On phones the read-more controls expand or collapse the text in place
 * through onClickNextRead, while on tablets they open FederationTrnmtDescriptionDialogFragment.
 * The expanded state survives later setData calls, which then leave the shown text untouched.
 */
package com.seldalin.funbridge.viewutils.federation.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtDescriptionDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaRegular
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class FederationTrnmtDescriptionView : ConstraintLayout {

    private var descriptionContainerCl: ConstraintLayout? = null
    private lateinit var descriptionIv: ImageView
    private lateinit var descriptionCv: MaterialCardView
    private var descriptionGuideline: Guideline? = null
    private lateinit var descriptionInfoTv: NexaRegular
    private lateinit var descriptionInfoIv: ImageView
    private lateinit var descriptionInfoNextTv: NexaBold
    private var descriptionInfoNextIv: ImageView? = null
    /**
     * Line count measured on the first render only, not on expand or collapse re-renders. It stays
     * at Int.MAX_VALUE until the first posted measurement runs.
     */
    private var originalLineCount: Int = Int.MAX_VALUE
    /**
     * True while the phone layout shows the full text. Only onClickNextRead flips it, and setData
     * reads it so that rebinding does not overwrite expanded text.
     */
    private var descriptionIsOpen: Boolean = false
    /**
     * Holds the movement method created by the latest setDescription pass, so that its link click
     * listener can be attached.
     */
    private var betterLinkMovementMethod: BetterLinkMovementMethod? = null

    companion object {
        /**
         * Line limits above which the text is clipped and the read-more control shows: MAX_LINES
         * on phones, MAX_LINES_TAB on tablets.
         */
        const val MAX_LINES = 6
        const val MAX_LINES_TAB = 7
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    /**
     * The child views are looked up once here, whichever constructor ran, and every setData call
     * reuses them.
     */
    init {
        inflate(context, R.layout.federation_trnmt_description_view, this)
        descriptionGuideline = findViewById(R.id.federation_trnmt_descriptin_guideline)
        descriptionCv = findViewById(R.id.federation_trnmt_description_cv)
        descriptionIv = findViewById(R.id.federation_trnmt_description_iv)
        descriptionContainerCl = findViewById(R.id.federation_trnmt_container_cl)
        descriptionInfoIv = findViewById(R.id.federation_trnmt_description_info_iv)
        descriptionInfoTv = findViewById(R.id.federation_trnmt_description_info_tv)
        descriptionInfoNextTv = findViewById(R.id.federation_trnmt_description_info_next_tv)
        descriptionInfoNextIv = findViewById(R.id.federation_trnmt_description_info_next_iv)
    }

    /**
     * Can be called repeatedly: the text is replaced only while collapsed, but the image, stroke,
     * constraints and click listeners are rebound on every call.
     */
    fun setData(
        description: String?,
        imageUrl: String? = null,
        isInstantTournament: Boolean,
        currentFederation: FEDERATION?,
        childFragmentManager: FragmentManager
    ) {
        // 12dp in pixels, truncated to Int, used as the container's bottom padding only when there
        // is text.
        val top = resources.getDimension(R.dimen.dp12).toInt()
        val isTablette = context.resources.getBoolean(R.bool.isTablette)
        // An instant tournament with a known federation gets generated text naming that
        // federation's points, and description is ignored. An instant tournament with a null
        // federation falls through to description. A null description becomes empty, which hides
        // the text and the info icon below.
        val descriptionFinalText = when {
            isInstantTournament && currentFederation != null -> {
                context.getString(
                    R.string.instantTournamentDescription,
                    context.getString(currentFederation.getPointsNameStrId())
                )
            }
            description == null -> {
                ""
            }
            else -> {
                description
            }
        }

        // While the text is expanded it is kept as shown, so a rebind neither collapses it nor
        // resets originalLineCount.
        if (!descriptionIsOpen) {
            setDescription(descriptionFinalText)
        }

        // A non-empty URL gives a 2dp White stroke; a null or empty URL gives a 1dp neutral100
        // stroke.
        val haveImage = !imageUrl.isNullOrEmpty()
        descriptionCv.strokeWidth = descriptionCv.resources.getDimensionPixelOffset(
            if (haveImage) {
                R.dimen.dp2
            } else {
                R.dimen.dp1
            }
        )
        descriptionCv.setStrokeColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    descriptionCv.context,
                    if (haveImage) {
                        R.color.White
                    } else {
                        R.color.neutral100
                    }
                )
            )
        )

        // Without an image, the info icon is bottom-aligned with the text, and on tablets it is
        // also start-aligned to the parent.
        if (!haveImage) {
            (descriptionInfoIv.layoutParams as LayoutParams).apply {
                bottomToBottom = descriptionInfoTv.id

                if (isTablette) {
                    startToStart = LayoutParams.PARENT_ID
                }
                descriptionInfoIv.layoutParams = this
            }
        }

        descriptionInfoIv.visibility = if (descriptionFinalText.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        descriptionInfoTv.visibility = if (descriptionFinalText.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        descriptionContainerCl?.setPadding(
            0,
            0,
            0,
            if (descriptionFinalText.isEmpty()) {
                0
            } else {
                top
            }
        )

        // With no text the image stretches to the parent's end; otherwise it stops at the
        // guideline. This step is skipped if the layout has no guideline.
        descriptionGuideline?.let { guideLine ->
            (descriptionIv.layoutParams as LayoutParams).apply {
                endToEnd = if (descriptionFinalText.isEmpty()) {
                    LayoutParams.PARENT_ID
                } else {
                    guideLine.id
                }

                descriptionIv.layoutParams = this
            }
        }

        if (imageUrl.isNullOrEmpty()) {
            descriptionIv.hide()
        } else {
            // Glide loads the image asynchronously, so it may appear after the view is already
            // shown.
            Glide.with(this)
                .load(imageUrl)
                .into(descriptionIv)
            descriptionIv.show()
        }

        // OR-ing keeps the existing paint flags and adds the underline, so repeated calls change
        // nothing further.
        descriptionInfoNextTv.paintFlags = descriptionInfoNextTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Both controls capture the text chosen in this call. A later setData replaces these
        // listeners with ones holding the new text.
        descriptionInfoNextTv.setOnClickListener {
            onClickNextRead(
                description = descriptionFinalText,
                childFragmentManager = childFragmentManager,
                isTablette = isTablette
            )
        }
        descriptionInfoNextIv?.setOnClickListener {
            onClickNextRead(
                description = descriptionFinalText,
                childFragmentManager = childFragmentManager,
                isTablette = isTablette
            )
        }
    }

    /**
     * Tablets show the full text in a dialog under the given tag; phones toggle the inline
     * expansion instead.
     */
    private fun onClickNextRead(
        description: String,
        childFragmentManager: FragmentManager,
        isTablette: Boolean
    ) {
        if (isTablette) {
            FederationTrnmtDescriptionDialogFragment.newInstance(
                description = description
            )
                .show(childFragmentManager, "FederationTrnmtDescriptionDialogFragment")
        } else {
            // Cleared before re-rendering; the posted block in setDescription installs a fresh
            // link movement method afterwards.
            descriptionInfoTv.movementMethod = null
            // The arrow is set from the state before the flip: closing sets 90 degrees and opening
            // sets 270.
            descriptionInfoNextIv?.rotation = if (descriptionIsOpen) {
                90f
            } else {
                270f
            }
            descriptionIsOpen = descriptionIsOpen.not()
            descriptionInfoNextTv.text = context.getString(
                if (descriptionIsOpen) {
                    R.string.minimize
                } else {
                    R.string.readMore
                }
            )
            // Passing true keeps originalLineCount from the first render, so the control stays
            // visible while expanded.
            setDescription(description, true)
        }
    }

    /**
     * Renders the text immediately but defers line limits, control visibility and link handling
     * until after layout.
     */
    private fun setDescription(description: String, fromClickNextRead: Boolean = false) {
        val isTablette = descriptionInfoTv.context.resources.getBoolean(R.bool.isTablette)
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        descriptionInfoTv.text = HtmlCompat.fromHtml(description, 0)
        // lineCount is known only after layout, so measuring and capping run in a posted runnable.
        descriptionInfoTv.post {
            if (fromClickNextRead == false) {
                originalLineCount = descriptionInfoTv.lineCount
            }
            if (isTablette.not()) {
                // If the current layout has more than MAX_LINES lines, the text is clipped to 6
                // lines with an end ellipsis; otherwise the limit is lifted.
                descriptionInfoTv.maxLines =
                    if (descriptionInfoTv.lineCount > MAX_LINES) MAX_LINES else Int.MAX_VALUE
                descriptionInfoTv.ellipsize =
                    if (descriptionInfoTv.lineCount > MAX_LINES) TextUtils.TruncateAt.END else null
                // Visibility follows originalLineCount, not the current count. For example, 10
                // original lines keep the control visible after expanding, while 4 lines hide it.
                descriptionInfoNextTv.visibility = if (originalLineCount > MAX_LINES) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                descriptionInfoNextIv?.visibility = if (originalLineCount > MAX_LINES) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                // Tablets cap at MAX_LINES_TAB without setting ellipsize, and change the
                // visibility of the text control only, leaving the arrow icon as is.
                descriptionInfoTv.maxLines =
                    if (descriptionInfoTv.lineCount > MAX_LINES_TAB) MAX_LINES_TAB else Int.MAX_VALUE
                descriptionInfoNextTv.visibility = if (originalLineCount > MAX_LINES_TAB) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Text containing anchor tags keeps its HTML links; otherwise web, email, phone and
            // map patterns are linkified through Linkify.ALL.
            betterLinkMovementMethod = (if (description.contains("<a href")) {
                BetterLinkMovementMethod.linkifyHtml(descriptionInfoTv)
            } else {
                BetterLinkMovementMethod.linkify(Linkify.ALL, descriptionInfoTv)
            })

            betterLinkMovementMethod?.setOnLinkClickListener { _, url ->
                // Strip typographic quotes that may surround the link
                val cleanURL = url.replace("\u201d", "")
                    .replace("\u201c", "")
                // The intent starts only if some activity can resolve it, so an unmatched link
                // does nothing. Returning true marks the click as handled.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cleanURL))
                if (intent.resolveActivity(descriptionInfoTv.context.packageManager) != null) {
                    descriptionInfoTv.context.startActivity(intent)
                }
                true
            }
        }
    }
}
