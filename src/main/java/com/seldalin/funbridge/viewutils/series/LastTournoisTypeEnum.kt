/*
 * Tournament categories that pick the gauge drawable and the result text color.
 */
package com.seldalin.funbridge.viewutils.series

enum class LastTournoisTypeEnum {
    GOOD, MIDDLE, BAD, NOT_INCLUDED
}
