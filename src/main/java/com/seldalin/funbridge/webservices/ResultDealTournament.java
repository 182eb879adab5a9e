/*
 * A data holder for one page of deal results. offset and totalSize place the page in the full
 * list: offset 20 with 10 results and totalSize 45 covers rows 21 to 30 of 45.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * A page of results of a tournament (one result per deal, or all results of one deal), with the
 * tournament, the result attributes and the target players to beat.
 */
public class ResultDealTournament implements Serializable {
    public Tournament tournament;
    public List<ResultDeal> listResultDeal;
    public List<ResultAttribut> attributes;
    public List<ResultDeal> targets;
    public int offset;
    public int totalSize;
}
