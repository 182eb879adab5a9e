/*
 * A ConstraintLayout badge that shows a tournament's price, a free tag or nothing. An optional
 * background resource is read once from the PriceTagView styleable at construction. The two
 * setPriceTag overloads decide whether the whole view is shown and pass the choice between price
 * and free tag to setPriceValue.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewPriceTagBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.PairTournament

class PriceTagView @JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  private val binding: ViewPriceTagBinding =
    ViewPriceTagBinding.inflate(LayoutInflater.from(context), this, true)
  private var backgroundDrawable = 0
  init {
    // The typed array is recycled in finally, so it is released even if reading fails; a resource
    // id of 0 means no custom background.
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PriceTagView, 0, 0)
    try {
      // First attribute of the PriceTagView styleable
      backgroundDrawable = typedArray.getResourceId(0, 0)
    } finally {
      typedArray.recycle()
    }
    if(backgroundDrawable != 0){
      binding.priceTagLayout.setBackgroundResource(backgroundDrawable)
    }
  }

  fun setPriceTag(tour: PairTournament){
    // Only diamond-access tournaments show a price; all others hide the tag.
    if(tour.accessType == PairTournament.AccessType.DIAMOND){
      setPriceValue(tour.cost)
      show()
    } else {
      hide()
    }
  }

  fun setPriceTag(cost: Int, showFreeTag: Boolean = false){
    // Zero or negative costs hide the tag unless showFreeTag is true, in which case setPriceValue
    // shows the free label; cost 0 with true shows free, and cost 5 shows 5.
    if(cost <= 0 && !showFreeTag){
      hide()
    }else{
      setPriceValue(cost)
      show()
    }
  }

  private fun setPriceValue(cost: Int) {
    if(cost > 0){
      binding.priceTagLayout.show()
      binding.priceTagFree.hide()
      binding.priceTagLabel.text = cost.toString()
      // The default rounded white background is applied only when no styleable background was
      // given.
      if(backgroundDrawable == 0){
        binding.priceTagLayout.background = ContextCompat.getDrawable(context, R.drawable.rectangle_white_15_rounded)
      }
    }else{
      binding.priceTagFree.show()
      binding.priceTagLayout.hide()
    }
  }
}
