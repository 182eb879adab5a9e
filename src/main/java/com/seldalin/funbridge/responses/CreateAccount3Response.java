/*
 * Serializable response with two int deal-bonus counters, both explicitly starting at zero.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class CreateAccount3Response implements Serializable {

	private static final long serialVersionUID = -4498857295415529989L;
	public int nbDealBonus = 0;
	public int nbDealBonusValid = 0;

}
