/*
 * Converts private tournament duration units between enum values, localized labels and the
 * lowercase server keys. It also builds the list of unit labels to offer for a chosen recurrence
 * and deal count. toServerKey and parseFromServerKey use the same three keys, so a unit survives a
 * round trip.
 */
package com.seldalin.funbridge.constants

import android.content.Context
import com.seldalin.funbridge.R
import java.util.Locale

enum class PrivateTournamentDurationUnit() {
    MINUTES, HOUR, DAY;

    /**
     * Overload, not an override of Any.toString, because the label comes from string resources and
     * needs a Context.
     */
    fun toString(ctx: Context): String {
        return when(this) {
            MINUTES -> ctx.getString(R.string.durationMinutes)
            HOUR -> ctx.getString(R.string.durationHourOptionalPlural)
            DAY -> ctx.getString(R.string.durationDayOptionalPlural)
        }
    }

    fun toServerKey(): String {
        return when(this) {
            MINUTES -> "minute"
            HOUR -> "hour"
            DAY -> "day"
        }
    }

    companion object {
        fun parseFromServerKey(serverKey: String?): PrivateTournamentDurationUnit {
            // Trims leading whitespace and control characters, then lowercases. Null, blank or
            // unknown keys all fall back to MINUTES. Keys are the strings toServerKey returns.
            return when(serverKey?.trim { it <= ' ' }?.lowercase(Locale.getDefault())) {
                "minute" -> MINUTES
                "hour" -> HOUR
                "day" -> DAY
                else -> MINUTES
            }
        }

        fun getDurationUnit(context: Context, recurrenceSelected: PRIVATE_TOURNAMENTS_RECURRENCE, nbDealsSelected: Int): MutableList<String> {
            return when(recurrenceSelected) {
                PRIVATE_TOURNAMENTS_RECURRENCE.DAILY -> {
                    // Only DAILY depends on the deal count: 23 deals yields just the hour label,
                    // while 22 still allows minutes and hours.
                    if (nbDealsSelected > 22) {
                        mutableListOf(context.getString(R.string.durationHourOptionalPlural))
                    } else {
                        mutableListOf(
                                context.getString(R.string.durationMinutes),
                                context.getString(R.string.durationHourOptionalPlural)
                        )
                    }
                }
                else -> {
                    // Every recurrence other than DAILY gets all three labels, in enum order.
                    mutableListOf(
                            context.getString(R.string.durationMinutes),
                            context.getString(R.string.durationHourOptionalPlural),
                            context.getString(R.string.durationDayOptionalPlural)
                    )
                }
            }
        }
    }
}
