/*
 * Division entry with a period count that starts at 1, plus a helper that computes the change
 * between two divisions.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.utils.Utils;

public class DivisionHistoryEntry {
    public int nbPeriode=1;
    public String division;
    public int evolution;

    public static final int calculerEvolution(String oldDivisionStr, String currentDivisionStr){
        int evolution=0;
        int oldDivision=Utils.getDivisionIntFromString(oldDivisionStr);
        int currentDivision=Utils.getDivisionIntFromString(currentDivisionStr);

        // Utils maps each division string to an int. A negative current value gives 0; otherwise
        // the result is current minus old, e.g. 5 and 3 give 2.
        if (currentDivision<0) {
            evolution = 0;
        }
        else {
            evolution=currentDivision-oldDivision;
        }

        return evolution;
    }
}
