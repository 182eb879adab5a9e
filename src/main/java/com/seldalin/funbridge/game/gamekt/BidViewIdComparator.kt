/*
 * Orders BidView objects by ascending id, using Kotlin's compareValues for the comparison.
 */
package com.seldalin.funbridge.game.gamekt

import java.util.Comparator

    class BidViewIdComparator<T> : Comparator<BidView> {
        override fun compare(o1: BidView, o2: BidView): Int {
            return compareValues(o1.id,o2.id)
        }
    }
