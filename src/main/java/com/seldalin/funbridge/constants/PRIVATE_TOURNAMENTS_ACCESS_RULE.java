/*
 * Translates the two tournament access rules into localized labels and lowercase server keys, and
 * parses such keys back; toServerKey output always parses back to the same constant.
 */
package com.seldalin.funbridge.constants;

import android.content.Context;

import com.seldalin.funbridge.R;

public enum PRIVATE_TOURNAMENTS_ACCESS_RULE {
    PUBLIC,
    PASSWORD;

    public String toString(Context context) {
        switch (this) {
            case PASSWORD:
                return context.getString(R.string.access_password);
            case PUBLIC:
            default:
                return context.getString(R.string.access_public);
        }
    }

    public String toServerKey() {
        switch (this) {
            case PASSWORD:
                return "password";
            case PUBLIC:
            default:
                return "public";
        }
    }

    public static PRIVATE_TOURNAMENTS_ACCESS_RULE parseFromServerKey(String value) {
        // Switching on a null String would throw NullPointerException, so null becomes an empty
        // string and ends at the PUBLIC default.
        if (value == null) {
            value = "";
        }
        switch (value.trim().toLowerCase()) {
            case "password":
                return PASSWORD;
            case "public":
            default:
                return PUBLIC;
        }
    }
}
