/*
 * Single boolean status with a fixed serialVersionUID; false when unset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ResetLastResultForPlayerResponse implements Serializable {
    private static final long serialVersionUID = -2509206205328902757L;
    public boolean status;
}
