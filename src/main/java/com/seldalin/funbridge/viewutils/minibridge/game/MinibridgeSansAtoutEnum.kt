/*
 * Covers the same levels as MinibridgeAtoutEnum but holds a single no-trump code per level. The
 * point strings match that enum at every level except N7, which here is a closed list ending at
 * 40.
 */
package com.seldalin.funbridge.viewutils.minibridge.game

enum class MinibridgeSansAtoutEnum(val contract: String, val points: String, val tricks: Int) {
    N1(
        "1N",
        "20-21-22",
        7
    ),
    N2(
        "2N",
        "23-24",
        8
    ),
    N3(
        "3N",
        "25-26",
        9
    ),
    N4(
        "4N",
        "27-28-29",
        10
    ),
    N5(
        "5N",
        "30-31-32",
        11
    ),
    N6(
        "6N",
        "33-34-35-36",
        12
    ),
    N7(
        "7N",
        "37-38-39-40",
        13
    )
}
