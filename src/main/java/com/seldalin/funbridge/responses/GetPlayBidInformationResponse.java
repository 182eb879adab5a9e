/*
 * Serializable set of text fields describing one bid, plus an alert flag.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetPlayBidInformationResponse implements Serializable {

    private static final long serialVersionUID = 8835361485227058721L;

    public String forcing;
    public boolean alert = false;
    /**
     * The points and four suit texts default to "", while forcing and text default to null.
     */
    public String numPointsText = "";
    public String clubText = "";
    public String diamondText = "";
    public String heartText = "";
    public String spadeText = "";
    public String text;
}
