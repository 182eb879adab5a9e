/*
 * Serializable record of a division at a date with its evolution value.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DivisionHistory implements Serializable {
    public long date;
    public String division;
    public int evolution;
}
