/*
 * Plain serializable holder of three strings; it is not a Throwable, so it cannot be thrown or
 * caught.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ResponseException implements Serializable {

    private static final long serialVersionUID = 650115576092918080L;

    public String localizedMessage;
    public String message;
    public String type;

}
