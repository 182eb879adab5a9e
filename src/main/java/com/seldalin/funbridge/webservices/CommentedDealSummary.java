/*
 * Serializable bundle of filter families, a level count and a CommentedDealResponse.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.responses.CommentedDealResponse;

import java.io.Serializable;
import java.util.List;

public class CommentedDealSummary implements Serializable {
    public List<CategoryFamily> familyFilters;
    public int levels;
    public CommentedDealResponse commentedDeals;
}
