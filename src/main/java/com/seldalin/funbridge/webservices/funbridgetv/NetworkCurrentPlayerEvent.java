/*
 * Serializable message holding a single character that identifies the current player.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkCurrentPlayerEvent implements Serializable
{
    public char player;
}
