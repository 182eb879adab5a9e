/*
 * Pairs a gender value with the localized label shown for it in a chooser list.
 */
package com.seldalin.funbridge.viewutils.gender;

import com.seldalin.funbridge.constants.Gender;

public class GenderEntry {
	public Gender gender;
	public String displayGenderLabel;

}
