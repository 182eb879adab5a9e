/*
 * Draws a ring-shaped pie chart of a player's attack, defense and pass shares, with an outer band
 * on the attack and defense wedges showing their success rates. setData converts the model's
 * fractions into target angles, stores the listener and chart mode, and starts a chained
 * animation. onDraw sweeps each wedge to its current animated angle. When the last animation ends,
 * onDraw also places rounded percentage label cells at each wedge's mid-angle and records their
 * widths, so onTouchEvent can hit-test the same rectangles and report a tapped cell to the
 * listener. In "other chart" mode the labels are smaller, taps are not reported and a centre picto
 * chosen by stats type is drawn; clear() rewinds the animated state.
 */
package com.seldalin.funbridge.viewutils.stats

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.dpToPx
import com.seldalin.funbridge.getPx
import com.seldalin.funbridge.screens.myAccount.stats.StatsBlockTypeEnum
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.webservices.stats.PlayerStatsModel

import kotlin.math.roundToInt

/**
 * setData must run before anything is drawn: onDraw returns early while playerStats is null, and
 * the listener is only assigned there.
 */
class PieChartView : View {
    /**
     * Each value gets its own label cell. The success types share their parent category's key (see
     * getCellKey) and are anchored on a slightly larger radius than the plain categories.
     */
    enum class CellType {
        ATTACK,
        ATTACK_SUCCESS,
        DEFENSE,
        DEFENSE_SUCCESS,
        PASS
    }

    /**
     * Names the corner of a label cell that sits on its anchor point on the ring. That corner is
     * drawn square while the other three are rounded, and the cell extends away from it, outward
     * from the chart centre.
     */
    enum class CellDirection {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    // stats type : my stats / serie / all players
    private var statsType: StatsTypeEnum? = null

    // stats data
    private var playerStats: PlayerStatsModel? = null

    // if other chart then we don't show click for details
    private var isOtherChart = false

    // listener on cell click
    private lateinit var listener: StatsSummaryView.StatsSummaryListener

    // rect for Arc
    private var rectangleMain: RectF? = null
    /**
     * Square of side height - 2 * margin, centred horizontally; the plain attack, defense and pass
     * wedges are swept in it.
     */
    private var rectangleInner: RectF? = null
    /**
     * Inset by marginOutter instead of margin, so this square is larger and success wedges drawn
     * in it stick out beyond the plain wedges.
     */
    private var rectangleOutter: RectF? = null

    // angle for Arc
    private var attackAngle = 0f
    private var attackAngleAnimated = 0f
    private var attackSuccessAngle = 0f
    private var attackSuccessAngleAnimated = 0f
    private var defenseAngle = 0f
    private var defenseAngleAnimated = 0f
    private var defenseSuccessAngle = 0f
    private var defenseSuccessAngleAnimated = 0f
    private var passAngle = 0f
    private var passAngleAnimated = 0f
    /**
     * Stays false until the pass animation ends, so labels appear only after every wedge is fully
     * swept; clear() sets it back to false.
     */
    private var showCellText = false

    // cell
    private var cellHeight = getPx(30)
    /**
     * Each holds the width of that cell from the last drawTextCell call. Until labels are first
     * drawn they stay 0, so the strict test x > left && x < left + 0 in onTouchEvent can never
     * match.
     */
    private var cellAttackWidth = 0f
    private var cellAttackSuccessWidth = 0f
    private var cellDefenseWidth = 0f
    private var cellDefenseSuccessWidth = 0f
    private var cellPassWidth = 0f
    // paint
    private val paintCenter = Paint()
    /**
     * Each wedge paint also colours the dot inside that wedge's label cell, via getCirclePaint.
     */
    private var paintAttack = Paint()
    private val paintAttackSuccess = Paint()
    private var paintDefense = Paint()
    private val paintDefenseSuccess = Paint()
    private val paintPass = Paint()
    private val paintBitmap = Paint()
    /**
     * Fills the full label shape. cellPaint then fills a copy inset by cellStroke on top of it, so
     * this colour shows only as a border.
     */
    private val cellStrokePain = Paint()
    private val cellPaint = Paint()
    private val cellStroke = getPx(1).toFloat()
    private var textPaint = TextPaint()
    /**
     * Reassigned to the same values at the start of every drawTextCell. onTouchEvent also reads
     * them to build the point it passes to the listener.
     */
    private var circleRadius = getPx(5).toFloat()
    private var circleMarginLeft = getPx(6).toFloat()
    /**
     * Set to getPx(40) and getPx(30) in the constructors. The outer rectangle's smaller inset
     * makes success wedges protrude by the difference on each side.
     */
    private var margin = 0f
    private var marginOutter = 0f
    private var clearInProgress = false

