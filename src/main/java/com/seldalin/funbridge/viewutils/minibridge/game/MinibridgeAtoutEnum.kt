/*
 * Maps each contract level from 1 to 7 to its five contract codes (no-trump first, then four
 * suits), a display string of point totals and the number of tricks needed, which is the level
 * plus six, so N3 needs 9. The point strings are plain text and are never parsed as ranges.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

enum class MinibridgeAtoutEnum(val contract: List<String>, val points: String, val tricks: Int) {
    N1(
        listOf("1N", "1S", "1H", "1D", "1C"),
        "20-21-22",
        7
    ),
    N2(
        listOf("2N", "2S", "2H", "2D", "2C"),
        "23-24",
        8
    ),
    N3(
        listOf("3N", "3S", "3H", "3D", "3C"),
        "25-26",
        9
    ),
    N4(
        listOf("4N", "4S", "4H", "4D", "4C"),
        "27-28-29",
        10
    ),
    N5(
        listOf("5N", "5S", "5H", "5D", "5C"),
        "30-31-32",
        11
    ),
    N6(
        listOf("6N", "6S", "6H", "6D", "6C"),
        "33-34-35-36",
        12
    ),
    /**
     * Unlike the other levels, N7 has open-ended text instead of a list of values.
     */
    N7(
        listOf("7N", "7S", "7H", "7D", "7C"),
        "37 et plus",
        13
    )
}
