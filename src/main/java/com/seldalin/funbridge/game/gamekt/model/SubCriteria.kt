/*
 * One selectable option, identified by its key, with a title string resource.
 */
package com.seldalin.funbridge.game.gamekt.model

import androidx.annotation.StringRes
import java.io.Serializable

data class SubCriteria(val key: String, @StringRes val titleTradRes: Int) : Serializable