    /**
     * All three constructors do the same paint and margin setup, so a colour or margin change has
     * to be made in each of them.
     */
    constructor(context: Context) : super(context) {
        paintCenter.color = ContextCompat.getColor(context, R.color.White)
        paintCenter.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttack.color = ContextCompat.getColor(context, R.color.purple200)
        paintAttack.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttackSuccess.color = ContextCompat.getColor(context, R.color.purple100)
        paintAttackSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefense.color = ContextCompat.getColor(context, R.color.red200)
        paintDefense.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefenseSuccess.color = ContextCompat.getColor(context, R.color.red100)
        paintDefenseSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintPass.color = ContextCompat.getColor(context, R.color.green200)
        paintPass.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintBitmap.style = Paint.Style.STROKE
        paintBitmap.strokeWidth = getPx(4).toFloat()
        paintBitmap.isAntiAlias = true

        margin = getPx(40).toFloat()
        marginOutter = getPx(30).toFloat()

        cellStrokePain.style = Paint.Style.FILL
        cellStrokePain.color = ContextCompat.getColor(context, R.color.neutral100)
        cellStrokePain.isAntiAlias = true

        cellPaint.style = Paint.Style.FILL
        cellPaint.color = ContextCompat.getColor(context, R.color.neutral50)
        cellPaint.isAntiAlias = true
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paintCenter.color = ContextCompat.getColor(context, R.color.White)
        paintCenter.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttack.color = ContextCompat.getColor(context, R.color.purple200)
        paintAttack.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttackSuccess.color = ContextCompat.getColor(context, R.color.purple100)
        paintAttackSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefense.color = ContextCompat.getColor(context, R.color.red200)
        paintDefense.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefenseSuccess.color = ContextCompat.getColor(context, R.color.red100)
        paintDefenseSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintPass.color = ContextCompat.getColor(context, R.color.green200)
        paintPass.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintBitmap.style = Paint.Style.STROKE
        paintBitmap.strokeWidth = getPx(4).toFloat()
        paintBitmap.isAntiAlias = true

        margin = getPx(40).toFloat()
        marginOutter = getPx(30).toFloat()

        cellStrokePain.style = Paint.Style.FILL
        cellStrokePain.color = ContextCompat.getColor(context, R.color.neutral100)
        cellStrokePain.isAntiAlias = true

        cellPaint.style = Paint.Style.FILL
        cellPaint.color = ContextCompat.getColor(context, R.color.neutral50)
        cellPaint.isAntiAlias = true
    }

    /**
     * Same setup as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paintCenter.color = ContextCompat.getColor(context, R.color.White)
        paintCenter.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttack.color = ContextCompat.getColor(context, R.color.purple200)
        paintAttack.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintAttackSuccess.color = ContextCompat.getColor(context, R.color.purple100)
        paintAttackSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefense.color = ContextCompat.getColor(context, R.color.red200)
        paintDefense.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintDefenseSuccess.color = ContextCompat.getColor(context, R.color.red100)
        paintDefenseSuccess.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintPass.color = ContextCompat.getColor(context, R.color.green200)
        paintPass.isAntiAlias = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintBitmap.style = Paint.Style.STROKE
        paintBitmap.strokeWidth = getPx(4).toFloat()
        paintBitmap.isAntiAlias = true

        margin = getPx(40).toFloat()
        marginOutter = getPx(30).toFloat()

        cellStrokePain.style = Paint.Style.FILL
        cellStrokePain.color = ContextCompat.getColor(context, R.color.neutral100)
        cellStrokePain.isAntiAlias = true

        cellPaint.style = Paint.Style.FILL
        cellPaint.color = ContextCompat.getColor(context, R.color.neutral50)
        cellPaint.isAntiAlias = true
    }

    /**
     * Stores the inputs, converts the fractions to degrees, sizes text and cells for the chart
     * mode, then replays the sweep animation from zero. Nothing clamps the values: if attack,
     * defense and pass add up to more than 1, the wedges overlap.
     */
    fun setData(
        playerStats: PlayerStatsModel,
        statsSummaryListener: StatsSummaryView.StatsSummaryListener,
        statsTypeEnumAsked: StatsTypeEnum,
        isOtherChart: Boolean = false
    ) {
        statsType = statsTypeEnumAsked

        this.listener = statsSummaryListener
        this.playerStats = playerStats
        this.isOtherChart = isOtherChart

        // A fraction of the full circle: attack.value 0.4 gives 0.4 * 360 = 144 degrees.
        attackAngle = playerStats.attack.value.toFloat() * 360
        // The success rate is scaled by the category's own share, so the band covers part of that
        // wedge. With value 0.4 and successRate 0.5 it is 0.5 * 0.4 * 360 = 72 degrees.
        attackSuccessAngle =
            playerStats.attack.successRate.toFloat() * playerStats.attack.value.toFloat() * 360

        defenseAngle = playerStats.defense.value.toFloat() * 360
        defenseSuccessAngle =
            playerStats.defense.successRate.toFloat() * playerStats.defense.value.toFloat() * 360

        passAngle = playerStats.pass.value.toFloat() * 360

        // text paint
        textPaint.typeface = Constants.getTfBold(context)
        textPaint.isAntiAlias = true
        // Scaled by screen density: at density 2 this gives 24 px in other-chart mode and 28 px
        // otherwise.
        textPaint.textSize = (if (isOtherChart) 12 else 14) * resources.displayMetrics.density
        textPaint.color = ContextCompat.getColor(context, R.color.neutral500)

        // cell
        cellHeight = getPx(if (isOtherChart) 24 else 30)

        invalidate()
        // Each animator starts from 0, so any earlier sweep state is replaced as the new chain
        // begins.
        animateProgress()
    }

