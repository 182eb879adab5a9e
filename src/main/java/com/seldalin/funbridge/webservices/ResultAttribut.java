/*
 * One key and value string pair attached to a result.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ResultAttribut implements Serializable {
    
    private static final long serialVersionUID = -940817289231828224L;
    public String key;
    public String value;

}
