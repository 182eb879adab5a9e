/*
 * Carries a message count returned by the web services together with an int mask.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class MessageCountResult implements Serializable {
    private static final long serialVersionUID = 2888912262796827878L;
    public int count;
    public int mask;
}