    /**
     * Draw order matters. Each success wedge is painted in the larger rectangle first, then the
     * plain wedge in the smaller rectangle covers all of it except the outer band. The white
     * centre circle goes over all wedges, then labels and the picto go on top.
     */
    override fun onDraw(canvas: Canvas) {
        if(playerStats == null) {
            return
        }
        val height = height.toFloat()
        val width = width.toFloat()

        // All three rectangles are built on the first draw from that draw's size and reused on
        // every later draw.
        if (rectangleMain == null) {
            rectangleMain = RectF(0f, 0f, width, height)
        }
        if (rectangleInner == null) {
            // With width 600, height 400 and margin 40 this is (140, 40, 460, 360), a 320 px
            // square centred on (300, 200).
            rectangleInner = RectF(
                (width - height) / 2 + margin,
                margin,
                (width - height) / 2 + height - margin,
                height - margin
            )
        }
        if (rectangleOutter == null) {
            rectangleOutter = RectF(
                (width - height) / 2 + marginOutter,
                marginOutter,
                (width - height) / 2 + height - marginOutter,
                height - marginOutter
            )
        }

        // draw attack success
        canvas.drawArc(
            rectangleOutter!!,
            -90f,
            attackSuccessAngleAnimated,
            true,
            paintAttackSuccess
        )

        // draw attack full
        canvas.drawArc(rectangleInner!!, -90f, attackAngleAnimated, true, paintAttack)

        // draw defense success
        canvas.drawArc(
            rectangleOutter!!,
            -90f + attackAngle,
            defenseSuccessAngleAnimated,
            true,
            paintDefenseSuccess
        )
        // draw defense full
        canvas.drawArc(rectangleInner!!, -90f + attackAngle, defenseAngleAnimated, true, paintDefense)

        // draw pass
        canvas.drawArc(
            rectangleInner!!,
            -90f + attackAngle + defenseAngle,
            passAngleAnimated,
            true,
            paintPass
        )
        // draw inner circle
        val middleRadius = dpToPx(this@PieChartView, if (isOtherChart) 25f else 40f)
        canvas.drawCircle(width / 2, height / 2, middleRadius, paintCenter)

        if (showCellText) {
            // draw attack and defense cells
            drawTextCell(canvas, CellType.ATTACK)
            drawTextCell(canvas, CellType.ATTACK_SUCCESS)
            drawTextCell(canvas, CellType.DEFENSE)
            drawTextCell(canvas, CellType.DEFENSE_SUCCESS)
            // A pass share that rounds below 1 percent gets no cell: value 0.004 gives 0.4, which
            // rounds to 0.
            if ((playerStats!!.pass.value * 100).roundToInt() >= 1) {
                // draw pass cell
                drawTextCell(canvas, CellType.PASS)
            }
        }

        // center picto
        drawCenterPicto(
            canvas,
            width / 2,
            height / 2
        )
    }

