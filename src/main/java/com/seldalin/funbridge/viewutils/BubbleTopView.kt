/*
 * Draws a notice with fixed content: a white bubble with a pointer at the top centre, a green
 * rounded panel set inside it, and an hourglass icon with the text "+ 30 sec." beside it.
 * onMeasure sizes the view from the text's bounds and builds the StaticLayout, and onDraw reads
 * that layout. A measure pass must therefore come before the first draw, or the lateinit
 * textLayout is not yet set. All sizes are dp values turned into pixels once in the constructor,
 * and both Path objects are reset and rebuilt on every draw.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R

class BubbleTopView : View {
    private val bubblePaint: Paint
    private val bubbleInnerPaint: Paint
    private val textPaint: TextPaint
    private val textBounds: Rect
    private val bubblePath: Path
    private val bubbleInnerPath: Path
    private val bubbleArcSize: Float
    private val bubbleDirectionWidth: Float
    private val bubbleDirectionHeight: Float
    private val bubbleVerticalMargin: Int
    private val bubbleHorizontalMargin: Int
    private val bubbleInnerBorder: Float
    private val bubbleInnerBorderOffset: Float
    private val imagePosition: Rect
    private lateinit var textLayout: StaticLayout
    private var image: Drawable?
    private var imageSize: Int
    private var textToPrint: CharSequence

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so every field is set in this one place.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = ContextCompat.getColor(context, R.color.White)

        bubbleInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bubbleInnerPaint.style = Paint.Style.FILL
        bubbleInnerPaint.color = ContextCompat.getColor(context, R.color.green500)

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ContextCompat.getColor(context, R.color.textcolor)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)

        textBounds = Rect()

        bubblePath = Path()
        bubbleInnerPath = Path()

        bubbleArcSize = dpToPx(4)
        bubbleDirectionWidth = dpToPx(8)
        bubbleDirectionHeight = dpToPx(16)
        bubbleVerticalMargin = dpToPx(8).toInt()
        bubbleHorizontalMargin = dpToPx(16).toInt()
        bubbleInnerBorder = dpToPx(4)
        bubbleInnerBorderOffset = dpToPx(12)

        imagePosition = Rect()
        image = ContextCompat.getDrawable(context, R.drawable.ic_hourglass)
        imageSize = dpToPx(24).toInt()
        textToPrint = "+ 30 sec."
    }

    private fun dpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bubblePath.reset()
        // The outer outline starts just below the top-left corner and runs down the left edge,
        // along the bottom, up the right edge, then back along the top at y =
        // bubbleDirectionWidth. This leaves the band above that line for the pointer.
        bubblePath.moveTo(0f, bubbleArcSize)

        bubblePath.lineTo(0f, height - bubbleArcSize)
        bubblePath.rQuadTo(0f, bubbleArcSize, bubbleArcSize, bubbleArcSize)

        bubblePath.lineTo(width - bubbleArcSize, height.toFloat())
        bubblePath.rQuadTo(bubbleArcSize, 0f, bubbleArcSize, -bubbleArcSize)

        bubblePath.lineTo(width.toFloat(), bubbleArcSize + bubbleDirectionWidth)
        bubblePath.rQuadTo(0f, -bubbleArcSize, -bubbleArcSize, -bubbleArcSize)


        // Pointer at the top center of the bubble
        bubblePath.lineTo((width + bubbleDirectionHeight) / 2, bubbleDirectionWidth)
        // The pointer base is bubbleDirectionHeight wide and centred. With width 200 px and
        // bubbleDirectionHeight 16 px, it runs from x = 108 to the tip at (100, 0) and back to x =
        // 92.
        bubblePath.lineTo(width / 2f, 0f)
        bubblePath.lineTo((width + bubbleDirectionHeight) / 2 - bubbleDirectionHeight, bubbleDirectionWidth)

        bubblePath.lineTo(bubbleArcSize, bubbleDirectionWidth)
        bubblePath.rQuadTo(-bubbleArcSize, 0f, -bubbleArcSize, +bubbleArcSize)

        bubblePath.close()
        canvas.drawPath(bubblePath, bubblePaint)



        bubbleInnerPath.reset()
        // The inner panel repeats the outer shape without a pointer, set in by bubbleInnerBorder.
        // Its top sits at bubbleInnerBorderOffset so it stays clear of the pointer band.
        bubbleInnerPath.moveTo(bubbleInnerBorder, bubbleArcSize + bubbleInnerBorder)

        bubbleInnerPath.lineTo(bubbleInnerBorder, height - bubbleArcSize - bubbleInnerBorder)
        bubbleInnerPath.rQuadTo(0f, bubbleArcSize, bubbleArcSize, bubbleArcSize)

        bubbleInnerPath.lineTo(width - bubbleArcSize - bubbleInnerBorder, height - bubbleInnerBorder)
        bubbleInnerPath.rQuadTo(bubbleArcSize, 0f, bubbleArcSize, -bubbleArcSize)

        bubbleInnerPath.lineTo(width - bubbleInnerBorder, bubbleArcSize + bubbleInnerBorderOffset)
        bubbleInnerPath.rQuadTo(0f, -bubbleArcSize, -bubbleArcSize, -bubbleArcSize)

        bubbleInnerPath.lineTo(bubbleInnerBorder + bubbleArcSize, bubbleInnerBorderOffset)
        bubbleInnerPath.rQuadTo(-bubbleArcSize, 0f, -bubbleArcSize, bubbleArcSize)

        bubbleInnerPath.close()
        canvas.drawPath(bubbleInnerPath, bubbleInnerPaint)

        var leftOffset = (bubbleHorizontalMargin + bubbleInnerBorder).toInt()
        // The vertical centre is pushed down by half the pointer height because the pointer takes
        // up the top of the view.
        var centerVertical = height / 2f + bubbleDirectionWidth / 2

        canvas.save()
        // The text starts to the right of the icon slot. The icon is drawn afterwards at the
        // offset without imageSize and shares the same centre line.
        leftOffset += imageSize
        centerVertical = centerVertical - textLayout.height / 2
        canvas.translate(leftOffset.toFloat(), centerVertical)
        textLayout.draw(canvas)
        canvas.restore()

        image?.let {
            leftOffset = (bubbleHorizontalMargin + bubbleInnerBorder).toInt()
            centerVertical = height / 2f + bubbleDirectionWidth / 2
            val imageTop = centerVertical.toInt() - imageSize / 2
            imagePosition.set(leftOffset, imageTop, leftOffset + imageSize, imageTop + imageSize)
            it.bounds = imagePosition
            it.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.getTextBounds(textToPrint.toString(), 0, textToPrint.length, textBounds)
        // The width ignores the measure specs and is built from parts. At density 1 with 70 px of
        // text, it is 16*2 + 4*2 + 24 + 70 = 134 px. The layout width below is then 134 - 24 - 32
        // = 78 px, which is the text width plus both inner borders.
        val width = bubbleHorizontalMargin * 2 + bubbleInnerBorder.toInt() * 2 + imageSize + textBounds.width()
        textLayout = StaticLayout(textToPrint, textPaint, width - imageSize - bubbleHorizontalMargin * 2, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)

        // The height adds the pointer band to the margins, the borders and the laid-out text; with
        // a 19 px text layout it is 16 + 8 + 19 + 8 = 51 px.
        setMeasuredDimension(width, (bubbleVerticalMargin * 2 + bubbleInnerBorder * 2 + textLayout.height).toInt() + bubbleDirectionWidth.toInt())
    }
}
