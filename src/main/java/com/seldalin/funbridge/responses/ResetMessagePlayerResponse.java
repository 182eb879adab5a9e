/*
 * Carries one long playerID, which reads 0 when never assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ResetMessagePlayerResponse implements Serializable {
    private static final long serialVersionUID = -6954643471671478637L;
    public long playerID;
}
