/*
 * Serializable message carrying a single live status string.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkStatusEvent implements Serializable
{
    public String liveStatus;
}
