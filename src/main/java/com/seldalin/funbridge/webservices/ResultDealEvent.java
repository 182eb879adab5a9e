/*
 * A data holder sent at the end of a deal. It pairs the player's own ResultDeal with a list of
 * ResultDeals for the most played contracts.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * End of a deal sent as a game event: the player's result, the most played contracts, the time
 * the result stays on screen (start/end dates in milliseconds) and which deal comes next.
 */
public class ResultDealEvent implements Serializable {
    public ResultDeal playerResult;
    public List<ResultDeal> mostPlayedContracts;
    public long startDate;
    public long endDate;
    public boolean success;
    public String descr;
    /**
     * An int, while ResultDeal keeps its deal ids as strings in dealIDstr.
     */
    public int nextDealId;
    public boolean nextDealIsMiniBridgeLesson;
}
