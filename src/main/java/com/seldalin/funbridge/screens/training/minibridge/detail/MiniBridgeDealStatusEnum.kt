/*
 * Lists the deal states, each pairing a lowercase status string with the drawable resource
 * displayed for it.
 */
package com.seldalin.funbridge.screens.training.minibridge.detail

import androidx.annotation.DrawableRes
import com.seldalin.funbridge.R

enum class MiniBridgeDealStatusEnum(val status: String, @DrawableRes val drawableRes: Int) {
    UNPROGRESS("unprogress", R.drawable.deal_unprogress),
    INPROGRESS("inprogress", R.drawable.deal_inprogress),
    SUCCESS("success", R.drawable.deal_success),
    FAILLED("failled", R.drawable.deal_failled),
    RANDOM("random", R.drawable.random_blue800)
}
