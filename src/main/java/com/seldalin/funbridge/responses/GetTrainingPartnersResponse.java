/*
 * Pairs an ArrayList of TrainingPartners with int offset and totalSize values; nothing here keeps
 * totalSize equal to the list's size.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TrainingPartners;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTrainingPartnersResponse implements Serializable {

	private static final long serialVersionUID = 2915759105692855790L;
	
	public int offset;
	public int totalSize;
	public ArrayList<TrainingPartners> results;
	
	
}
