/*
 * Shows a tournament's presentation, format and prize sections in a card, each with an arrow and a
 * content view whose height can animate between zero and its measured size. setData fills the
 * content and records in knockoutViewMap which arrow and content view belong to each section. It
 * then uses checkIfLockScreen to decide whether sections can be toggled: before the tournament has
 * started they stay expanded, the arrows are hidden and header taps do nothing. Once started, each
 * section's height is measured after layout, and checkIfExpandView collapses the open sections
 * through changeView before telling the listener the presentation is ready.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.databinding.KnockoutPresentationViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetKnockoutSummaryResponse
import com.seldalin.funbridge.show
import androidx.core.text.HtmlCompat

/**
 * Implements the cell listener so prize and bounty cells can report avatar taps back through this
 * view.
 */
class KnockoutPresentationView : MaterialCardView, KnockoutPresentationCellView.KnockoutPresentationCellListener {
    private val binding: KnockoutPresentationViewBinding =
        KnockoutPresentationViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stored by setData; until then it is null and the safe calls below drop every callback.
     */
    private var listener: KnockoutPresentationListener? = null
    /**
     * Per section, index 0 is the arrow that changeView rotates and index 1 is the view whose
     * height it animates; changeView relies on this order and on setData having filled the entry.
     */
    private var knockoutViewMap: HashMap<KnockoutPresentationEnum, List<View>> = hashMapOf()
    /**
     * The open flags start true because the sections are first laid out expanded; changeView flips
     * them when it starts an animation, not when the animation ends.
     */
    private var presentationIsOpen = true
    private var presentationFormatIsOpen = true
    private var presentationPrizesIsOpen = true
    /**
     * True while the tournament has not started; every header click listener checks it and ignores
     * taps while it holds.
     */
    private var allExpandAndLock = true

    /**
     * Expanded heights in pixels, used as the animation target; zero means the section has not
     * been measured yet.
     */
    private var presentationHeight = 0
    private var presentationFormatHeight = 0
    private var presentationPrizesHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun setData(summary: GetKnockoutSummaryResponse, listener: KnockoutPresentationListener) {
        this.listener = listener

        knockoutViewMap[KnockoutPresentationEnum.PRESENTATION] = listOf(
            binding.knockoutPresentationArrowIv,
            binding.knockoutPresentationText
        )
        knockoutViewMap[KnockoutPresentationEnum.FORMAT] = listOf(
            binding.knockoutPresentationFormatArrowIv,
            binding.knockoutPresentationFormatText
        )
        knockoutViewMap[KnockoutPresentationEnum.PRIZES] = listOf(
            binding.knockoutPresentationPrizesArrowIv,
            binding.knockoutPresentationPrizesContainer
        )

        // Runs before the separator assignments below, so their content-based visibility overrides
        // the lock-based value set here.
        checkIfLockScreen(summary)

        binding.knockoutPresentationImage.let { image ->
            image.visibility = if (summary.imageURL == null) View.GONE else View.VISIBLE
            if (summary.imageURL != null) {
                // SIZE_ORIGINAL asks Glide for the image at its source size and ARGB_8888 keeps
                // full colour depth; fitCenter then scales it into the view.
                Glide.with(image.context)
                    .load(summary.imageURL)
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .override(Target.SIZE_ORIGINAL)
                    )
                    .into(image)
            }
        }
        // Overrides the value checkIfLockScreen just set: the line under the image appears only
        // when the tournament has started and there is an image.
        binding.knockoutPresentationSeparator.visibility = if (summary.isStarted() && summary.imageURL != null) {
            View.VISIBLE
        } else View.GONE

