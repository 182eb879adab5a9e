/*
 * Converts tournament recurrence between constants, localized labels from string resources, and
 * lowercase server keys. Parsing is the inverse of toServerKey; null, blank or unknown keys all
 * yield ONCE.
 */
package com.seldalin.funbridge.constants;

import android.content.Context;

import com.seldalin.funbridge.R;

public enum PRIVATE_TOURNAMENTS_RECURRENCE {
    ONCE,
    DAILY,
    WEEKLY,
    MONTHLY;

    public String toString(Context context) {
        switch (this) {
            case DAILY:
                return context.getString(R.string.daily);
            case WEEKLY:
                return context.getString(R.string.weekly);
            case MONTHLY:
                return context.getString(R.string.monthly);
            case ONCE:
            default:
                return context.getString(R.string.once);
        }
    }

    public String toServerKey() {
        switch (this) {
            case DAILY:
                return "daily";
            case WEEKLY:
                return "weekly";
            case MONTHLY:
                return "monthly";
            case ONCE:
            default:
                return "once";
        }
    }

    public static PRIVATE_TOURNAMENTS_RECURRENCE parseFromServerKey(String value) {
        // Null is replaced with an empty string because switching on a null String throws
        // NullPointerException.
        if (value == null) {
            value = "";
        }
        // Trimming and lowercasing make " Weekly " parse to WEEKLY, while an unknown key such as
        // "yearly" reaches the default and becomes ONCE.
        switch (value.trim().toLowerCase()) {
            case "daily":
                return DAILY;
            case "weekly":
                return WEEKLY;
            case "monthly":
                return MONTHLY;
            case "once":
            default:
                return ONCE;
        }
    }
}
