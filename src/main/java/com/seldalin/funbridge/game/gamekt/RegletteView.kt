/*
 * Shows and places a floating panel that explains a bid: its suit texts, points and forcing text,
 * an alert or meaning title, the seat that made it, and a button to make the bid. Call initValues
 * first, because it stores the table and screen geometry and wires the cancel button. After that,
 * setDataReglette fills the panel and setReglettePosition moves it near a BidView, or to the
 * screen centre when there is none. The caller's callbacks for cancel, playing the bid and the
 * tutorial start as empty lambdas until the matching setter replaces them.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.databinding.RegletteBinding
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import kotlin.math.max

/**
 * A LinearLayout that inflates its content from RegletteBinding into itself, and whose own x and y
 * are changed to move it over the table.
 */
class RegletteView : LinearLayout {

    /**
     * Table geometry, bid sizes and screen size stay 0 until initValues runs, so positioning
     * before that call measures from the origin.
     */
    private var tableCenterX: Float = 0f
    private var tableCenterY: Float = 0f
    private var tableCenterWidth: Float = 0f
    private var bidsSize: Float = 0f
    private var bidsSizeZoom: Float = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    private var isTablette = false
    /**
     * Callbacks start as no-ops, so clicks made before a listener is set do nothing.
     */
    private var onTuto : (BidView) -> Unit = { }
    private var onBidClick : (String) -> Unit = { }
    private var onCancelClick :() -> Unit = { }
    private val binding = RegletteBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { init() }

    private fun init() {
        // A resource flag chooses the tablet or phone layout rules used throughout this class.
        isTablette = resources.getBoolean(R.bool.isTablette)
    }

    fun initValues(tableCenterX: Float, tableCenterY: Float, tableCenterWidth: Float, bidsSize: Float, bidsSizeZoom: Float,screenWidth:Int, screenHeight:Int) {
        this.tableCenterX = tableCenterX
        this.tableCenterY = tableCenterY
        this.tableCenterWidth = tableCenterWidth
        this.bidsSize = bidsSize
        this.bidsSizeZoom = bidsSizeZoom
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
        // The cancel listener calls the current onCancelClick when clicked, so a later
        // setOnCancelclickListener still applies; the button has no listener until this method
        // runs.
        binding.regletteCancel.setOnClickListener { onCancelClick() }
    }

