/*
 * Serializable error at a trick, with its text and an EvalLevels value.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ErrorEvals implements Serializable {

    public int trick;
    public String error;
    public EvalLevels evalLevels;
}
