/*
 * Serializable data, name and value strings; Event.toString joins them with slashes.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventField implements Serializable {
    private static final long serialVersionUID = -3674129389436056110L;
    public String data;
    public String name;
    public String value;
}
