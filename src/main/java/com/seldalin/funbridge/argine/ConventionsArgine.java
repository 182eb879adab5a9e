/*
 * Root of one conventions JSON file: a title, the convention groups and the profiles.
 * loadArgineConventions fills it through Jackson.
 */
package com.seldalin.funbridge.argine;

import java.io.Serializable;
import java.util.List;

public class ConventionsArgine implements Serializable {
	private static final long serialVersionUID = 98131259710517639L;
	public List<Group> groups;
	public String title;
	public List<ProfileArgine> profiles;
	

}
