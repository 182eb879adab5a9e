/*
 * A RelativeLayout popup that offers seat actions (take seat, invite, cancel, kick) for one seat
 * and shows an arrow on the side facing that seat. Each initView call first resets all action and
 * arrow views to GONE, then turns on those the PickerData flags allow. Positioning is deferred
 * with post, because it needs the measured size. A tap on take-seat passes the seat's position
 * string to the callback given to setOnTakeClick.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.seldalin.funbridge.databinding.ViewPlayerPickerBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity

class MultiPlayerPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * A no-op default, so taps before setOnTakeClick do nothing.
     */
    private var onTakePlaceClick: (position: String) -> Unit = {}
    private val binding =
        ViewPlayerPickerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnTakeClick(onTakePlaceClick: (String) -> Unit) {
        this.onTakePlaceClick = onTakePlaceClick
    }

    fun initView(position: String, positionAtTable : String, picker: KTGameActivity.PickerData, x : Float, y: Float) {
        // The lambda reads onTakePlaceClick at tap time, so a callback set after initView still
        // takes effect.
        binding.viewPlayerPickerTakeSeatLayout.setOnClickListener {
            onTakePlaceClick.invoke(position)
        }

        // Reset first so a reused picker keeps nothing from its previous call.
        binding.viewPlayerPickerInviteLayout.visibility = GONE
        binding.viewPlayerPickerCancelLayout.visibility = GONE
        binding.viewPlayerPickerKickLayout.visibility = GONE
        binding.viewPlayerPickerTakeSeatLayout.visibility = GONE

        //my phase is to sit at this place
        if (picker.shouldSitFirst) {
            binding.viewPlayerPickerTakeSeatLayout.visibility = VISIBLE
        }

        // Invite shows only when the player need not sit first; when gameState is 3, take-seat
        // shows beside it.
        if (picker.invite && !picker.shouldSitFirst) {
            binding.viewPlayerPickerInviteLayout.visibility = VISIBLE
            if(picker.gameState == 3) {
                binding.viewPlayerPickerTakeSeatLayout.visibility = VISIBLE
            }
        }

        if (picker.cancel) {
            binding.viewPlayerPickerCancelLayout.visibility = VISIBLE
        }

        if (picker.kick) {
            binding.viewPlayerPickerKickLayout.visibility = VISIBLE
        }

        binding.viewPlayerPickerBottomArrow.visibility =  GONE
        binding.viewPlayerPickerLeftArrow.visibility = GONE
        binding.viewPlayerPickerRightArrow.visibility = GONE
        binding.viewPlayerPickerTopArrow.visibility = GONE

        // "W" shows the left arrow, "S" the bottom and "E" the right. Any other string shows the
        // bottom arrow when gameState is 3, else the top arrow.
        when (positionAtTable) {
            "W" -> {
                binding.viewPlayerPickerLeftArrow.visibility = VISIBLE
            }
            "S" -> {
                binding.viewPlayerPickerBottomArrow.visibility = VISIBLE
            }
            "E" -> {
                binding.viewPlayerPickerRightArrow.visibility = VISIBLE
            }
            else -> {
                if(picker.gameState == 3) {
                    binding.viewPlayerPickerBottomArrow.visibility = VISIBLE
                } else {
                    binding.viewPlayerPickerTopArrow.visibility = VISIBLE
                }
            }
        }

        // Places the view so the arrow side meets (x, y). For example, with "S", width 200, height
        // 100 and a point of (500, 800), the view moves to (400, 700), putting its bottom centre
        // on the point.
        post {
            when (positionAtTable) {
                "W" -> {
                    this.x = x
                    this.y = y - measuredHeight / 2
                }
                "S" -> {
                    this.x = x - measuredWidth / 2
                    this.y = y - measuredHeight
                }
                "E" -> {
                    this.x = x - measuredWidth
                    this.y = y - measuredHeight / 2
                }
                else -> {
                    if(picker.gameState == 3) {
                        this.x = x - measuredWidth / 2
                        this.y = y - measuredHeight
                    } else {
                        this.x = x - measuredWidth / 2
                        this.y = y
                    }

                }
            }
            // Shown only for a seat that is not the player's own; otherwise visibility stays as it
            // was.
            if(!picker.isMyPlace) {
                visibility = VISIBLE
            }
        }
    }
}
