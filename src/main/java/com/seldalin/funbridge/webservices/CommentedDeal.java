/*
 * Serializable commented deal with its IDs, title, level, comment text and language. It also holds
 * the expected contract, declarer and trick count, and its categories.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class CommentedDeal implements Serializable {

    public long dealId;
    public long gameId;

    public String title;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean success;
    public int level;
    public String comment;
    public String lang;
    public String awaitedContract;
    public char awaitedDeclarer;
    public int awaitedTrick;

    public List<Category> categories;
}
