/*
 * Serializable wrapper whose only field is a TrainingSummaryResponse, which stays null until
 * assigned.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class GetTrainingSummaryResponse implements Serializable {

	private static final long serialVersionUID = 1446800603964739135L;
	
	public TrainingSummaryResponse trainingSummary;
}
