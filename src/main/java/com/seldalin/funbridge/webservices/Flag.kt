/*
 * Three fixed flag values; valueOf throws IllegalArgumentException for any other name.
 */
package com.seldalin.funbridge.webservices

enum class Flag {
    MY_OFFER,
    MOST_POPULAR,
    SPECIAL_OFFER
}
