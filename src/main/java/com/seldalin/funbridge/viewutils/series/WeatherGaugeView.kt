/*
 * Draws a semicircular gauge split into up to three coloured pie sectors (red left, yellow centre,
 * green right), each with a series badge, plus percentage labels joined to the centre by lines.
 * setData turns the limits and series codes into display strings and flags, then calls invalidate;
 * onDraw reads that state. onDraw derives its geometry from the view width and height, builds the
 * two arc rectangles on the first draw, then layers the sectors, badges, outline strokes and
 * labels in a fixed order. The private helpers all recompute the same apex y from bottomViewHeight
 * and rectangle, so they need onDraw to have set rectangle first.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.getPx
import com.seldalin.funbridge.utils.Utils
import kotlin.math.cos
import kotlin.math.sin

class WeatherGaugeView : View {

  /**
   * Each paint is set up once in the constructors and reused on every draw; paintBitmap alone has
   * its colour changed during drawing, inside drawSerieNumber.
   */
  private val paintLeft: Paint = Paint()
  private val paintCenter: Paint = Paint()
  private val paintRight: Paint = Paint()
  private val paintRightDisable: Paint = Paint()
  private val paintRightStriped: Paint = Paint()
  private val paintBackground: Paint = Paint()
  private val paintBackgroundStroke: Paint = Paint()
  private val paintBackgroundStrokeWithoutShadow: Paint = Paint()
  private val paintLine: Paint = Paint()
  private val paintText: Paint = Paint()
  private val paintBitmap: Paint = Paint()

  /**
   * An empty string means that side has no sector split, no badge and no label; onDraw and its
   * helpers test isNotEmpty on these two limits.
   */
  private var leftLimit: String = ""
  private var rightLimit: String = ""
  /**
   * When false, onDraw hatches the right sector, covers it with paintRightDisable and draws a lock
   * icon.
   */
  private var enableRightSerie: Boolean = true
  private var valueSerieLeft: String = ""
  private var valueSerieMiddle: String = ""
  private var valueSerieRight: String = ""

  /**
   * Both rectangles stay null until the first onDraw, which builds them and then reuses them on
   * every later draw.
   */
  private var rectangle: RectF? = null
  private var rectangleBackground: RectF? = null

  /**
   * Used as a pixel inset from the view edges and as a spacing unit in the label and apex maths.
   */
  private var margin = 0f

  private var marginBottomText = 0f

  /**
   * All three constructors run the same paint setup, so a style change must be made in each of
   * them.
   */
  constructor(context: Context) : super(context) {
    paintLeft.color = ContextCompat.getColor(context, R.color.red200)
    paintLeft.isAntiAlias = true

    paintCenter.color = ContextCompat.getColor(context, R.color.yellow200)
    paintCenter.isAntiAlias = true
    // Setting a software layer makes the shadow layers set on these shape paints (not only text)
    // get rendered; repeating the call has no further effect.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintCenter.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRight.color = ContextCompat.getColor(context, R.color.green200)
    paintRight.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRight.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightDisable.color = ContextCompat.getColor(context, R.color.White5percent)
    paintRightDisable.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRightDisable.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightStriped.color = ContextCompat.getColor(context, R.color.Black15percent)
    paintRightStriped.style = Paint.Style.STROKE
    paintRightStriped.strokeWidth = 3.getPx().toFloat()
    paintRightStriped.isAntiAlias = true

    paintBackground.strokeJoin = Paint.Join.ROUND
    paintBackground.color = ContextCompat.getColor(context, R.color.White)
    paintBackground.style = Paint.Style.STROKE
    paintBackground.strokeWidth = 15.getPx().toFloat()
    paintBackground.isAntiAlias = true

    paintBackgroundStroke.strokeJoin = Paint.Join.ROUND
    paintBackgroundStroke.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStroke.style = Paint.Style.STROKE
    paintBackgroundStroke.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStroke.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintBackgroundStroke.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintBackgroundStrokeWithoutShadow.strokeJoin = Paint.Join.ROUND
    paintBackgroundStrokeWithoutShadow.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStrokeWithoutShadow.style = Paint.Style.STROKE
    paintBackgroundStrokeWithoutShadow.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStrokeWithoutShadow.isAntiAlias = true

    paintLine.strokeCap = Paint.Cap.ROUND
    paintLine.color = ContextCompat.getColor(context, R.color.neutral400)
    paintLine.style = Paint.Style.STROKE
    paintLine.strokeWidth = 3.getPx().toFloat()
    paintLine.isAntiAlias = true

    paintText.color = ContextCompat.getColor(context, R.color.neutral400)
    paintText.textSize = 16.getPx().toFloat()
    paintText.typeface = ResourcesCompat.getFont(context, R.font.bebas_neue_bold)
    paintText.isAntiAlias = true

    paintBitmap.style = Paint.Style.STROKE
    paintBitmap.strokeWidth = 4.getPx().toFloat()
    paintBitmap.isAntiAlias = true

    margin = 5.getPx().toFloat()
    marginBottomText = 1.getPx().toFloat()
  }

  /**
   * Same paint setup as the single-argument constructor, used when the view is inflated from XML.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    paintLeft.color = ContextCompat.getColor(context, R.color.red200)
    paintLeft.isAntiAlias = true

    paintCenter.color = ContextCompat.getColor(context, R.color.yellow200)
    paintCenter.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintCenter.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRight.color = ContextCompat.getColor(context, R.color.green200)
    paintRight.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRight.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightDisable.color = ContextCompat.getColor(context, R.color.White5percent)
    paintRightDisable.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRightDisable.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightStriped.color = ContextCompat.getColor(context, R.color.Black15percent)
    paintRightStriped.style = Paint.Style.STROKE
    paintRightStriped.strokeWidth = 3.getPx().toFloat()
    paintRightStriped.isAntiAlias = true

    paintBackground.strokeJoin = Paint.Join.ROUND
    paintBackground.color = ContextCompat.getColor(context, R.color.White)
    paintBackground.style = Paint.Style.STROKE
    paintBackground.strokeWidth = 15.getPx().toFloat()
    paintBackground.isAntiAlias = true

    paintBackgroundStroke.strokeJoin = Paint.Join.ROUND
    paintBackgroundStroke.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStroke.style = Paint.Style.STROKE
    paintBackgroundStroke.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStroke.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintBackgroundStroke.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintBackgroundStrokeWithoutShadow.strokeJoin = Paint.Join.ROUND
    paintBackgroundStrokeWithoutShadow.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStrokeWithoutShadow.style = Paint.Style.STROKE
    paintBackgroundStrokeWithoutShadow.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStrokeWithoutShadow.isAntiAlias = true

    paintLine.strokeCap = Paint.Cap.ROUND
    paintLine.color = ContextCompat.getColor(context, R.color.neutral400)
    paintLine.style = Paint.Style.STROKE
    paintLine.strokeWidth = 3.getPx().toFloat()
    paintLine.isAntiAlias = true

    paintText.color = ContextCompat.getColor(context, R.color.neutral400)
    paintText.textSize = 16.getPx().toFloat()
    paintText.typeface = ResourcesCompat.getFont(context, R.font.bebas_neue_bold)
    paintText.isAntiAlias = true

    paintBitmap.style = Paint.Style.STROKE
    paintBitmap.strokeWidth = 4.getPx().toFloat()
    paintBitmap.isAntiAlias = true

    margin = 5.getPx().toFloat()
    marginBottomText = 1.getPx().toFloat()
  }

  /**
   * Same paint setup again, for callers that also pass a default style attribute.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    paintLeft.color = ContextCompat.getColor(context, R.color.red200)
    paintLeft.isAntiAlias = true

    paintCenter.color = ContextCompat.getColor(context, R.color.yellow200)
    paintCenter.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintCenter.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRight.color = ContextCompat.getColor(context, R.color.green200)
    paintRight.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRight.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightDisable.color = ContextCompat.getColor(context, R.color.White5percent)
    paintRightDisable.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintRightDisable.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintRightStriped.color = ContextCompat.getColor(context, R.color.Black15percent)
    paintRightStriped.style = Paint.Style.STROKE
    paintRightStriped.strokeWidth = 3.getPx().toFloat()
    paintRightStriped.isAntiAlias = true

    paintBackground.strokeJoin = Paint.Join.ROUND
    paintBackground.color = ContextCompat.getColor(context, R.color.White)
    paintBackground.style = Paint.Style.STROKE
    paintBackground.strokeWidth = 15.getPx().toFloat()
    paintBackground.isAntiAlias = true

    paintBackgroundStroke.strokeJoin = Paint.Join.ROUND
    paintBackgroundStroke.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStroke.style = Paint.Style.STROKE
    paintBackgroundStroke.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStroke.isAntiAlias = true
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    paintBackgroundStroke.setShadowLayer(5.getPx().toFloat(), -3.getPx().toFloat(), -3.getPx().toFloat(), ContextCompat.getColor(context, R.color.darkBackground_25))

    paintBackgroundStrokeWithoutShadow.strokeJoin = Paint.Join.ROUND
    paintBackgroundStrokeWithoutShadow.color = ContextCompat.getColor(context, R.color.neutral100)
    paintBackgroundStrokeWithoutShadow.style = Paint.Style.STROKE
    paintBackgroundStrokeWithoutShadow.strokeWidth = 5.getPx().toFloat()
    paintBackgroundStrokeWithoutShadow.isAntiAlias = true

    paintLine.strokeCap = Paint.Cap.ROUND
    paintLine.color = ContextCompat.getColor(context, R.color.neutral400)
    paintLine.style = Paint.Style.STROKE
    paintLine.strokeWidth = 3.getPx().toFloat()
    paintLine.isAntiAlias = true

    paintText.color = ContextCompat.getColor(context, R.color.neutral400)
    paintText.textSize = 16.getPx().toFloat()
    paintText.typeface = ResourcesCompat.getFont(context, R.font.bebas_neue_bold)
    paintText.isAntiAlias = true

    paintBitmap.style = Paint.Style.STROKE
    paintBitmap.strokeWidth = 4.getPx().toFloat()
    paintBitmap.isAntiAlias = true

    margin = 5.getPx().toFloat()
    marginBottomText = 1.getPx().toFloat()
  }

  /**
   * Fills the display state and calls invalidate to redraw. Limits become two-decimal percentages
   * in the default locale, so 12.5 becomes "12.50%". An "S11" series clears the left limit and a
   * "TOP" series clears the right limit, which removes those sectors and labels. The right sector
   * is enabled only for exactly "TOP" or after at least five tournaments. Every "R" character is
   * stripped before the neighbouring series are looked up.
   */
  fun setData(leftLimit: Double, rightLimit: Double, playerSerie: String, trendSerie: String, nbTournamentPlayed: Int) {
    this.leftLimit = if (!playerSerie.startsWith("S11")) "${String.format("%.2f", leftLimit)}%" else ""
    this.rightLimit = if (!playerSerie.startsWith("TOP")) "${String.format("%.2f", rightLimit)}%" else ""
    this.enableRightSerie = playerSerie == "TOP" || nbTournamentPlayed >= 5
    val prevSerie = Utils.getSerieBefore(playerSerie.replace("R", ""))
    // Uses trendSerie as the left badge when it begins with the previous series; otherwise it uses
    // the previous series itself.
    this.valueSerieLeft = if (trendSerie.startsWith(prevSerie)) trendSerie else Utils.getSerieBefore(playerSerie.replace("R", ""))
    // Uses trendSerie for the centre badge only when it begins with playerSerie; otherwise it uses
    // playerSerie, which keeps any "R".
    this.valueSerieMiddle = if (!trendSerie.startsWith(playerSerie)) playerSerie else trendSerie
    this.valueSerieRight = Utils.getSerieAfter(playerSerie.replace("R", ""))
    invalidate()
  }

  /**
   * Angles follow Canvas.drawArc, so 180° points left and sweeps clockwise over the top: 180–240
   * is red, 240–300 is yellow and 300–360 is green. Draw order matters because each later layer
   * paints over the earlier ones.
   */
  override fun onDraw(canvas: Canvas) {
    val viewHeight = height.toFloat()
    val viewWidth = width.toFloat()

    val middleView = viewWidth * 0.5f

    // Example: width 200, height 150, margin 5 gives middleView 100 and bottomViewHeight 40, which
    // is the space above the arc where the labels go.
    val bottomViewHeight = viewHeight - middleView - 2f * margin

    if (rectangle == null) {
      // With the example numbers this is left 5, top 45, right 195, bottom 190·1.5−45 = 240, so
      // its vertical centre is 142.5.
      rectangle = RectF(
              0f + margin,
              0f + bottomViewHeight + margin,
              viewWidth - margin,
              (viewWidth - 2f * margin) * 1.5f - (bottomViewHeight + margin))
    }

    if (rectangleBackground == null) {
      // Grows the outline rectangle on every side by 35% of the wide white stroke, so that band
      // sits just outside the coloured arc.
      rectangleBackground = RectF(
              0f - paintBackground.strokeWidth * 0.35f,
              0f + bottomViewHeight - paintBackground.strokeWidth * 0.35f,
              viewWidth + paintBackground.strokeWidth * 0.35f,
              (viewWidth + 2f * paintBackground.strokeWidth * 0.35f) * 1.5f - (bottomViewHeight - paintBackground.strokeWidth * 0.35f))
    }

    val isGooseEgg = enableRightSerie
    val hasLeftPart = leftLimit.isNotEmpty()
    val hasRightPart = rightLimit.isNotEmpty()

    // The yellow sector widens to fill any missing side. With no left limit it spans 180–300. With
    // no right limit it spans 240–360. With neither it spans 180–300 and leaves 300–360 empty.
    if (isGooseEgg) {
      if (hasLeftPart) {
        canvas.drawArc(rectangle!!, 180f, 60f, true, paintLeft)
      }
      canvas.drawArc(rectangle!!,
              if (hasLeftPart) 240f else 180f,
              if (hasLeftPart && hasRightPart) 60f else 120f,
              true, paintCenter)
      if (hasRightPart) {
        canvas.drawArc(rectangle!!, 300f, 60f, true, paintRight)
        // Draws only the green badge here (onlyGreen = true); the red and yellow badges come from
        // the shared call after both branches.
        drawSerieNumber(canvas, bottomViewHeight, middleView, true)
      }
    }
    else {
      // Partie grisée
      if (hasRightPart) {
        // In the disabled case the green sector, its badge and the hatching are drawn first, so
        // the disabled overlay at 300–360 below is painted on top of them.
        canvas.drawArc(rectangle!!, 300f, 60f, true, paintRight)
        drawSerieNumber(canvas, bottomViewHeight, middleView, true)
        drawStripeLine(canvas, bottomViewHeight, middleView, 300f, 60f)

      }

      if (hasLeftPart) {
        canvas.drawArc(rectangle!!, 180f, 60f, true, paintLeft)
      }
      canvas.drawArc(rectangle!!,
              if (hasLeftPart) 240f else 180f,
              if (hasLeftPart && hasRightPart) 60f else 120f,
              true, paintCenter)

      // Drawn whether or not a right limit exists, so the locked right slot always gets the
      // disabled paint and the lock icon.
      canvas.drawArc(rectangle!!, 300f, 60f, true, paintRightDisable)
      drawLockPicto(canvas, bottomViewHeight, middleView)
    }
    drawSerieNumber(canvas, bottomViewHeight, middleView)

    // Three outline passes, in order: a shadowed stroke, then the wide white band on the larger
    // rectangle, then the same stroke without a shadow so the outline shows above the white band.
    // Because useCenter is true, each pass also strokes the two radii, which form the base line.
    canvas.drawArc(rectangle!!, 180f, 180f, true, paintBackgroundStroke)
    canvas.drawArc(rectangleBackground!!, 180f, 180f, true, paintBackground)
    canvas.drawArc(rectangle!!, 180f, 180f, true, paintBackgroundStrokeWithoutShadow)

    drawLineAndText(canvas, bottomViewHeight, middleView)
  }

  /**
   * Draws 20 hatch lines (i = 0..19) across the sector. The end angles step by sweepAngle/19, so
   * the first and last lines sit exactly on the sector edges. Each line runs from the base line at
   * y = startX out to a point at radius middleView around (middleView, startX). Example:
   * middleView 100, startX 142.5, i = 0 gives a line from x 66.7 on the base to (150, 55.9) at
   * 300°.
   */
  private fun drawStripeLine(canvas: Canvas, bottomViewHeight: Float, middleView: Float, startAngle: Float, sweepAngle: Float) {
    // Equals the vertical centre of rectangle, (top + bottom) / 2, which is the y where the pie
    // sectors meet. The other helpers use the same value.
    val startX = bottomViewHeight * 0.5f + rectangle!!.bottom * 0.5f + margin * 0.5f
    for (i in 0..19) {
      val middleCircle = PointF(
              (middleView + middleView * cos(Math.toRadians((startAngle + sweepAngle / 19f * i).toDouble()))).toFloat(),
              (startX + middleView * sin(Math.toRadians((startAngle + sweepAngle / 19f * i).toDouble()))).toFloat()
      )
      canvas.drawLine(2 * middleView / 3 + i * ((middleView / 3 + middleView) / 19), startX,
              middleCircle.x,
              middleCircle.y, paintRightStriped)
    }
  }

  /**
   * Draws a line from the apex (middleView, startX) to the arc top at each label x, then centres
   * the label on that x just above bottomViewHeight. Tablets push both x values outward by twice
   * the margin: with middleView 100 and margin 5, a phone uses x 45 and 155 and a tablet uses 40
   * and 160.
   */
  private fun drawLineAndText(canvas: Canvas, bottomViewHeight: Float, middleView: Float) {
    val isTablet = resources.getBoolean(R.bool.isTablette)
    val startX = bottomViewHeight * 0.5f + rectangle!!.bottom * 0.5f + margin * 0.5f
    val stopXLeft = middleView * 0.5f - (if (isTablet) 2 else 1) * margin
    val stopXRight = middleView + middleView * 0.5f + margin * (if (isTablet) 2 else 1)
    val stopline = rectangle!!.top
    if (leftLimit.isNotEmpty()) {
      canvas.drawLine(middleView, startX, stopXLeft, stopline, paintLine)
      canvas.drawText(leftLimit, stopXLeft - getTextCenterX(leftLimit), bottomViewHeight - marginBottomText, paintText)
    }
    if (rightLimit.isNotEmpty()) {
      canvas.drawLine(middleView, startX, stopXRight, stopline, paintLine)
      canvas.drawText(rightLimit, stopXRight - getTextCenterX(rightLimit), bottomViewHeight - marginBottomText, paintText)
    }
  }

  /**
   * Places the lock icon in the lower-right corner of the right sector, 15 dp in from the right
   * edge and 9 dp above the base line. The bitmap is rendered again from the drawable on every
   * draw.
   */
  private fun drawLockPicto(canvas: Canvas, bottomViewHeight: Float, middleView: Float) {
    val startX = bottomViewHeight * 0.5f + rectangle!!.bottom * 0.5f + margin * 0.5f
    val bitmap = getImageBitmapFromSvg(R.drawable.ic_lock_filled)
    canvas.drawBitmap(
            bitmap,
            2 * middleView - bitmap.width - 15.getPx(),
            startX - bitmap.height - 9.getPx(),
            null
    )
  }

  /**
   * With onlyGreen false, draws the red badge when a left limit exists and always draws the yellow
   * badge. With onlyGreen true, draws only the green badge when a right limit exists. Each badge
   * is a cached series bitmap centred on a stroked ring of its own radius in the matching colour.
   * Vertical positions are fractions of the apex y, so with startX 142.5 the side badges sit at
   * 106.9.
   */
  private fun drawSerieNumber(canvas: Canvas, bottomViewHeight: Float, middleView: Float, onlyGreen: Boolean = false) {
    val startX = bottomViewHeight * 0.5f + rectangle!!.bottom * 0.5f + margin * 0.5f
    if (!onlyGreen) {
      if (leftLimit.isNotEmpty()) {
        val bm = CacheSerie.loadBitmapWithNewIconAndColor(context, valueSerieLeft, CacheSerie.SerieColorEnum.RED)
        canvas.drawCircle(
                middleView * 0.5f,
                startX * 0.75f,
                bm.width * 0.5F,
                paintBitmap.apply { color = ContextCompat.getColor(context, R.color.redSerie) }
        )
        canvas.drawBitmap(
                bm,
                middleView * 0.5f - bm.width * 0.5F,
                startX * 0.75f - bm.height * 0.5F,
                null
        )
      }
      val bm = CacheSerie.loadBitmapWithNewIconAndColor(context, valueSerieMiddle, CacheSerie.SerieColorEnum.YELLOW)
      canvas.drawCircle(
              if (leftLimit.isEmpty()) middleView * 0.8F else if (rightLimit.isEmpty()) middleView * 1.2F else middleView,
              startX * (if (leftLimit.isEmpty()) 0.65F else if (rightLimit.isEmpty()) 0.65F else 0.6F),
              bm.width * 0.5F,
              paintBitmap.apply { color = ContextCompat.getColor(context, R.color.orangeSerie) }
      )
      canvas.drawBitmap(
              bm,
              if (leftLimit.isEmpty()) middleView * 0.8F - bm.width * 0.5F else if (rightLimit.isEmpty()) middleView * 1.2F - bm.width * 0.5F else middleView - bm.width * 0.5F,
              startX * (if (leftLimit.isEmpty()) 0.65F else if (rightLimit.isEmpty()) 0.65F else 0.6F) - bm.height * 0.5F,
              null
      )

    }
    else {
      if (rightLimit.isNotEmpty()) {
        val bm = CacheSerie.loadBitmapWithNewIconAndColor(context, valueSerieRight, CacheSerie.SerieColorEnum.GREEN)
        canvas.drawCircle(
                middleView * 1.5f,
                startX * 0.75F,
                bm.width * 0.5F,
                paintBitmap.apply { color = ContextCompat.getColor(context, R.color.greenSerie) }
        )
        canvas.drawBitmap(
                bm,
                middleView * 1.5f - bm.width * 0.5F,
                startX * 0.75F - bm.height * 0.5F,
                null
        )
      }
    }
  }

  /**
   * Returns the horizontal centre of the text's measured bounds from its drawing origin, so
   * subtracting it from x centres the label on x.
   */
  private fun getTextCenterX(text: String): Float {
    val rect = Rect()
    paintText.getTextBounds(text, 0, text.length, rect)
    return rect.exactCenterX()
  }

  /**
   * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap. The !! throws if the
   * resource cannot be loaded, and Bitmap.createBitmap throws if an intrinsic size is not
   * positive.
   */
  private fun getImageBitmapFromSvg(@DrawableRes res: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(context, res)!!
    val bm = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bm
  }

}
