/*
 * Serializable paged query for commented deals by filter keys and levels. The not-played and
 * not-succeeded flags are boxed so they can be left null.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class CommentedDealRequest implements Serializable {

    public List<String> filters;
    public Boolean notPlayed;
    public Boolean notSucceeded;
    public List<Integer> levels;
    public int offset;
    public int size;
}
