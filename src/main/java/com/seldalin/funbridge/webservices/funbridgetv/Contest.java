/*
 * Serializable contest record: identifiers, labels and whether a ranking is available.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class Contest implements Serializable
{
    public String id;
    public String name;
    public String category;
    public String type;
    public boolean rankingAvailable;
}
