/*
 * Shows a gender picker dialog and reports the chosen entry. getGendersList builds the entries
 * with localized labels, ShowGenderChooser turns their labels into the dialog's item list, and
 * GenderChooserItemClickListener maps the tapped position back to the matching entry in that same
 * list.
 */
package com.seldalin.funbridge.viewutils.gender;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Gender;

import java.util.ArrayList;
import java.util.List;

public class GenderUtils {

	public static void ShowGenderChooser(Activity activity, OnGenderChooseListener listener) {
		final List<GenderEntry> gendersList = getGendersList(activity);

		// The labels array keeps the order of gendersList, so the position the dialog reports
		// indexes straight back into that list.
		final String[] choices = new String[gendersList.size()];
		int i = 0;
		for (GenderEntry genderEntry : gendersList) {
			choices[i] = genderEntry.displayGenderLabel;
			i++;
		}

		// The Close button has no listener and only dismisses the dialog, and being cancelable
		// lets the back key dismiss it too, so neither reports a choice.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.gender))
				.setItems(choices, new GenderChooserItemClickListener(gendersList, listener))
				.setNeutralButton(activity.getString(R.string.Close), null)
				.setCancelable(true);
		builder.show();

	}


	/**
	 * Builds a new list on each call, MALE at index 0 and FEMALE at index 1.
	 */
	public static List<GenderEntry> getGendersList(final Context context) {
		List<GenderEntry> genders = new ArrayList<>();

		final GenderEntry male = new GenderEntry();
		male.gender = Gender.MALE;
		male.displayGenderLabel = Gender.toLocalizedString(context, male.gender);
		genders.add(male);

		final GenderEntry female = new GenderEntry();
		female.gender = Gender.FEMALE;
		female.displayGenderLabel = Gender.toLocalizedString(context, female.gender);
		genders.add(female);


		return genders;
	}


	public static interface OnGenderChooseListener {
		void OnGenderChoose(final GenderEntry os);
	}


	public static class GenderChooserItemClickListener implements DialogInterface.OnClickListener {

		private List<GenderEntry> genders;
		private OnGenderChooseListener listener;

		public GenderChooserItemClickListener(List<GenderEntry> genders, OnGenderChooseListener listener) {
			this.genders = genders;
			this.listener = listener;
		}


		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.OnGenderChoose(genders.get(which));
			}
		}
	}

}
