/*
 * One named option of a Convention; desc may be null.
 */
package com.seldalin.funbridge.argine;

public class Value {

    public String desc;
    public String name;
}
