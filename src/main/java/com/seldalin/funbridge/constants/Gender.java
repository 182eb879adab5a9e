/*
 * Converts genders to and from the server's integer codes and to localized display labels. FEMALE
 * and MALE round-trip through the codes, while any unrecognized code collapses to UNKNOWN.
 */
package com.seldalin.funbridge.constants;

import android.content.Context;

import com.seldalin.funbridge.R;

/**
 * 	1 signifie féminin
 * 	2 signifie masculin
 * 	0 signifie inconnu
 */
public enum Gender {
    UNKNOWN,
    FEMALE,
    MALE;

    /**
     * Codes other than 1 or 2 (for example 7 or -1) become UNKNOWN, and that maps back to 0.
     */
    public static Gender fromServerInt(int serverInt) {
        switch (serverInt) {
            case 1:
                return Gender.FEMALE;
            case 2:
                return Gender.MALE;
            default:
                return Gender.UNKNOWN;
        }
    }
    public static  int getServerInt(Gender gender) {
        // A null gender makes this enum switch throw NullPointerException.
        switch (gender) {
            case FEMALE:
                return 1;
            case MALE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * UNKNOWN gets null instead of a label, so callers must handle null before display.
     */
    public static String toLocalizedString(Context context, Gender gender) {
        switch (gender) {
            case FEMALE:
                return context.getString(R.string.gender_female_label);
            case MALE:
                return context.getString(R.string.gender_male_label);
            default:
                return null;
        }
    }
}
