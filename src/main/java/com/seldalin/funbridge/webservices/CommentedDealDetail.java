/*
 * Serializable detail of a CommentedDeal, adding the game's declarer, contract and tricks, a level
 * count and a table.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class CommentedDealDetail implements Serializable {

    public CommentedDeal deal;
    public String gameDeclarer;
    public String gameContract;
    public int gameTricks;
    public int levels;
    public TableTournament originalTable;
}
