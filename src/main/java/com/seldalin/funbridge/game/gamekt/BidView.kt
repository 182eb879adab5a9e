/*
 * A RelativeLayout that shows one bid as an image, as honor-point text or as a count card, sized
 * in pixels from a bid size the caller passes in. Callers must set bid before calling updateImage
 * or setPointH, since both read bid.key and the lateinit property throws if it is unset. Those two
 * methods switch the same three child views in opposite ways, so whichever ran last decides what
 * is visible. The position, animation and panel fields are only stored here; nothing in this class
 * reads them.
 */
package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.graphics.drawable.toBitmap

import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.databinding.BidViewKtBinding
import com.seldalin.funbridge.models.Bid
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT

class BidView : RelativeLayout {
    /**
     * Each constructor inflates the layout with this view as parent, so the bound views become its
     * children.
     */
    private val binding: BidViewKtBinding

    constructor(context: Context) : super(context) {
        binding = BidViewKtBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = BidViewKtBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = BidViewKtBinding.inflate(LayoutInflater.from(context), this)
    }

    lateinit var bid: Bid
    var row: Int = 0
    var col: Int = 0
    var weight: Int = 0
    var isAlert: Boolean = false
    /**
     * Puts the top-left corner at half of each value, e.g. 800 and 600 give (400, 300).
     */
    fun setBidViewStartPosition(tableCenterWidth: Float, tableCenterHeight: Float) {
        x = tableCenterWidth / 2
        y = tableCenterHeight / 2
    }

    var isPlayed: Boolean = false
    var animateX: Float = 0f
    var animateY: Float = 0f
    var onRightPanel: Boolean = false
    fun updateImage(
        bidSize: Int,
        large: Boolean = false,
        isMiniBridge: Boolean = false,
        disableView: Boolean = false
    ) {
        // Builds layout params when none exist, otherwise resizes the existing ones; with bidSize
        // 100 a large bid becomes 300 by 100 and a normal one 100 by 100.
        val layoutParams = this.layoutParams
        if (layoutParams == null) {
            setLayoutParams(if (large) RelativeLayout.LayoutParams(bidSize * 3, bidSize) else RelativeLayout.LayoutParams(
                        bidSize,
                        bidSize
                    ))
        } else if (layoutParams.width != bidSize) {
            layoutParams.width = if (large) bidSize * 3 else bidSize
            layoutParams.height = bidSize
            this.layoutParams = layoutParams
        }
        if (isMiniBridge && large) {
            val normalWidth: Int = resources.getDimension(R.dimen.dp176).toInt()
            val tabletWidth: Int = resources.getDimension(R.dimen.dp227).toInt()
            val isTablette: Boolean = resources.getBoolean(R.bool.isTablette)
            val imageId: Int
            // Keys starting with "OP" or "PA" pick the open or pass image in French or English;
            // any other key gives -1, which leaves the current image in place.
            if (bid.key.startsWith("OP")) {
                imageId =
                    if (Utils.getLocalLanguage() === Utils.LANGAGE.FR) R.drawable.bid_iopen_large else R.drawable.bid_iopen_large_en
            } else if (bid.key.startsWith("PA")) {
                imageId =
                    if (Utils.getLocalLanguage() === Utils.LANGAGE.FR) R.drawable.bid_ipass_large else R.drawable.bid_ipass_large_en
            } else imageId = -1
            // Only the opening and pass bids have a dedicated large mini-bridge image
            if (imageId != -1) {
                with(binding.ktBidViewImage) {
                    val imageParams = this.layoutParams
                    // Only the width is set, from a phone or tablet dimension; the height stays as
                    // the layout defines it.
                    imageParams.width = if(isTablette) tabletWidth else normalWidth
                    this.layoutParams = imageParams
                    setImageResource(imageId)
                }
            }
        } else if (large) {
            // Large bids outside mini-bridge load by imageKey rather than key and scale to 768 by
            // 256, the same 3:1 ratio as the large layout.
            binding.ktBidViewImage.setImageBitmap(
                Bitmap.createScaledBitmap(
                    CacheBids.getLargePassBidFromString(
                        context,
                        bid.imageKey
                    ), 768, 256, true
                )
            )
        } else {
            // Small bids load by key at 256 by 256 and are greyed out when disableView is true.
            val bitmap: Bitmap =
                Bitmap.createScaledBitmap(CacheBids.loadBids(context, bid.key), 256, 256, true)
            binding.ktBidViewImage.setImageBitmap(if (disableView) disableView(bitmap) else bitmap)
        }
        // Showing the image and hiding both honor views undoes what setPointH displays.
        binding.ktBidViewImage.show()
        binding.ktBidViewHonorPointTv.hide()
        binding.ktBidViewHonorPointCountCard.hide()
    }

    fun setPointH(bidSize: Int) {
        // Keys shorter than five characters are shown as text; longer keys go to the count card.
        if (bid.key.length < 5) {
            val layoutParams = this.layoutParams
            if (layoutParams == null || layoutParams.width != bidSize) {
                setLayoutParams(RelativeLayout.LayoutParams(bidSize, bidSize))
            }
            if (bid.key.isNotEmpty() && bid.key.length == 4) {
                // A four-character key keeps its second and third characters without a leading
                // zero, so "H07x" gives "7" plus the honor-point initial; shorter keys keep
                // whatever text was set before.
                var formatter = bid.key.substring(1, 3)
                if (formatter.startsWith("0")) {
                    formatter = formatter.substring(1, 2)
                }

                binding.ktBidViewHonorPointTv.setText(formatter + " " + context.getString(R.string.honorPointInitial))
            }
            binding.ktBidViewHonorPointTv.show()
        } else {
            binding.ktBidViewHonorPointCountCard.show()
            binding.ktBidViewHonorPointCountCard.setData(bid.key, bidSize)
        }

        binding.ktBidViewImage.hide()

    }

    /**
     * Drops saturation to zero, then lays the neutral colour over the grey bitmap.
     */
    private fun disableView(bitmap: Bitmap): Bitmap {
        return UtilsKT.addFilterToBitmap(
            context,
            UtilsKT.changeBitmapSaturation(bitmap, 0.0f),
            R.color.neutral100_75
        )
    }

    fun showAlertMarker(size: Float, disableView: Boolean = false) {
        val alertMarker = binding.ktAlertMarker
        // The marker is a third of size, e.g. 90 gives 30 by 30.
        alertMarker.layoutParams = alertMarker.layoutParams.apply {
            this.width = (size / 3).toInt()
            this.height = (size / 3).toInt()
        }

        alertMarker.visibility = View.VISIBLE

        // The greyed bitmap replaces the marker drawable, so a later call without disableView
        // keeps it grey.
        if (disableView) {
            val drawable: Drawable = alertMarker.drawable
            val bitmapDrawable: Bitmap = drawable.toBitmap()
            val disableBitmap: Bitmap = disableView(bitmapDrawable)
            alertMarker.setImageBitmap(disableBitmap)
        }
    }

    /**
     * Rotates only the bid image, not the marker or the honor views.
     */
    fun setBidRotation(rotation: Float) {
        binding.ktBidViewImage.setRotation(rotation)
    }
}
