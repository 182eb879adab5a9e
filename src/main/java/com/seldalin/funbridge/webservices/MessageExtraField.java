/*
 * Name and value string pair that Message uses for both its extraFields and fcmData lists.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class MessageExtraField implements Serializable {
    private static final long serialVersionUID = -4907804654100522960L;
    public String name;
    public String value;
}
