/*
 * Serializable event record: numeric id, timestamp, type, table identifier and a string value.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class GameEvent implements Serializable
{
    public int id;
    public long timestamp;
    public String type;
    public String tableID;
    public String value;
}
