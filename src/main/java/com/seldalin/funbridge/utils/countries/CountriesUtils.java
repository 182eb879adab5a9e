/*
 * Builds a country list from the countries_code string-array resource, names each entry for
 * display, and shows the names in an AlertDialog from which the user picks one country.
 * ShowCountryChooser loads the list, sorts it with the player's own country first, and copies the
 * names into the dialog items. It hands that same sorted list to the item listener, so a clicked
 * position maps back to its entry. When showAll is set, an extra first item and the neutral button
 * both report a null country, meaning all countries. Without showAll, the neutral button is Close
 * and reports nothing.
 */
package com.seldalin.funbridge.utils.countries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.webservices.PlayerProfile;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountriesUtils {

    /**
     * Receives the picked entry, or null when the All choice was taken.
     */
    public interface OnCountrieChooseListener
    {
        public void OnCountryChoosen(CountryEntry country);
    }

    /**
     * Shows the chooser without the All entry.
     */
    public static void ShowCountryChooser(Context context, OnCountrieChooseListener listener)
    {
        ShowCountryChooser(context,listener,false);
    }

    public static void ShowCountryChooser(Context context, OnCountrieChooseListener listener, boolean showAll)
    {
        List<CountryEntry> countriesList = getCountriesList(context);
        PlayerProfile profile = CurrentSession.getPlayerProfile();
        // With no profile the comparator gets null, and no entry is pulled to the front; the click
        // listener later indexes this same sorted list, so sort order and item positions must stay
        // in step.
        Collections.sort(countriesList, new CountriesEntriesComparator(profile == null ? null : profile.countryCode));
        // One extra slot at index 0 when showAll moves every country name down by one; e.g. 200
        // countries give 201 items.
        String[] items = new String[countriesList.size() + (showAll ? 1 : 0)];
        int i = 0;
        if ( showAll ) {
            items[i] = context.getString(R.string.All);
            i++;
        }
        for(CountryEntry ce : countriesList) {
            items[i] = ce.countryName;
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.Country))
                .setItems(items, new CountryChooserItemClickListener(countriesList,listener, showAll))
                .setNeutralButton(context.getString(R.string.Close), null)
                .setCancelable(true);
        // This replaces the Close button set just above, so with showAll the neutral button
        // reports All instead of only closing.
        if ( showAll )
            builder.setNeutralButton(context.getString(R.string.All),new CountryChooserAllItemClickListener(listener));
        builder.show();
    }

    /**
     * Orders entries with the player's country code ahead of all others, then compares display
     * names with the Collator of the default locale.
     */
    public static class CountriesEntriesComparator implements Comparator<CountryEntry>
    {
        private String playerCountryCode;
        public CountriesEntriesComparator(String countryCode) {
            playerCountryCode = countryCode;
        }
        @Override
        public int compare(CountryEntry c1, CountryEntry c2) {
            // c1 is checked first, so if both codes equal the player's, c1 still sorts first; a
            // null playerCountryCode never matches, since equals(null) is false.
            if ( c1.countryCode.equals(playerCountryCode))
                return -1;
            else if ( c2.countryCode.equals(playerCountryCode))
                return 1;

            return Collator.getInstance().compare(c1.countryName,c2.countryName);
        }
    }

    /**
     * Maps a dialog position back to an entry of the list that was shown; allEntryPresent must
     * match whether the All item occupies position 0.
     */
    public static class CountryChooserItemClickListener implements DialogInterface.OnClickListener{
        private List<CountryEntry> countries;
        private OnCountrieChooseListener listener;
        private boolean allEntryPresent = false;

        public CountryChooserItemClickListener(List<CountryEntry> countries, OnCountrieChooseListener listener, boolean allEntryPresent){
            this.countries = countries;
            this.listener = listener;
            this.allEntryPresent = allEntryPresent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                if (allEntryPresent) {
                    // Position 0 is the All item and later positions are shifted by one, e.g.
                    // position 3 picks countries.get(2).
                    if ( which == 0 )
                        listener.OnCountryChoosen(null);
                    else
                        listener.OnCountryChoosen(countries.get(which-1));
                } else
                    listener.OnCountryChoosen(countries.get(which));
            }
        }
    }

    /**
     * Backs the neutral All button and reports null, meaning no single country.
     */
    public static class CountryChooserAllItemClickListener implements DialogInterface.OnClickListener {
        private OnCountrieChooseListener listener;

        public CountryChooserAllItemClickListener(OnCountrieChooseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.OnCountryChoosen(null);
            }
        }
    }

    /**
     * Keeps the resource order, including any duplicate codes; sorting is left to the caller.
     */
    public static List<CountryEntry> getCountriesList(Context context)
    {
        String[] countriesCode = context.getResources().getStringArray(R.array.countries_code);
        List<CountryEntry> countries = new ArrayList<CountryEntry>();
        for(String s : countriesCode) {
            CountryEntry ce = new CountryEntry();
            ce.countryCode = s;
            ce.countryName = getDisplayCountryName(context,s);
            countries.add(ce);
        }
        return countries;
    }

    /**
     * Returns "?" for a null or empty code. HK, TW and MO, in any letter case, take their names
     * from app string resources. Every other code is named by Locale's display country in the
     * default locale, trimmed.
     */
    public static String getDisplayCountryName(Context context,String countryCode) {
        if ( countryCode == null || countryCode.isEmpty())
            return "?";
        if ( countryCode.equalsIgnoreCase("HK"))
            return context.getString(R.string.displayHK);
        else if ( countryCode.equalsIgnoreCase("TW"))
            return context.getString(R.string.displayTW);
        else if ( countryCode.equalsIgnoreCase("MO"))
            return context.getString(R.string.displayMO);
        else
            return new Locale("", countryCode).getDisplayCountry().trim();
    }
}
