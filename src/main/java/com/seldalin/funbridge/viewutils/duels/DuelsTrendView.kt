/*
 * Shows five trend icons, one per DuelsTrendEnum result, or a progress bar while the list is null.
 * The public setData pads the list to five slots with nulls. It then hands each slot and its
 * ImageView to the private setData, which picks the drawable.
 */
package com.seldalin.funbridge.viewutils.duels

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.duels.DuelsTrendEnum
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show

class DuelsTrendView : ConstraintLayout {

    private lateinit var firstIv: ImageView
    private lateinit var secondIv: ImageView
    private lateinit var thirdIv: ImageView
    private lateinit var fourthIv: ImageView
    private lateinit var fifthIv: ImageView

    private lateinit var progressBar: ProgressBar

    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = inflate(context, R.layout.view_duels_trend, this)
        firstIv = view.findViewById(R.id.view_duels_trend_first_iv)
        secondIv = view.findViewById(R.id.view_duels_trend_second_iv)
        thirdIv = view.findViewById(R.id.view_duels_trend_third_iv)
        fourthIv = view.findViewById(R.id.view_duels_trend_fourth_iv)
        fifthIv = view.findViewById(R.id.view_duels_trend_fifth_iv)
        progressBar = view.findViewById(R.id.view_duels_trend_progress)
    }

    fun setData(duelsTrendEnumList: List<DuelsTrendEnum>?) {
        if (duelsTrendEnumList != null) {
            progressBar.hide()

            // Copied into a nullable list so missing results can be padded with null, so a list of
            // two becomes [a, b, null, null, null]; entries past the fifth are ignored.
            val myList: MutableList<DuelsTrendEnum?> = mutableListOf()
            myList.addAll(duelsTrendEnumList)
            if (myList.size < 5) {
                for (i in myList.size until 5) {
                    myList.add(null)
                }
            }

            setData(myList[0], firstIv)
            setData(myList[1], secondIv)
            setData(myList[2], thirdIv)
            setData(myList[3], fourthIv)
            setData(myList[4], fifthIv)
        } else {
            // A null list is treated as still loading, so every icon is hidden and the progress
            // bar is shown in their place.
            firstIv.invisible()
            secondIv.invisible()
            thirdIv.invisible()
            fourthIv.invisible()
            fifthIv.invisible()
            progressBar.show()
        }
    }

    private fun setData(duelsTrendEnum: DuelsTrendEnum?, imageView: ImageView) {
        // Shown again here because the loading branch hides every icon.
        imageView.show()
        // A null slot gets the empty-trend icon, VICTORY and DEFEAT get their own icons, and every
        // other enum value falls through to the equal icon.
        imageView.setBackgroundResource(when (duelsTrendEnum) {
            null -> R.drawable.ic_trend_none
            DuelsTrendEnum.VICTORY -> R.drawable.ic_trend_win
            DuelsTrendEnum.DEFEAT -> R.drawable.ic_trend_lost
            else -> R.drawable.ic_trend_equal
        })
    }
}
