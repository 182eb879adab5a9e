/*
 * Holds two separate count and total pairs: an int count with a double running sum, once for IMP
 * and once for MP.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetTrainingSummary2Response implements Serializable {

	private static final long serialVersionUID = 1446800603964739135L;
	
	public int nbPlayedDealIMP;
	public double cumulResultIMP;
	public int nbPlayedDealMP;
	public double cumulResultMP;
}
