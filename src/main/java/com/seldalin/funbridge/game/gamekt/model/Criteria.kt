/*
 * Header data made of a title string resource and its SubCriteria options.
 */
package com.seldalin.funbridge.game.gamekt.model

import androidx.annotation.StringRes

data class Criteria(@StringRes val titleTradRes: Int, val criteriaList: List<SubCriteria>)
