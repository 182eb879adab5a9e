/*
 * Draws a green rounded rectangle that fills the whole view, with corners of bubbleArcSize. On API
 * 30 and later the view's outline is set from the same path, so outline-based shadows and clipping
 * follow the rounded shape. onDraw and the outline provider both call getViewPath, which rebuilds
 * the single bubblePath for the current width and height each time.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R

class BubbleTopView2 : View {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The constructor body runs after the property initializers below, so the sizes the
            // path uses are already set when the provider exists.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setPath(getViewPath())
                }
            }
        }
    }

    /**
     * Created on first access in onDraw, using the view's context.
     */
    private val bubblePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.green500)
        }
    }
    private val textBounds: Rect = Rect()
    private val bubblePath: Path = Path()
    private val bubbleInnerPath: Path = Path()
    /**
     * 32 dp corners; the view needs at least twice this in each dimension for any straight edge to
     * remain between the curves.
     */
    private val bubbleArcSize: Float = dpToPx(32)
    private val bubbleDirectionWidth: Float = dpToPx(8)
    private val bubbleDirectionHeight: Float = dpToPx(16)
    private val bubbleVerticalMargin: Int = dpToPx(8).toInt()
    private val bubbleHorizontalMargin: Int = dpToPx(16).toInt()
    private val bubbleInnerBorder: Float = dpToPx(4)
    private val bubbleInnerBorderOffset: Float = dpToPx(12)
    private val imagePosition: Rect = Rect()

    private var textLayout: StaticLayout? = null
    private var image: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_hourglass)
    private var imageSize: Int = dpToPx(24).toInt()
    private var textToPrint: CharSequence = "+ 30 sec."

    private fun dpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

    /**
     * The shared bubblePath is reset on each call, then rebuilt for the current size.
     */
    private fun getViewPath() : Path {
        bubblePath.reset()
        // Starting at (bubbleArcSize, 0), with width 200 px, height 100 px and 32 px corners, the
        // path passes (0, 32), (0, 68), (32, 100), (168, 100), (200, 68), (200, 32) and (168, 0),
        // then closes at (32, 0).
        bubblePath.moveTo(bubbleArcSize, 0f)
        bubblePath.rQuadTo(-bubbleArcSize, 0f, -bubbleArcSize, bubbleArcSize)
        // The left edge runs at x = 0, so the bottom-left curve ends at x = bubbleArcSize.
        bubblePath.lineTo(0f, height -bubbleArcSize)
        bubblePath.rQuadTo(0f, bubbleArcSize, bubbleArcSize, bubbleArcSize)

        bubblePath.lineTo(width - bubbleArcSize, height.toFloat())
        bubblePath.rQuadTo(bubbleArcSize, 0f, bubbleArcSize, -bubbleArcSize)

        bubblePath.lineTo(width.toFloat(), bubbleArcSize)
        bubblePath.rQuadTo(0f, -bubbleArcSize, -bubbleArcSize, -bubbleArcSize)
        bubblePath.lineTo(bubbleArcSize, 0f)
        bubblePath.close()
        return bubblePath
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // super.onDraw runs first, then the path is rebuilt for the current size before it is
        // filled.
        canvas.drawPath(getViewPath(), bubblePaint)
    }
}
