/*
 * Serializable update giving a player ID and an integer link mask.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventPlayerChangeLink implements Serializable {

    private static final long serialVersionUID = -1617857714945191407L;
    public long playerID;
    public int linkMask;
}
