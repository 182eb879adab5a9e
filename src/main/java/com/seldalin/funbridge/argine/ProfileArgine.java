/*
 * One convention profile; ConventionGroup splits its small_name and name to group it.
 */
package com.seldalin.funbridge.argine;

public class ProfileArgine {
	public String description;
	public String name;
	public int id;
	public String value;
	public String shortDescription;
	public String small_name;

}
