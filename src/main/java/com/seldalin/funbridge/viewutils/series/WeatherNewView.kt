/*
 * Draws a five-step progress track. A horizontal line runs along the bottom, with one badge in the
 * top-left corner and another in the bottom-right corner. Five ringed circles are spaced between
 * the badges, the numbers 1 to 5 sit above them, and green check circles fill the first
 * nbTournament steps. setData only stores the count. onDraw recomputes all positions from the
 * current width, height and drawable sizes on every pass, and it rasterises the vector badges
 * again each time it needs their size. The paints are configured once in the constructors, and
 * onDraw and its helpers only read them.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.getPx

class WeatherNewView : View
{
    // Created on the first draw with the view's size at that time.
    private var rectangle: RectF? = null
    private val paintSerieUp = Paint()
    private val paintLine = Paint()
    private val paintCircle = Paint()
    private val paintInnerCircle = Paint()
    private val paintText = Paint()
    private val paintCheck = Paint()
    // Count of filled steps: 0 or less fills none, and anything above 5 draws the same as 5.
    private var nbTournament = 0
    // Inset of both ends of the track line from the left and right edges.
    private var margin = 0f

    // Each constructor repeats the same paint setup, so a paint change must be made in all three.
    // The software layer is requested so that the shadow layers set on the shape paints are
    // rendered, since hardware drawing may skip shadows on non-text paints.
    constructor(context: Context) : super(context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Blur radius getPx(4), shifted down by getPx(1), in a translucent dark colour; this gives
        // the circle behind the right-hand badge a drop shadow.
        paintSerieUp.setShadowLayer(getPx(4).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintSerieUp.isAntiAlias = true

        paintLine.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = getPx(3).toFloat()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintLine.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintLine.isAntiAlias = true

        paintCircle.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintCircle.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintCircle.isAntiAlias = true

        paintInnerCircle.color = ContextCompat.getColor(getContext(), R.color.grey_light)
        paintInnerCircle.isAntiAlias = true

        paintText.color = ContextCompat.getColor(getContext(), R.color.neutral400)
        paintText.textSize = getPx(16).toFloat()
        paintText.typeface = ResourcesCompat.getFont(getContext(), R.font.bebas_neue_bold)
        paintText.isAntiAlias = true

        // The gradient runs vertically from y 0 to getPx(26) in canvas coordinates, not relative
        // to each circle. MIRROR repeats it back and forth down the view, so the shade a check
        // circle shows depends on its y position.
        paintCheck.shader = LinearGradient(0f,0f,0f, getPx(26).toFloat(), ContextCompat.getColor(
            getContext(), R.color.green700), ContextCompat.getColor(getContext(), R.color.green200), Shader.TileMode.MIRROR )
        paintCheck.isAntiAlias = true

        margin = getPx(5).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintSerieUp.setShadowLayer(getPx(4).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintSerieUp.isAntiAlias = true

        paintLine.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = getPx(3).toFloat()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintLine.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintLine.isAntiAlias = true

        paintCircle.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintCircle.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintCircle.isAntiAlias = true

        paintInnerCircle.color = ContextCompat.getColor(getContext(), R.color.grey_light)
        paintInnerCircle.isAntiAlias = true

        paintText.color = ContextCompat.getColor(getContext(), R.color.neutral400)
        paintText.textSize = getPx(16).toFloat()
        paintText.typeface = ResourcesCompat.getFont(getContext(), R.font.bebas_neue_bold)
        paintText.isAntiAlias = true

        paintCheck.shader = LinearGradient(0f,0f,0f, getPx(26).toFloat(), ContextCompat.getColor(
            getContext(), R.color.green700), ContextCompat.getColor(getContext(), R.color.green200), Shader.TileMode.MIRROR )
        paintCheck.isAntiAlias = true

        margin = getPx(5).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintSerieUp.setShadowLayer(getPx(4).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintSerieUp.isAntiAlias = true

        paintLine.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = getPx(3).toFloat()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintLine.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintLine.isAntiAlias = true

        paintCircle.color = ContextCompat.getColor(getContext(), R.color.neutral50)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintCircle.setShadowLayer(getPx(2).toFloat(), getPx(0).toFloat(), getPx(1).toFloat(), ContextCompat.getColor(getContext(), R.color.darkBackground_25))
        paintCircle.isAntiAlias = true

        paintInnerCircle.color = ContextCompat.getColor(getContext(), R.color.grey_light)
        paintInnerCircle.isAntiAlias = true

        paintText.color = ContextCompat.getColor(getContext(), R.color.neutral400)
        paintText.textSize = getPx(16).toFloat()
        paintText.typeface = ResourcesCompat.getFont(getContext(), R.font.bebas_neue_bold)
        paintText.isAntiAlias = true

        paintCheck.shader = LinearGradient(0f,0f,0f, getPx(26).toFloat(), ContextCompat.getColor(
            getContext(), R.color.green700), ContextCompat.getColor(getContext(), R.color.green200), Shader.TileMode.MIRROR )
        paintCheck.isAntiAlias = true

        margin = getPx(5).toFloat()
    }

    // Only stores the count and does not request a redraw; the value appears at the next draw.
    fun setData(nbTournament: Int) {
        this.nbTournament = nbTournament
    }

    // The drawing order sets the layering: the line first, then the badges, outer circles, inner
    // circles, checks and numbers. Each later shape covers the earlier ones, so the circles hide
    // the line where they overlap.
    override fun onDraw(canvas: Canvas)
    {
        val height = height.toFloat()
        val width = width.toFloat()

        if (rectangle == null) {
            rectangle = RectF(0f, 0f, width, height)
        }

        // line
        canvas.drawLine(margin, height - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).height * 0.5f, width - margin, height - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).height * 0.5f, paintLine)

        // Serie new player en haut à gauche
        val serieNewBitmap = getImageBitmapFromSvg(R.drawable.ic_series_badge_new)
        val xSerieNew = 0f
        val ySerieNew = 0f
        canvas.drawBitmap(serieNewBitmap, xSerieNew, ySerieNew, null)

        // Serie Play à droite
        val serieUpBitmap = getImageBitmapFromSvg(R.drawable.ic_series_badge_up)

        // The shadowed circle sits at the centre of the right-hand badge with a radius of 0.44 of
        // its width. It is drawn before the bitmap so that only its shadow shows around the badge.
        val centerX = width - serieUpBitmap.width * 0.5f
        val centerY = height - serieUpBitmap.height * 0.5f
        canvas.drawCircle(centerX, centerY, serieUpBitmap.width  * 0.44f, paintSerieUp)
        val xSerieUp = width - serieUpBitmap.width
        val ySerieUp = height - serieUpBitmap.height
        canvas.drawBitmap(serieUpBitmap, xSerieUp, ySerieUp, Paint().apply {
            isAntiAlias = true
        })

        // circle
        setCircle(canvas)

        // inner circle
        setInnerCircle(canvas)

        // inner circle check
        setInnerCircleCheck(canvas)

        // text
        setText(canvas)
    }

    // Centres five circles on the track line, which runs through the vertical middle of the
    // right-hand badge. x leaves a getPx(10) gap after the left badge, and x2 does the same before
    // the right badge. The other centres are width/2 and the midpoints on each side of it. Example
    // with getPx values of 10 and 12, width 400 and badge widths 40 and 60: x=62, x2=318,
    // space=69, giving centres 62, 131, 200, 259 and 318.
    private fun setCircle(canvas: Canvas) {
        val radius = getPx(12).toFloat()
        val x = getImageBitmapFromSvg(R.drawable.ic_series_badge_new).width + getPx(10).toFloat() + radius
        val x2 = width - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).width - getPx(10).toFloat() - radius
        val y = height - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).height * 0.5f
        var space = (width * 0.5f - x) * 0.5f
        canvas.drawCircle(x, y, radius, paintCircle)
        canvas.drawCircle(x + space, y, radius, paintCircle)
        canvas.drawCircle(width * 0.5f, y, radius, paintCircle)
        space = (x2 - width * 0.5f) * 0.5f
        canvas.drawCircle(width * 0.5f + space, y, radius, paintCircle)
        canvas.drawCircle(x2, y, radius, paintCircle)
    }

    // The offset plus the radius is 13+9 here against 10+12 for the outer circles, so with linear
    // getPx scaling the inner circles share those centres and leave a getPx(3) ring visible.
    private fun setInnerCircle(canvas: Canvas) {
        val radius = getPx(9).toFloat()
        val x = getImageBitmapFromSvg(R.drawable.ic_series_badge_new).width + getPx(13).toFloat() + radius
        val x2 = width - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).width - getPx(13).toFloat() - radius
        val y = height - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).height * 0.5f
        var space = (width * 0.5f - x) * 0.5f
        canvas.drawCircle(x, y, radius, paintInnerCircle)
        canvas.drawCircle(x + space, y, radius, paintInnerCircle)
        canvas.drawCircle(width * 0.5f, y, radius, paintInnerCircle)
        space = (x2 - width * 0.5f) * 0.5f
        canvas.drawCircle(width * 0.5f + space, y, radius, paintInnerCircle)
        canvas.drawCircle(x2, y, radius, paintInnerCircle)
    }

    // Step i (1 to 5) is filled when nbTournament > i-1; each filled step gets a gradient circle
    // over the inner circle plus a check bitmap. The bitmap's top-left corner sits getPx(3) inside
    // the circle's bounding square.
    private fun setInnerCircleCheck(canvas: Canvas) {
        val radius = getPx(9).toFloat()
        val x = getImageBitmapFromSvg(R.drawable.ic_series_badge_new).width + getPx(13).toFloat() + radius
        val x2 = width - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).width - getPx(13).toFloat() - radius
        val y = height - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).height * 0.5f
        var space = (width * 0.5f - x) * 0.5f
        if (nbTournament>0)
        {
            canvas.drawCircle(x, y, radius, paintCheck)
            val bitmap = getImageBitmapFromSvg(R.drawable.ic_check_fat_white_small)
            canvas.drawBitmap(bitmap, x - radius + getPx(3), y - radius + getPx(3), null)
        }
        if (nbTournament>1)
        {
            canvas.drawCircle(x + space, y, radius, paintCheck)
            val bitmap = getImageBitmapFromSvg(R.drawable.ic_check_fat_white_small)
            canvas.drawBitmap(bitmap, x + space - radius + getPx(3), y - radius + getPx(3), null)
        }
        if (nbTournament>2)
        {
            canvas.drawCircle(width * 0.5f, y, radius, paintCheck)
            val bitmap = getImageBitmapFromSvg(R.drawable.ic_check_fat_white_small)
            canvas.drawBitmap(bitmap, width * 0.5f - radius + getPx(3), y - radius + getPx(3), null)
        }
        if (nbTournament>3)
        {
            // The right half is measured from width/2 to x2, so its midpoint spacing differs from
            // the left half's when the two badges have different widths.
            space = (x2 - width * 0.5f) * 0.5f
            canvas.drawCircle(width * 0.5f + space, y, radius, paintCheck)
            val bitmap = getImageBitmapFromSvg(R.drawable.ic_check_fat_white_small)
            canvas.drawBitmap(bitmap, width * 0.5f + space  - radius + getPx(3), y - radius + getPx(3), null)
        }
        if (nbTournament>4)
        {
            canvas.drawCircle(x2, y, radius, paintCheck)
            val bitmap = getImageBitmapFromSvg(R.drawable.ic_check_fat_white_small)
            canvas.drawBitmap(bitmap, x2 - radius + getPx(3), y - radius + getPx(3), null)
        }
    }

    // Each number shares the x of its circle, and its baseline sits getPx(15) from the top.
    // Subtracting the glyph's own centre offset centres the number's ink horizontally on that x.
    private fun setText(canvas: Canvas) {
        val radius = getPx(9).toFloat()
        val x = getImageBitmapFromSvg(R.drawable.ic_series_badge_new).width +  getPx(13).toFloat() + radius
        val x2 = width - getImageBitmapFromSvg(R.drawable.ic_series_badge_up).width -  getPx(13).toFloat() - radius
        var space = (width * 0.5f - x) * 0.5f
        val y = getPx(15).toFloat()
        canvas.drawText("1", x - getTextCenterX("1"), y, paintText)
        canvas.drawText("2", x + space - getTextCenterX("2"), y, paintText)
        canvas.drawText("3", width * 0.5f - getTextCenterX("3"), y, paintText)
        space = (x2 - width * 0.5f) * 0.5f
        canvas.drawText("4", width * 0.5f + space - getTextCenterX("4"), y, paintText)
        canvas.drawText("5", x2 - getTextCenterX("5"), y, paintText)
    }

    // Rasterises the drawable at its intrinsic size into a new ARGB bitmap on every call. The !!
    // throws if the resource cannot be loaded, and createBitmap throws if the intrinsic width or
    // height is not positive.
    private fun getImageBitmapFromSvg(res: Int): Bitmap {
        val vectorDrawable = ContextCompat.getDrawable(context, res)!!
        val bit = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bit)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)

        return bit
    }

    // The bounds are measured relative to the drawing origin, so exactCenterX is the offset from
    // the draw x to the middle of the glyph's ink.
    private fun getTextCenterX(textValue: String):Float {
        val bounds = Rect()
        paintText.getTextBounds(textValue, 0, textValue.length, bounds)
        return bounds.exactCenterX()
    }
}