    /**
     * A null bidInfo means the explanation is not loaded yet, so the panel shows its wait state;
     * otherwise it fills every field from bidInfo. When bid is not null it must have at least two
     * characters, because its first two are always cut out for the bid image.
     */
    fun setDataReglette(bidInfo: GetPlayBidInformationResponse?, bid: String?, isPlayed:Boolean = true) {
        if (bidInfo != null) {
            binding.regletteWait.visibility = View.GONE
            binding.regletteTrefles.text = bidInfo.clubText
            binding.regletteCarreau.text = bidInfo.diamondText
            binding.regletteCoeur.text = bidInfo.heartText
            binding.reglettePiques.text = bidInfo.spadeText
            binding.regletteExplanations.text = bidInfo.text
            binding.regletteExplanations.show()
            binding.regletteTrefles.show()
            binding.regletteCarreau.show()
            binding.regletteCoeur.show()
            binding.reglettePiques.show()

            if (isTablette) {
                // On tablets the points and forcing texts go on two lines, and on phones on one.
                binding.regletteHonneursforcing.text = "%s \n %s".format(bidInfo.numPointsText,bidInfo.forcing)
            } else {
                binding.regletteHonneursforcing.text = "%s %s".format(bidInfo.numPointsText, bidInfo.forcing)
            }

            // An alert tints the title background with the alert colour, and a plain bid uses dark
            // blue-grey.
            if (bidInfo.alert) {
                binding.regletteTitle.text = context.getString(R.string.Alert)
                DrawableCompat.setTint(binding.regletteTitleLayout.background, ContextCompat.getColor(context, R.color.alertBidColor))
            } else {
                binding.regletteTitle.text = context.getString(R.string.meaning)
                DrawableCompat.setTint(binding.regletteTitleLayout.background, ContextCompat.getColor(context, R.color.darkBlueGrey))
            }

            // The third character of bid gives the seat. For example "1SN" shows North, and any
            // letter other than N, S, E or W falls back to South.
            if (bid!= null && bid.length > 2) {
                binding.regletteTitlePlayedBy.text = when (bid[2]) {
                    'N' -> context.getString(R.string.byPlayer, context.getString(R.string.North))
                    'S' -> context.getString(R.string.byPlayer, context.getString(R.string.South))
                    'E' -> context.getString(R.string.byPlayer, context.getString(R.string.East))
                    'W' -> context.getString(R.string.byPlayer, context.getString(R.string.West))
                    else ->  context.getString(R.string.byPlayer, context.getString(R.string.South))
                }
            } else {
                binding.regletteTitlePlayedBy.text = ""
            }

            if (bid != null)
                binding.regletteEnchere.setImageBitmap(CacheBids.loadBids(context,bid.substring(0,2)))

            // A forcing value of exactly "$" hides the card-count and points rows and shows the
            // stop diagrams with fixed bid images, while "#" also overrides the alert or meaning
            // title set above.
            if (bidInfo.forcing.compareTo("$")==0) {
                binding.regletteNbcarteszone.visibility = View.GONE
                binding.regletteHonneursforcing.visibility = View.GONE
                binding.regletteStopshemas.visibility = View.VISIBLE
                CacheBids.loadBitmap(context, "1S", binding.regletteUnpiqueun)
                CacheBids.loadBitmap(context, "1S", binding.regletteUnpiquedeux)
                CacheBids.loadBitmap(context, "2D", binding.regletteDeuxk)
                CacheBids.loadBitmap(context, "3D", binding.regletteTroisk)
            } else if (bidInfo.forcing.compareTo("#")==0) {
                binding.regletteNbcarteszone.visibility = View.GONE
                binding.regletteHonneursforcing.visibility = View.GONE
                binding.regletteTitle.text = context.getString(R.string.alertExplanation)
                binding.regletteStopshemas.visibility = View.GONE
            } else {
                binding.regletteNbcarteszone.visibility = View.VISIBLE
                binding.regletteHonneursforcing.visibility = View.VISIBLE
                binding.regletteStopshemas.visibility = View.GONE
            }
            // The play button is first shown with text derived from bid. Its click is ignored when
            // bid is null.
            binding.reglettePlayBid.text = Utils.getTextForPlayBid(context, bid, binding.reglettePlayBid)
            binding.reglettePlayBid.visibility = View.VISIBLE
            binding.reglettePlayBid.setOnClickListener {
                if (bid != null) onBidClick(bid)
            }
            // This block runs after the forcing branch, so its visibility choices for these rows
            // are the ones that remain. The values "al" and "st" hide the detail rows and the play
            // button. Other bids show them, and offer the play button only when isPlayed is false.
            if (bid == "al" || bid == "st") {
                binding.regletteNbcarteszone.visibility = View.GONE
                binding.regletteHonneursforcing.visibility = View.GONE
                binding.reglettePlayBid.visibility = View.GONE
            } else {
                binding.regletteNbcarteszone.visibility = View.VISIBLE
                binding.regletteHonneursforcing.visibility = View.VISIBLE
                if (isPlayed) {
                    binding.reglettePlayBid.visibility = View.GONE
                } else {
                    binding.reglettePlayBid.visibility = View.VISIBLE
                }
            }
        } else {
            // The waiting state still shows the bid image but uses invisible, so the hidden fields
            // keep their space in the layout.
            if (bid != null)
                binding.regletteEnchere.setImageBitmap(CacheBids.loadBids(context,bid.substring(0,2)))
            binding.regletteTrefles.invisible()
            binding.regletteCarreau.invisible()
            binding.regletteCoeur.invisible()
            binding.reglettePiques.invisible()
            binding.regletteExplanations.invisible()
            binding.reglettePlayBid.invisible()
            binding.regletteHonneursforcing.invisible()
            binding.regletteWait.show()
        }
    }

