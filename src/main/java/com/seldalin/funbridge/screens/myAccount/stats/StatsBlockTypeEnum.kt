/*
 * Pairs each statistics block with a string resource for its label and a camel-case key.
 */
package com.seldalin.funbridge.screens.myAccount.stats

import com.seldalin.funbridge.R

enum class StatsBlockTypeEnum(val textRes: Int, val keyCamelCase: String){
    REPARTITION(R.string.repartition, "Repartition"),
    SUCCESS_RATE(R.string.successRate, "SuccessRate"),
}
