/*
 * Serializable response wrapping one BICRanking in the rankingBIC field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.BICRanking;

import java.io.Serializable;

public class BICRankingResponse implements Serializable {
	public BICRanking rankingBIC;
}
