/*
 * Serializable wrapper around one SerieSummary, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.SerieSummary;

import java.io.Serializable;

public class GetSerieSummary2Response implements Serializable {
    private static final long serialVersionUID = 1538353665279986715L;
    public SerieSummary serieSummary;
}
