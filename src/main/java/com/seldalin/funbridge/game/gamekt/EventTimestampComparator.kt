/*
 * Compares two events by timestamp and returns -1, 0 or 1, so sorting with it puts the oldest
 * events first.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.webservices.Event

    object EventTimestampComparator : (Event, Event) -> Int {
        override fun invoke(event: Event, other: Event): Int =
            if (event.timestamp < other.timestamp) -1 else if (event.timestamp == other.timestamp) 0 else 1
    }
