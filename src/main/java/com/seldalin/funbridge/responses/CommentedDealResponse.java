/*
 * Serializable page of CommentedDeal items. totalDeals and offset are boxed Longs, so they stay
 * null when unset.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.CommentedDeal;

import java.io.Serializable;
import java.util.List;

public class CommentedDealResponse implements Serializable {

	public List<CommentedDeal> deals;
	public Long totalDeals;
	public Long offset;
	

}