        binding.knockoutPresentationText.let { text ->
            text.text = HtmlCompat.fromHtml(summary.presentation, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // post runs after the text has been laid out, so measuredHeight reflects the rendered
            // HTML.
            text.post {
                // Only the first measurement is kept: once a section is collapsed its layout
                // height is zero, so measuring again would lose the expanded height that
                // changeView animates back to.
                if (presentationHeight == 0) {
                    presentationHeight = text.measuredHeight
                }
                // Each of the three posted measurements calls this; calls made before all three
                // heights are known return early in the started case.
                checkIfExpandView(summary)
            }
        }

        binding.knockoutPresentationFormatText.let { text ->
            text.text = HtmlCompat.fromHtml(summary.format, HtmlCompat.FROM_HTML_MODE_LEGACY)
            text.post {
                if (presentationFormatHeight == 0) {
                    presentationFormatHeight = text.measuredHeight
                }
                checkIfExpandView(summary)
            }
        }

        // The prizes container is measured as a whole, so its height covers both the prize and
        // bounty groups.
        binding.knockoutPresentationPrizesContainer.let { container ->
            container.post {
                if (presentationPrizesHeight == 0) {
                    presentationPrizesHeight = container.measuredHeight
                }
                checkIfExpandView(summary)
            }
        }

        binding.knockoutPresentationPrizesContentTv.let { textView ->
            if (summary.prizeText != null) {
                textView.show()
                textView.text = HtmlCompat.fromHtml(summary.prizeText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else textView.hide()
        }
        // Cleared first so that calling setData again does not stack a second set of cells.
        binding.knockoutPresentationPrizesLl.removeAllViews()
        binding.knockoutPresentationPrizesGroup.visibility =
            if (summary.prizes.isEmpty()) View.GONE else View.VISIBLE
        // isLast is true only for the final entry; with 3 prizes, only index 2 gets it.
        for ((index, static) in summary.prizes.withIndex())
            binding.knockoutPresentationPrizesLl.addView(
                KnockoutPresentationCellView(context).apply {
                    setData(
                        rewards = static,
                        isLast = index == summary.prizes.size - 1,
                        listener = this@KnockoutPresentationView
                    )
                }
            )

        binding.knockoutPresentationPrizesBountyContentTv.also { textView ->
            if (summary.bountyText != null) {
                textView.show()
                textView.text = HtmlCompat.fromHtml(summary.bountyText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else textView.hide()
        }
        binding.knockoutPresentationPrizesBountyLl.removeAllViews()
        binding.knockoutPresentationPrizesBountyGroup.visibility =
            if (summary.bounty.isEmpty()) View.GONE else View.VISIBLE
        for ((index, static) in summary.bounty.withIndex())
            binding.knockoutPresentationPrizesBountyLl.addView(
                KnockoutPresentationCellView(context).apply {
                    setData(
                        rewards = static,
                        isLast = index == summary.bounty.size - 1,
                        listener = this@KnockoutPresentationView
                    )
                }
            )

        // Taps toggle the section only after the tournament has started; before that,
        // allExpandAndLock swallows them.
        binding.knockoutPresentationHeaderContainer.setOnClickListener {
            if (!allExpandAndLock) changeView(KnockoutPresentationEnum.PRESENTATION)
        }

        binding.knockoutPresentationFormatHeaderContainer.setOnClickListener {
            if (!allExpandAndLock) changeView(KnockoutPresentationEnum.FORMAT)
        }

        // Overrides checkIfLockScreen's value: shown only when unlocked and at least one of prize
        // text, prize list, bounty text or bounty list exists.
        binding.knockoutPresentationPrizesSeparator.visibility = if (
            !allExpandAndLock && (
                summary.prizeText != null || summary.prizes.isNotEmpty() ||
                    summary.bountyText != null || summary.bounty.isNotEmpty()
                )
        ) {
            View.VISIBLE
        } else View.GONE
        // The prizes header is hidden entirely when there is nothing to show under it, whatever
        // the lock state.
        binding.knockoutPresentationPrizesHeaderContainer.visibility =
            if (summary.prizeText != null || summary.prizes.isNotEmpty() ||
                summary.bountyText != null || summary.bounty.isNotEmpty()
            ) {
                View.VISIBLE
            } else View.GONE
        binding.knockoutPresentationPrizesHeaderContainer.setOnClickListener {
            if (!allExpandAndLock) changeView(KnockoutPresentationEnum.PRIZES)
        }
    }

    /**
     * Not started means locked. The three arrows and three separators become INVISIBLE rather than
     * GONE, so they keep their space and the header layout does not shift.
     */
    private fun checkIfLockScreen(summary: GetKnockoutSummaryResponse) {
        allExpandAndLock = !summary.isStarted()
        binding.knockoutPresentationArrowIv.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
        binding.knockoutPresentationFormatArrowIv.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
        binding.knockoutPresentationPrizesArrowIv.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
        binding.knockoutPresentationSeparator.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
        binding.knockoutPresentationFormatSeparator.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
        binding.knockoutPresentationPrizesSeparator.visibility = if (allExpandAndLock) View.INVISIBLE else View.VISIBLE
    }

    /**
     * For a started tournament, collapses any section that is still open, then notifies the
     * listener; for one not started, it only notifies and leaves everything expanded.
     */
    private fun checkIfExpandView(summary: GetKnockoutSummaryResponse) {
        if (summary.isStarted()) {
            // Wait until every section has been measured
            if (presentationHeight == 0 || presentationFormatHeight == 0 || presentationPrizesHeight == 0)
                return

            // The presentation collapses only for registered players; for others it stays open.
            if (summary.registered && presentationIsOpen) {
                changeView(KnockoutPresentationEnum.PRESENTATION)
            }
            if (presentationFormatIsOpen) {
                changeView(KnockoutPresentationEnum.FORMAT)
            }
            if (presentationPrizesIsOpen) {
                changeView(KnockoutPresentationEnum.PRIZES)
            }

            listener?.presentationIsReady()
        } else {
            listener?.presentationIsReady()
        }
    }

    /**
     * Toggles one section. Example: with presentationHeight 240 and the section open, the arrow
     * turns to 180° and the height animates 240→0 over 300 ms, then the flag becomes false; the
     * next call turns the arrow back to 0° and animates 0→240.
     */
    private fun changeView(kpe: KnockoutPresentationEnum) {
        val arrow = knockoutViewMap[kpe]!![0]
        val view = knockoutViewMap[kpe]!![1]
        val open: Boolean
        val viewHeight: Int
        when (kpe) {
            KnockoutPresentationEnum.PRESENTATION -> {
                open = presentationIsOpen
                viewHeight = presentationHeight
            }
            KnockoutPresentationEnum.FORMAT -> {
                open = presentationFormatIsOpen
                viewHeight = presentationFormatHeight
            }
            KnockoutPresentationEnum.PRIZES -> {
                open = presentationPrizesIsOpen
                viewHeight = presentationPrizesHeight
            }
            else -> {
                open = true
                viewHeight = 0
            }
        }

        arrow.animate()
            .rotation(if (open) 180f else 0f)
            .setDuration(100)

        ValueAnimator.ofInt(
            if (open) viewHeight else 0,
            if (open) 0 else viewHeight
        ).apply {
            duration = 300
            interpolator = DecelerateInterpolator()

            // Writes each frame's height into layoutParams and requests layout, so the parent
            // resizes along with the animation.
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                view.layoutParams.height = animatedValue
                view.requestLayout()
            }
        }.start()

        // Flipped right after start(), so a second tap during the animation already reads the new
        // state.
        when (kpe) {
            KnockoutPresentationEnum.PRESENTATION -> presentationIsOpen = !presentationIsOpen
            KnockoutPresentationEnum.FORMAT -> presentationFormatIsOpen = !presentationFormatIsOpen
            KnockoutPresentationEnum.PRIZES -> presentationPrizesIsOpen = !presentationPrizesIsOpen
            else -> {}
        }
    }

    /**
     * Forwards avatar taps from prize and bounty cells to the outer listener.
     */
    override fun onClickAvatar(playerId: Long, pseudo: String) {
        listener?.onClickAvatar(playerId, pseudo)
    }

    enum class KnockoutPresentationEnum {
        PRESENTATION, FORMAT, PRIZES
    }

    interface KnockoutPresentationListener {
        fun presentationIsReady()
        fun onClickAvatar(playerId: Long, pseudo: String)
    }
}