    // draw each cell
    private fun drawTextCell(canvas: Canvas, cellType: CellType) {
        circleRadius = getPx(5).toFloat()
        circleMarginLeft = getPx(6).toFloat()
        // Gap between the dot and the text.
        val marginText = getPx(4).toFloat()

        val cellText = getCellText(cellType)
        val textWidth = textPaint.measureText(cellText).toInt()

        val cornerRadius =
            if (isOtherChart) getPx(4).toFloat() else getPx(6).toFloat()
        // Left margin, dot diameter, text gap, text, then the same margin on the right. A 30 px
        // text gives 30 + 6 + 10 + 4 + 6 = 56, if getPx returns these numbers unchanged.
        val cellWidth =
            textWidth + circleMarginLeft + circleRadius * 2 + marginText + circleMarginLeft

        // Must happen during drawing: onTouchEvent rebuilds the hit rectangles from these stored
        // widths.
        setCellWidth(cellType, cellWidth)

        // Returns the cell's top-left corner, already shifted according to the side of the centre
        // the anchor falls on.
        val xyPosition = getXYPositionForCell(cellType, cellWidth, cellHeight)
        val xCell = xyPosition.first
        val yCell = xyPosition.second

        // direction of the cell -> take care of the direction for the border radius
        val direction = getCellDirection(xCell, yCell)

        // cell outline -> stroke max neutral color
        val path = Path()
            // start on the left side, from top-left to bottom-left
            path.moveTo(xCell, yCell + cornerRadius)
            // 1
            path.lineTo(xCell, yCell + cellHeight - cornerRadius)
        // 3 draw bottom curve
        if (direction == CellDirection.BOTTOM_LEFT) {
            path.lineTo(xCell, yCell + cellHeight)
            path.lineTo(xCell + cornerRadius, yCell + cellHeight)
        } else {
            // Relative to the current point (x, y + h - r): control at (x, y + h), end at (x + r,
            // y + h).
            path.rQuadTo(0f, cornerRadius, cornerRadius, cornerRadius)
        }
        // 3 draw bottom line
        path.lineTo(xCell + cellWidth - cornerRadius, yCell + cellHeight)
        // 4 draw bottom right curve
        if (direction == CellDirection.BOTTOM_RIGHT) {
            path.lineTo(xCell + cellWidth, yCell + cellHeight)
            path.lineTo(xCell + cellWidth, yCell + cellHeight - cornerRadius)
        } else {
            path.rQuadTo(cornerRadius, 0f, cornerRadius, -cornerRadius)
        }
        // 5 : right side
        path.lineTo(xCell + cellWidth, yCell + cornerRadius)

        // 6 : top-right curve
        if (direction == CellDirection.TOP_RIGHT) {
            path.lineTo(xCell + cellWidth, yCell)
            path.lineTo(xCell + cellWidth - cornerRadius, yCell)
        } else {
            path.rQuadTo(0f, -cornerRadius, -cornerRadius, -cornerRadius)
        }
        // 7 : top line
        path.lineTo(xCell + cornerRadius, yCell)

        // top left curve
        if (direction == CellDirection.TOP_LEFT) {
            path.lineTo(xCell, yCell) // move to top left
        } else {
            path.rQuadTo(-cornerRadius, 0f, -cornerRadius, cornerRadius)
        }
        path.close()

        canvas.drawPath(path, cellStrokePain)

        // cell background -> neutral lightest color
        val cellRoundRect = getPx(5).toFloat()

        val orientedCellPath = Path()
        // top left corner oriented
        orientedCellPath.moveTo(
            xCell + cellStroke,
            yCell + cellStroke + cellRoundRect
        )

        // left side
        orientedCellPath.lineTo(xCell + cellStroke, yCell + cellHeight - cellRoundRect - cellStroke)

        // 3 bottom-left corner oriented
        if (direction == CellDirection.BOTTOM_LEFT) {
            orientedCellPath.lineTo(xCell + cellStroke, yCell + cellHeight - cellStroke)
            orientedCellPath.lineTo(
                xCell + cellStroke + cellRoundRect,
                yCell + cellHeight - cellStroke
            )
        } else {
            orientedCellPath.rQuadTo(0f, cellRoundRect, cellRoundRect, cellRoundRect)
        }
        // bottom side
        orientedCellPath.lineTo(
            xCell + cellWidth - cellRoundRect - cellStroke,
            yCell + cellHeight - cellStroke
        )

        // bottom-right corner
        if (direction == CellDirection.BOTTOM_RIGHT) {
            orientedCellPath.lineTo(xCell + cellWidth - cellStroke, yCell + cellHeight - cellStroke)
            orientedCellPath.lineTo(
                xCell + cellWidth - cellStroke,
                yCell + cellHeight + cellRoundRect - cellStroke
            )
        } else {
            orientedCellPath.rQuadTo(cellRoundRect, 0f, cellRoundRect, -cellRoundRect)
        }

        // right side
        orientedCellPath.lineTo(
            xCell + cellWidth - cellStroke,
            yCell + cellStroke + cellRoundRect
        )

        // top-right corner oriented
        if (direction == CellDirection.TOP_RIGHT) {
            orientedCellPath.lineTo(xCell + cellWidth - cellStroke, yCell + cellStroke)
            orientedCellPath.lineTo(xCell - cellRoundRect + cellWidth - cellStroke, yCell + cellStroke)
        } else {
            orientedCellPath.rQuadTo(0f, -cellRoundRect, -cellRoundRect, -cellRoundRect)
        }
        // top
        orientedCellPath.lineTo(xCell + cellStroke + cellRoundRect, yCell + cellStroke)

        // top-left corner oriented
        if (direction == CellDirection.TOP_LEFT) {
            orientedCellPath.lineTo(xCell + cellStroke, yCell + cellStroke) // move to top left
        } else {
            orientedCellPath.rQuadTo(-cellRoundRect, 0f, -cellRoundRect, cellRoundRect)
        }
        orientedCellPath.close()

        canvas.drawPath(orientedCellPath, cellPaint)

        // draw color circle
        val circlePath = Path()
        // Centred vertically, with its left edge circleMarginLeft from the cell's left edge.
        circlePath.addCircle(
            xCell + circleMarginLeft + circleRadius,
            yCell + cellHeight / 2,
            circleRadius,
            Path.Direction.CW
        )
        canvas.drawPath(circlePath, getCirclePaint(cellType))

        // define the view for the text inside so we can give it an x,y position
        canvas.save()
        // Places the text just right of the dot plus marginText, and cornerRadius below the cell's
        // top edge.
        canvas.translate(
            xCell + circleMarginLeft + circleRadius * 2 + marginText,
            yCell + cornerRadius
        )
        // Layout width is the measured text width, with left alignment and no extra line spacing.
        val textLayout = StaticLayout(
            cellText, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL,
            1.0f, 0.0f, false
        )
        textLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Keeps the width for the one cell type given; the touch code reads the matching field.
     */
    private fun setCellWidth(cellType: CellType, width: Float) {
        when (cellType) {
            CellType.ATTACK -> {
                cellAttackWidth = width
            }
            CellType.ATTACK_SUCCESS -> {
                cellAttackSuccessWidth = width
            }
            CellType.DEFENSE -> {
                cellDefenseWidth = width
            }
            CellType.DEFENSE_SUCCESS -> {
                cellDefenseSuccessWidth = width
            }
            CellType.PASS -> {
                cellPassWidth = width
            }
        }
    }

    // center picto, uniformized to a 28 dp size
    private fun drawCenterPicto(
        canvas: Canvas,
        centerX: Float,
        centerY: Float
    ) {
        if(isOtherChart) {
            var imageBitmap = getImageBitmapFromSvg(R.drawable.picto_deal_28dp)
            // Read on every call, though only the SERIE_PLAYERS branch uses the serie.
            val playerProfile = CurrentSession.getPlayerProfile()

            val serie = playerProfile.serie
            // Removes every uppercase R from the serie before it is passed to the icon cache.
            val trimserie = serie.replace("R", "")
            val bitmapSize = resources.getDimension(R.dimen.dp28).toInt()
            // serie icons are scaled to 0.76 of their height in width
            val iconWidth = (bitmapSize * .76).toInt()
            // When statsType is null, or a type not listed here, the deal picto loaded above is
            // kept.
            if (statsType != null) {
                when (statsType) {
                    StatsTypeEnum.ALL_PLAYERS -> {
                        imageBitmap = getImageBitmapFromSvg(R.drawable.ic_funbridge_app_icon_28dp)
                    }
                    StatsTypeEnum.SERIE_ELITE -> {
                        val eliteBitmap = CacheSerie.loadBitmapWithNewIcon(context, "TOP", null)
                        imageBitmap = Bitmap.createScaledBitmap(
                            eliteBitmap,
                            iconWidth,
                            bitmapSize,
                            true
                        )
                    }
                    StatsTypeEnum.SERIE_PLAYERS -> {
                        val bm = CacheSerie.loadBitmapWithNewIcon(context, trimserie, null)
                        imageBitmap = Bitmap.createScaledBitmap(
                            bm,
                            iconWidth,
                            bitmapSize,
                            true
                        )
                    }
                    else -> {
                        imageBitmap = getImageBitmapFromSvg(R.drawable.picto_deal_28dp)
                    }

                }
            }
            // Offsets by half the bitmap size so the bitmap is centred on the chart centre.
            canvas.drawBitmap(
                imageBitmap,
                centerX - imageBitmap.width / 2,
                centerY - imageBitmap.height / 2,
                null
            )
        }
    }

    // paint circle
    private fun getCirclePaint(cellType: CellType): Paint {
        when (cellType) {
            CellType.ATTACK -> {
                return paintAttack
            }
            CellType.ATTACK_SUCCESS -> {
                return paintAttackSuccess
            }
            CellType.DEFENSE -> {
                return paintDefense
            }
            CellType.DEFENSE_SUCCESS -> {
                return paintDefenseSuccess
            }
            CellType.PASS -> {
                return paintPass
            }
        }
    }

    // position of the cell near circle
    private fun getXYPositionForCell(
        type: CellType,
        cellWidth: Float,
        cellHeight: Int
    ): Pair<Float, Float> {
        val startAngle: Float
        val arcAngle: Float

        when (type) {
            CellType.ATTACK -> {
                startAngle = -90f
                arcAngle = attackAngle
            }
            CellType.ATTACK_SUCCESS -> {
                startAngle = -90f
                arcAngle = attackSuccessAngle
            }
            CellType.DEFENSE -> {
                startAngle = -90f + attackAngle
                arcAngle = defenseAngle
            }
            CellType.DEFENSE_SUCCESS -> {
                startAngle = -90f + attackAngle
                arcAngle = defenseSuccessAngle
            }
            CellType.PASS -> {
                startAngle = -90f + attackAngle + defenseAngle
                arcAngle = passAngle
            }
        }
        // we define the angle of the middle of the arc
        val angle = startAngle + arcAngle / 2
        // Degrees to radians, which kotlin.math cos and sin expect.
        val angleInRadians: Float = (angle * (Math.PI / 180)).toFloat()

        // radius (start point) is depending on type (attack/defense or success)
        val arcRadius: Float = when (type) {
            CellType.ATTACK, CellType.DEFENSE, CellType.PASS -> {
                (getHeight() - margin * 2) / 2 - getPx(5)
            }
            CellType.ATTACK_SUCCESS, CellType.DEFENSE_SUCCESS -> {
                (getHeight() - margin * 2) / 2 + getPx(5)
            }
        }
        // arc center
        val arcCenterX = (getWidth() / 2).toFloat()
        // x, y points of cell
        val cellX: Float =
            arcCenterX + arcRadius * kotlin.math.cos(angleInRadians.toDouble()).toFloat()
        // Example: with radius 155 and a 400 px height, -18 degrees gives y = 200 - 155 * 0.309,
        // about 152. The x value is 155 * 0.951, about 147 right of centre, so the cell counts as
        // BOTTOM_LEFT.
        val cellY = getHeight() / 2 + arcRadius * kotlin.math.sin(angleInRadians.toDouble()).toFloat()
        // with respect to direction We position x,y (top-left corner)
        return when (getCellDirection(cellX, cellY)) {
            CellDirection.TOP_LEFT -> Pair(cellX, cellY)
            CellDirection.TOP_RIGHT -> Pair(cellX - cellWidth, cellY)
            CellDirection.BOTTOM_LEFT -> Pair(cellX, cellY - cellHeight)
            CellDirection.BOTTOM_RIGHT -> Pair(cellX - cellWidth, cellY - cellHeight)
        }
    }

    /**
     * Formats the fraction as a whole percent, rounding to nearest: 0.456 becomes "46%".
     * String.format uses the default locale.
     */
    private fun getCellText(cellType: CellType): String {
        if (playerStats == null) return "0%"
        val cellTextSymbol: String
        cellTextSymbol = when (cellType) {
            CellType.ATTACK -> {
                String.format(
                    "%.0f",
                    playerStats!!.attack.value * 100
                ) + "%"
            }
            CellType.ATTACK_SUCCESS -> {
                String.format(
                    "%.0f",
                    playerStats!!.attack.successRate * 100
                ) + "%"
            }
            CellType.DEFENSE -> {
                String.format(
                    "%.0f",
                    playerStats!!.defense.value * 100
                ) + "%"
            }
            CellType.DEFENSE_SUCCESS -> {
                String.format(
                    "%.0f",
                    playerStats!!.defense.successRate * 100
                ) + "%"
            }
            CellType.PASS -> {
                String.format(
                    "%.0f",
                    playerStats!!.pass.value * 100
                ) + "%"
            }
        }
        return cellTextSymbol
    }

    /**
     * Success cells return their parent category's key, so a tap on either cell of a category
     * sends the same key.
     */
    private fun getCellKey(cellType: CellType): String? {
        if (playerStats == null) return null
        return when (cellType) {
            CellType.ATTACK, CellType.ATTACK_SUCCESS -> {
                playerStats!!.attack.key
            }
            CellType.DEFENSE, CellType.DEFENSE_SUCCESS -> {
                playerStats!!.defense.key
            }
            CellType.PASS -> {
                playerStats!!.pass.key
            }
        }
    }

    /**
     * The cell extends toward the quadrant its point lies in. A point right of centre and below it
     * gets TOP_LEFT, so the cell extends right and down; the left side mirrors this. The + 1
     * counts points up to 1 px left of the integer centre as right side, and a y equal to the
     * centre counts as the upper half.
     */
    private fun getCellDirection(cellX: Float, cellY: Float): CellDirection {
        val halfWithView = width / 2
        val halfHeightView = height / 2
        if (cellX + 1 > halfWithView) {
            return if (cellY > halfHeightView) {
                CellDirection.TOP_LEFT
            } else {
                CellDirection.BOTTOM_LEFT
            }
        } else return if (cellY > halfHeightView) {
            CellDirection.TOP_RIGHT
        } else {
            CellDirection.BOTTOM_RIGHT
        }
    }

    // get bitmap from drawable (svg)
    private fun getImageBitmapFromSvg(res: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, res)
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // take touch click on cell
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Rebuilt from the current view size and the widths stored by the last drawTextCell calls,
        // so they match where the cells were last drawn.
        val attackPosition: Pair<Float, Float> =
            getXYPositionForCell(CellType.ATTACK, cellAttackWidth, cellHeight)
        val attackSuccessPosition: Pair<Float, Float> =
            getXYPositionForCell(CellType.ATTACK_SUCCESS, cellAttackSuccessWidth, cellHeight)
        val defensePosition: Pair<Float, Float> =
            getXYPositionForCell(CellType.DEFENSE, cellDefenseWidth, cellHeight)
        val defenseSuccessPosition: Pair<Float, Float> =
            getXYPositionForCell(CellType.DEFENSE_SUCCESS, cellDefenseSuccessWidth, cellHeight)
        val passPosition: Pair<Float, Float> =
            getXYPositionForCell(CellType.PASS, cellPassWidth, cellHeight)

        if (event != null && !isOtherChart) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (event.x > attackPosition.first && event.x < attackPosition.first + cellAttackWidth
                    && event.y > attackPosition.second && event.y < attackPosition.second + cellHeight
                ) {
                    // Reports a point near the dot's left part at the cell's top edge, along with
                    // the cell's key, percentage text and block type. Plain cells use REPARTITION
                    // and success cells use SUCCESS_RATE.
                    listener.onClickCell(
                        Pair(
                            (attackPosition.first + circleMarginLeft + circleRadius / 2),
                            attackPosition.second
                        ), this,
                        getCellKey(CellType.ATTACK),
                        getCellText(CellType.ATTACK),
                        StatsBlockTypeEnum.REPARTITION
                    )
                    return true
                }
                if (event.x > attackSuccessPosition.first && event.x < attackSuccessPosition.first + cellAttackSuccessWidth
                    && event.y > attackSuccessPosition.second && event.y < attackSuccessPosition.second + cellHeight
                ) {
                    listener.onClickCell(
                        Pair(
                            (attackSuccessPosition.first + circleMarginLeft + circleRadius / 2),
                            attackSuccessPosition.second
                        ), this,
                        getCellKey(CellType.ATTACK_SUCCESS),
                        getCellText(CellType.ATTACK_SUCCESS),
                        StatsBlockTypeEnum.SUCCESS_RATE
                    )
                    return true
                }
                if (event.x > defensePosition.first && event.x < defensePosition.first + cellDefenseWidth
                    && event.y > defensePosition.second && event.y < defensePosition.second + cellHeight
                ) {
                    listener.onClickCell(
                        Pair(
                            (defensePosition.first + circleMarginLeft + circleRadius / 2),
                            defensePosition.second
                        ), this,
                        getCellKey(CellType.DEFENSE),
                        getCellText(CellType.DEFENSE),
                        StatsBlockTypeEnum.REPARTITION
                    )
                    return true
                }
                if (event.x > defenseSuccessPosition.first && event.x < defenseSuccessPosition.first + cellDefenseSuccessWidth
                    && event.y > defenseSuccessPosition.second && event.y < defenseSuccessPosition.second + cellHeight
                ) {
                    listener.onClickCell(
                        Pair(
                            (defenseSuccessPosition.first + circleMarginLeft + circleRadius / 2),
                            defenseSuccessPosition.second
                        ), this,
                        getCellKey(CellType.DEFENSE_SUCCESS),
                        getCellText(CellType.DEFENSE_SUCCESS),
                        StatsBlockTypeEnum.SUCCESS_RATE
                    )
                    return true
                }
                if (event.x > passPosition.first && event.x < passPosition.first + cellPassWidth
                    && event.y > passPosition.second && event.y < passPosition.second + cellHeight
                ) {
                    listener.onClickCell(
                        Pair(
                            (passPosition.first + circleMarginLeft + circleRadius / 2),
                            passPosition.second
                        ), this,
                        getCellKey(CellType.PASS),
                        getCellText(CellType.PASS),
                        StatsBlockTypeEnum.REPARTITION
                    )
                    return true
                }
            }
        }
        // Any other touch, or any tap outside all cells, goes to the default View handling.
        return super.onTouchEvent(event)
    }

    // animate chart
    private fun animateProgress() {
        val attackF = ValueAnimator.ofFloat(0f, attackSuccessAngle)
        attackF.interpolator = LinearInterpolator()
        attackF.duration = 500

        attackF.addUpdateListener {
            attackSuccessAngleAnimated = attackF.animatedValue as Float
            invalidate()
        }
        attackF.start()


        val attackS = ValueAnimator.ofFloat(0f, attackAngle)
        attackS.interpolator = LinearInterpolator()
        attackS.duration = 500

        attackS.addUpdateListener {
            attackAngleAnimated = attackS.animatedValue as Float
            invalidate()
        }
        attackS.start()
        // Added after start(), which is fine because the end callback fires on a later frame.
        attackS.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Triggered by the plain attack animator only. Both attack animators have the same
            // duration, so the success one has also finished by then.
            override fun onAnimationEnd(animation: Animator) {
                val defenseF = ValueAnimator.ofFloat(0f, defenseSuccessAngle)
                defenseF.interpolator = LinearInterpolator()
                defenseF.duration = 500

                defenseF.addUpdateListener {
                    defenseSuccessAngleAnimated = defenseF.animatedValue as Float
                    invalidate()
                }
                defenseF.start()

                val defenseS = ValueAnimator.ofFloat(0f, defenseAngle)
                defenseS.interpolator = LinearInterpolator()
                defenseS.duration = 500

                defenseS.addUpdateListener {
                    defenseAngleAnimated = defenseS.animatedValue as Float
                    invalidate()
                }
                defenseS.start()
                defenseS.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Triggered by the plain defense animator only.
                    override fun onAnimationEnd(animation: Animator) {
                        val passF = ValueAnimator.ofFloat(0f, passAngle)
                        passF.interpolator = LinearInterpolator()
                        passF.duration = 200

                        passF.addUpdateListener {
                            passAngleAnimated = passF.animatedValue as Float
                            invalidate()
                        }
                        passF.start()

                        passF.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Only this final callback enables labels, so label positions are
                                // computed from fully swept wedges.
                                showCellText = true
                                invalidate()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

    }

    /**
     * Zeroes only the animated angles and hides the labels. The target angles, data and stored
     * cell widths stay, so the chart shows nothing until setData starts a new sweep.
     */
    fun clear() {
        showCellText = false
        attackAngleAnimated = 0f
        attackSuccessAngleAnimated = 0f
        defenseAngleAnimated = 0f
        defenseSuccessAngleAnimated = 0f
        passAngleAnimated = 0f
        invalidate()
    }
}
