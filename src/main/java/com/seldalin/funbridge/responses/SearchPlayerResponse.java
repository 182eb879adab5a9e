/*
 * Wraps an ArrayList of PlayerLinked; because the field's type is ArrayList, assigning a List of
 * any other implementation will not compile.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerLinked;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchPlayerResponse implements Serializable {

    private static final long serialVersionUID = -4476493099623239457L;
	
	public ArrayList<PlayerLinked> results;
}
