/*
 * Builds a small card view whose drawable and number text are picked once, in the constructor,
 * from one integer XML attribute. The constructor inflates the layout, binds the children, reads
 * the attribute and then applies the image. After that, setData only toggles whether the number
 * group is shown.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBold

class MiniBridgeAtoutCardView : ConstraintLayout {

    private lateinit var cardNumber : NexaBold
    private lateinit var cardNumberGroup : Group
    private lateinit var cardIv : ImageView


    /**
     * -1 means no attribute was set, and in that case the image and number text keep whatever the
     * layout defines.
     */
    private var cardTypeIndex : Int = -1

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mini_bridge_atout_card_view, this)

        cardNumber = findViewById(R.id.atout_card_number)
        cardNumberGroup = findViewById(R.id.atout_card_number_group)
        cardIv = findViewById(R.id.atout_card_iv)

        /** Get the custom attributes **/
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MiniBridgeAtoutCardView, 0, 0)

        // The value is read at index 0 of the styleable array, which is the first attribute
        // declared for MiniBridgeAtoutCardView.
        try {
            /** Read the card type from the typed array **/
            cardTypeIndex = a.getInt(
                0,
                -1
            )
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            a.recycle()
        }

        if (cardTypeIndex != -1) {
            cardIv.setImageResource(
                when (cardTypeIndex) {
                    1 -> {
                        cardNumber.text = "8"
                        R.drawable.card_atout_heart
                    }
                    2 -> {
                        cardNumber.text = "9"
                        R.drawable.card_atout_diamond
                    }
                    3 -> {
                        cardNumber.text = "9"
                        R.drawable.card_atout_club
                    }
                    else -> {
                        cardNumber.text = "8"
                        R.drawable.card_atout_spade
                    }
                }
            )
        }
    }

    /**
     * Toggles the whole number group; with false, isVisible hides it as GONE, so it takes no space
     * in the layout.
     */
    fun setData(showNumber : Boolean) {
        cardNumberGroup.isVisible = showNumber
    }
}
