/*
 * One titled section of the conventions file, listing its Convention entries.
 */
package com.seldalin.funbridge.argine;

import java.util.List;

public class Group {
	public String title;
	public List<Convention> conventions;
}
