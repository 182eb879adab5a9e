/*
 * Shows a lesson tip bubble made of HTML text, whose colour tags are tinted with a chosen colour
 * and whose placeholder tokens become suit or bid images, with optional arrows on any side.
 * setData does all the work in one pass: it sizes the container, builds the text, toggles the
 * arrows and the icon group, and then defers arrow placement until the content has been measured.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.addImage
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold

class MiniBridgeLessonInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var container: ConstraintLayout
    private lateinit var arrowTop: ImageView
    private lateinit var arrowRight: ImageView
    private lateinit var arrowBottom: ImageView
    private lateinit var arrowLeft: ImageView
    private lateinit var contentTv: NexaBold
    private lateinit var contentContainer: ConstraintLayout
    private lateinit var contentGroup: Group

    init {
        inflate(context, R.layout.mini_bridge_lesson_info, this)

        container = findViewById(R.id.mini_bridge_lesson_info_container)
        arrowTop = findViewById(R.id.mini_bridge_lesson_info_arrow_top)
        arrowRight = findViewById(R.id.mini_bridge_lesson_info_arrow_right)
        arrowBottom = findViewById(R.id.mini_bridge_lesson_info_arrow_bottom)
        arrowLeft = findViewById(R.id.mini_bridge_lesson_info_arrow_left)
        contentTv = findViewById(R.id.mini_bridge_lesson_info_content_tv)
        contentContainer = findViewById(R.id.mini_bridge_lesson_info_content_container)
        contentGroup = findViewById(R.id.mini_bridge_lesson_info_content_group)
    }

    /**
     * width is truncated to whole pixels and applied to the container. showArrowTopLeft and
     * showArrowBottomRight reuse the top and bottom arrows; they differ only in letting
     * positionArrowX place them.
     */
    fun setData(
        text: String,
        width: Float = 0f,
        height: Float = 0f,
        @ColorRes textColorSub: Int = R.color.neutral600,
        showArrowTop: Boolean = false,
        showArrowRight: Boolean = false,
        showArrowBottom: Boolean = false,
        showArrowBottomRight: Boolean = false,
        showArrowLeft: Boolean = false,
        showArrowTopLeft: Boolean = false,
        showIcon: Boolean = false,
        positionArrowX: Float? = null,
    ) {
        val dp2 = context.resources.getDimensionPixelOffset(R.dimen.dp2)
        val dp12 = context.resources.getDimensionPixelOffset(R.dimen.dp12)
        val containerParams = container.layoutParams
        containerParams.width = width.toInt()
        container.layoutParams = containerParams
        val isTablette = resources.getBoolean(R.bool.isTablette)
        // getColor returns an ARGB int, and masking with 0x00FFFFFF drops the alpha so the hex
        // holds only RGB. For example, 0xFF4A5B6C becomes "#4a5b6c" and is passed to
        // replaceHTMLTag with the text.
        val color = "#" + Integer.toHexString(ContextCompat.getColor(context, textColorSub) and 0X00FFFFFF)
        // The placeholder tokens in the parsed text are only swapped for images afterwards by
        // checkImageInText, so that call must come after the text is set.
        contentTv.text = HtmlCompat.fromHtml(UtilsKT.replaceHTMLTag(text, color), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // textSize is in scaled pixels; devices flagged as tablets by the boolean resource get 16
        // and all others get 14.
        contentTv.textSize = if (isTablette) 16f else 14f
        checkImageInText()

        arrowTop.isVisible = showArrowTop || showArrowTopLeft
        arrowRight.isVisible = showArrowRight
        arrowBottom.isVisible = showArrowBottom || showArrowBottomRight
        arrowLeft.isVisible = showArrowLeft
        // Shows or hides every view the group references in one step.
        contentGroup.isVisible = showIcon

        // Arrows are centered on the content unless a custom X position is given
        contentContainer.post {
            // post runs after the next layout pass, so the measured widths are real rather than 0.
            // Example: 300 px content and a 20 px arrow give x = 140, which centers the arrow;
            // with positionArrowX = 100 the x is 90, putting the arrow's middle on 100.
            // positionArrowX is ignored unless the matching top-left or bottom-right flag is set.
            arrowTop.x = if (showArrowTopLeft && positionArrowX != null) {
                positionArrowX - (arrowTop.measuredWidth / 2f)
            } else {
                (contentContainer.measuredWidth - arrowTop.measuredWidth) / 2f
            }
            arrowBottom.x = if (showArrowBottomRight && positionArrowX != null) {
                positionArrowX - (arrowBottom.measuredWidth / 2f)
            } else {
                (contentContainer.measuredWidth - arrowBottom.measuredWidth) / 2f
            }
        }
    }

    /**
     * Each suit token gets a 16dp drawable, and "{H}" shares the heart image. The "{4NT}" and
     * "{2H}" images come from CacheBids.loadBids rather than from drawable resources.
     */
    private fun checkImageInText() {
        contentTv.addImage("{S_Coloured}", R.drawable.spade_filled_dark, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        contentTv.addImage("{H_Coloured}", R.drawable.heart_filled_red500, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        contentTv.addImage("{H}", R.drawable.heart_filled_red500, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        contentTv.addImage("{D_Coloured}", R.drawable.diamond_filled_orange500, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        contentTv.addImage("{C_Coloured}", R.drawable.club_filled_cyan700, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        val bitmap4nt = CacheBids.loadBids(context, "4NT")
        contentTv.addImage("{4NT}", bitmap4nt, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
        val bitmap2h = CacheBids.loadBids(context, "2H")
        contentTv.addImage("{2H}", bitmap2h, context.resources.getDimensionPixelOffset(R.dimen.dp16), context.resources.getDimensionPixelOffset(R.dimen.dp16))
    }
}
