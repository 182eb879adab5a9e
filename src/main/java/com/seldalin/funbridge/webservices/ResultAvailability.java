/*
 * Flags for which result views can be shown, such as review, replay, rankings and analyses.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ResultAvailability implements Serializable {

    public boolean review;
    public boolean replay;
    public boolean ranking;
    public boolean dealRanking;
    public boolean mostPlayedContracts;
    public boolean par;
    public boolean detailedAnalysis;
    public boolean cardPlay;
    public boolean bidsAnalysis;

    /**
     * Every flag starts true, so a newly constructed instance enables all nine views.
     */
    public ResultAvailability(){
        this.review = true;
        this.replay = true;
        this.ranking = true;
        this.dealRanking = true;
        this.mostPlayedContracts = true;
        this.par = true;
        this.detailedAnalysis = true;
        this.cardPlay = true;
        this.bidsAnalysis = true;
    }
}
