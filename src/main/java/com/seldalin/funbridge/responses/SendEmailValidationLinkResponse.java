/*
 * Single boolean result under a fixed serialVersionUID; it defaults to false.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class SendEmailValidationLinkResponse implements Serializable {
    private static final long serialVersionUID = 357152864120711125L;

    public boolean result;
}