    /**
     * Moves the panel next to bidView, or centres it on screen when bidView is null. All moves run
     * in posts, so measuredWidth and measuredHeight are already set when they are read.
     */
    fun setReglettePosition(bidView: BidView?) {
        if (bidView != null) {
            val startX = if (isTablette) tableCenterX else 0f
            val startY = if (isTablette) tableCenterY else 0f
            // Horizontal margin that centres five columns of bidsSize inside the table centre. For
            // example, a width of 500 and a size of 60 give (500 - 300) / 2 = 100.
            val offsetX = (tableCenterWidth - (5 * bidsSize))/2
            val colSize = if (isTablette) bidsSize else bidsSizeZoom
            // Extra size of a zoomed bid over a normal one on tablets. Phones use 0.
            val margeZoom = if (isTablette) bidsSizeZoom - bidsSize else 0f
            // Position once the view has been measured
            post {
                var newY = 0f
                var newX = 0f
                if (isTablette) {
                    // Centres the panel over column col. For example, with startX 200, offsetX
                    // 100, col 2, colSize 60 and a width of 300: 200 + 100 + 180 - 150 - 30 = 300,
                    // so the panel's centre at 450 matches the column centre 200 + 100 + 120 + 30.
                    // On phones newX stays 0.
                    newX = startX + offsetX + (bidView.col + 1)* colSize - measuredWidth / 2 - colSize/2
                }
                if (bidView.isPlayed) {
                    if (isTablette) {
                        // A played bid on a tablet sits on the side facing the table from its
                        // seat: below North, right of West, left of East and above anyone else.
                        // max keeps the side panels from going past the top edge.
                        when (bidView.bid.playedBy) {
                            'N' -> {
                                newX = bidView.animateX - measuredWidth / 2 + bidsSizeZoom / 2
                                newY = bidView.animateY + bidsSizeZoom
                            }
                            'W' -> {
                                newX = bidView.animateX + bidsSizeZoom
                                newY = max(0f, bidView.animateY - measuredHeight / 2 + bidsSizeZoom / 2)
                            }
                            'E' -> {
                                newX = bidView.animateX - measuredWidth - margeZoom
                                newY = max(0f, bidView.animateY - measuredHeight / 2 + bidsSizeZoom / 2)
                            }
                            else -> {
                                newX = bidView.animateX - measuredWidth / 2 + bidsSizeZoom / 2
                                newY = bidView.animateY - measuredHeight - margeZoom
                            }
                        }
                        x = newX
                        y = newY
                    } else {
                        // On phones only y changes. A bid in the upper half of the screen puts the
                        // panel below it, and a lower one puts it above.
                        if (screenHeight / 2 > bidView.animateY) {
                            y = bidView.animateY + bidsSize * 1.2f
                        } else {
                            y = bidView.animateY - measuredHeight - bidsSize * 0.2f
                        }
                    }
                } else {
                    // In landscape, or for rows after 4, the panel goes above the bid's row;
                    // otherwise it goes below it at row + 1.2 columns.
                    if (isLandscape() || bidView.row > 4) {
                        if (isTablette) {
                            if (isLandscape()) {
                                y = max(0f, bidView.y - measuredHeight / 2 + bidsSizeZoom / 2)
                            } else {
                                y = startY + (bidView.row * colSize) - measuredHeight + margeZoom
                            }
                        } else {
                            y = startY + (bidView.row * colSize) - measuredHeight - (bidsSizeZoom - bidsSize) / 2
                        }

                        if (isTablette) {
                            if (isLandscape()) {
                                // Landscape tablets put the panel to the right of bids in columns
                                // 0 to 3 and to the left of the others. That branch uses width,
                                // the laid-out width, and not measuredWidth.
                                if (bidView.col <= 3) {
                                    x = bidView.x + colSize * 1.3f
                                } else {
                                    x = bidView.x - width - colSize * 0.3f
                                }
                            } else {
                                // Keys starting with "PA" shift the panel one column to the right.
                                x = newX + (if (bidView.bid.key.startsWith("PA")) colSize else 0f)
                            }
                        }
                    } else {
                        y = startY + margeZoom + (bidView.row + 1.2f) * colSize
                        x = newX
                    }
                }
            }
        } else {
            post {
                // With no bid, the panel is centred on the screen size given to initValues.
                x = (screenWidth / 2.0f) - (measuredWidth/2.0f)
                y = (screenHeight / 2.0f) - (measuredHeight/2.0f)
            }
        }
        // Posted after the positioning post, so the panel becomes visible and comes to the front
        // only once it has moved; the tutorial callback then gets the same bidView.
        post {
            visibility = VISIBLE
            this.bringToFront()
            if (bidView != null) {
                onTuto(bidView)
            }
        }
    }

    private fun isLandscape() : Boolean {
        return UtilsKT.isLandscape(context)
    }

    /**
     * Replaces the callback that the cancel button calls through the listener set in initValues.
     */
    fun setOnCancelclickListener(onCancelClick:() -> Unit) {
        this.onCancelClick = onCancelClick
    }

    /**
     * The play button passes its bid string to this callback.
     */
    fun setOnPlayBidClickListener(onBidClick:(String) -> Unit) {
        this.onBidClick = onBidClick
    }

    /**
     * Called with the bidView each time the panel is shown next to a bid.
     */
    fun setOnTutoListener(onTuto:(BidView) -> Unit) {
        this.onTuto = onTuto
    }
}
