/*
 * Serializable DealPlayerSettings for each of the four seats (north, south, west and east), so
 * every seat can carry its own min and max bounds.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DealSettings implements Serializable {
    private static final long serialVersionUID = 1684351015762119364L;
    public DealPlayerSettings north;
    public DealPlayerSettings south;
    public DealPlayerSettings west;
    public DealPlayerSettings east;
}
