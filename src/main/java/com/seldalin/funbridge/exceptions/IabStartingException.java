/*
 * Checked exception whose four constructors pass any message and cause unchanged to Exception; it
 * adds no state of its own.
 */
package com.seldalin.funbridge.exceptions;

public class IabStartingException extends Exception {
    public IabStartingException() {}

    public IabStartingException(String s) {
        super(s);
    }

    public IabStartingException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public IabStartingException(Throwable throwable) {
        super(throwable);
    }
}
