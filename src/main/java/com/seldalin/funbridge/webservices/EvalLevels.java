/*
 * The three levels an ErrorEvals entry can carry: MAJOR, MINOR or OPTIMIZATION.
 */
package com.seldalin.funbridge.webservices;

public enum EvalLevels {
    MAJOR,
    MINOR,
    OPTIMIZATION
}
