package com.seldalin.funbridge.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.webservices.Message;
import com.seldalin.funbridge.webservices.MessageExtraField;
import java.util.Locale;

/**
 * Helpers that turn server codes (training modes, themes, timezones, bids, series, countries and
 * message categories) into localized text or icons.
 */
public class Utils
{
    /**
     * Returns the localized label for a training mode, or for the theme when the mode is by theme.
     * A null mode yields the random mode label. An unknown mode comes back unchanged.
     */
    public static String getStringModeTheme(String mode, String theme, Context context)
    {
        String str = mode;
        if( mode == null )
            return context.getString(R.string.TrainingModeRandom);

        if( mode.equalsIgnoreCase("TrainingModeRandom") )
            str = context.getString(R.string.TrainingModeRandom);
        else if( mode.equalsIgnoreCase("TrainingModePointsForNS") )
            str = context.getString(R.string.TrainingModePointsForNS);
        else if( mode.equalsIgnoreCase("TrainingModeEncherireA2") )
            str = context.getString(R.string.TrainingModeEncherireA2);
        else if( mode.equalsIgnoreCase("TrainingModeByTheme") )
        {
            // By-theme mode keeps the raw mode string unless a known theme replaces it, so a null
            // or unknown theme returns "TrainingModeByTheme" rather than a localized label.
            str = mode;
            if( theme == null )
                return str;

            if( theme.equalsIgnoreCase("TrainingThemeChelem") )
                str = context.getString(R.string.TrainingThemeChelem);
            else if( theme.equalsIgnoreCase("TrainingThemeContreAppel") )
                str = context.getString(R.string.TrainingThemeContreAppel);
            else if( theme.equalsIgnoreCase("TrainingThemeFitMajeurs") )
                str = context.getString(R.string.TrainingThemeFitMajeurs);
            else if( theme.equalsIgnoreCase("TrainingThemeInterventions") )
                str = context.getString(R.string.TrainingThemeInterventions);
            else if( theme.equalsIgnoreCase("TrainingThemeLandy") )
                str = context.getString(R.string.TrainingThemeLandy);
            else if( theme.equalsIgnoreCase("TrainingThemeOuvertureBarrage") )
                str = context.getString(R.string.TrainingThemeOuvertureBarrage);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeFit") )
                str = context.getString(R.string.TrainingThemeRedemandeFit);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureBicolore") )
                str = context.getString(R.string.TrainingThemeRedemandeOuvertureBicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureUnicolore") )
                str = context.getString(R.string.TrainingThemeRedemandeOuvertureUnicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeReponse1SA") )
                str = context.getString(R.string.TrainingThemeReponse1SA);
            else if( theme.equalsIgnoreCase("TrainingThemeReponseIntervention") )
                str = context.getString(R.string.TrainingThemeReponseIntervention);
            else if( theme.equalsIgnoreCase("TrainingThemeRoudi") )
                str = context.getString(R.string.TrainingThemeRoudi);
        }
        return str;
    }

    /**
     * Same mapping as getStringModeTheme, but split into { mode label, theme label }. The theme
     * slot stays "-" unless the mode is by theme and the theme is known. A null or unknown mode
     * leaves the random mode label in slot 0.
     */
    public static String[] getStringModeAndTheme(String mode, String theme, Context context)
    {
        String[] ret = { context.getString(R.string.TrainingModeRandom), "-" };
        if( mode == null )
            return ret;

        if( mode.equalsIgnoreCase("TrainingModeRandom") )
            ret[0] = context.getString(R.string.TrainingModeRandom);
        else if( mode.equalsIgnoreCase("TrainingModePointsForNS") )
            ret[0] = context.getString(R.string.TrainingModePointsForNS);
        else if( mode.equalsIgnoreCase("TrainingModeEncherireA2") )
            ret[0] = context.getString(R.string.TrainingModeEncherireA2);
        else if( mode.equalsIgnoreCase("TrainingModeByTheme") )
        {
            // Unlike getStringModeTheme, by-theme mode always gets its own localized label here,
            // even when the theme is null.
            ret[0] = context.getString(R.string.TrainingModeByTheme);
            if( theme == null )
                return ret;

            if( theme.equalsIgnoreCase("TrainingThemeChelem") )
                ret[1] = context.getString(R.string.TrainingThemeChelem);
            else if( theme.equalsIgnoreCase("TrainingThemeContreAppel") )
                ret[1] = context.getString(R.string.TrainingThemeContreAppel);
            else if( theme.equalsIgnoreCase("TrainingThemeFitMajeurs") )
                ret[1] = context.getString(R.string.TrainingThemeFitMajeurs);
            else if( theme.equalsIgnoreCase("TrainingThemeInterventions") )
                ret[1] = context.getString(R.string.TrainingThemeInterventions);
            else if( theme.equalsIgnoreCase("TrainingThemeLandy") )
                ret[1] = context.getString(R.string.TrainingThemeLandy);
            else if( theme.equalsIgnoreCase("TrainingThemeOuvertureBarrage") )
                ret[1] = context.getString(R.string.TrainingThemeOuvertureBarrage);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeFit") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeFit);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureBicolore") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeOuvertureBicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeRedemandeOuvertureUnicolore") )
                ret[1] = context.getString(R.string.TrainingThemeRedemandeOuvertureUnicolore);
            else if( theme.equalsIgnoreCase("TrainingThemeReponse1SA") )
                ret[1] = context.getString(R.string.TrainingThemeReponse1SA);
            else if( theme.equalsIgnoreCase("TrainingThemeReponseIntervention") )
                ret[1] = context.getString(R.string.TrainingThemeReponseIntervention);
            else if( theme.equalsIgnoreCase("TrainingThemeRoudi") )
                ret[1] = context.getString(R.string.TrainingThemeRoudi);
        }
        return ret;
    }

    /**
     * Parses the enum name with valueOf, which needs the exact constant name, for example
     * "EUROPE", before delegating to the enum overload.
     */
    public static String getStringForTimezone(String timezoneStr, Context context)
    {
        Constants.TIMEZONE timezone = Constants.TIMEZONE.valueOf(timezoneStr);
        if( timezone == null )
            return context.getString(R.string.Error);
        return getStringForTimezone(timezone, context);
    }

    /**
     * Region labels for the four timezones. Any other value, including null, gives the error
     * string.
     */
    public static String getStringForTimezone(Constants.TIMEZONE timezone, Context context)
    {
        if( timezone == null )
            return context.getString(R.string.Error);

        switch(timezone)
        {
            case AMERICA_WEST:
                return context.getString(R.string.AmeriquesWest);
            case AMERICA_EAST:
                return context.getString(R.string.AmeriquesEast);
            case EUROPE:
                return context.getString(R.string.EuropeAfrique);
            case ASIA:
                return context.getString(R.string.AsieOceanie);
        }
        return context.getString(R.string.Error);
    }

    /**
     * Same four regions as getStringForTimezone but with the timezone1..timezone4 labels, in the
     * order AMERICA_WEST, AMERICA_EAST, EUROPE, ASIA.
     */
    public static String getNewStringForTimezone(Constants.TIMEZONE timezone, Context context)
    {
        if( timezone == null )
            return context.getString(R.string.Error);

        switch(timezone)
        {
            case AMERICA_WEST:
                return context.getString(R.string.timezone1);
            case AMERICA_EAST:
                return context.getString(R.string.timezone2);
            case EUROPE:
                return context.getString(R.string.timezone3);
            case ASIA:
                return context.getString(R.string.timezone4);
        }
        return context.getString(R.string.Error);
    }

    /**
     * Returns the entry just before the first BIDS_TAB entry that starts with bid. The match uses
     * a prefix, so a short or empty bid hits the earliest entry that begins with it. With no match
     * the index stays 0 and is clamped, so the first entry comes back. If the match is at 3, entry
     * 2 is returned; a match at 0 also gives entry 0.
     */
    public static String getBidBefore(String bid)
    {
        int index = 0;
        for(int i=0; i < Constants.BIDS_TAB.length; i++)
        {
            if( Constants.BIDS_TAB[i].startsWith(bid) )
            {
                index = i;
                break;
            }
        }
        // Step back one, then clamp into [0, length-1] so the result is always a valid entry,
        // assuming the table is not empty.
        index--;
        if( index < 0 )
            index = 0;
        if( index > Constants.BIDS_TAB.length - 1)
            index = Constants.BIDS_TAB.length - 1;
        return Constants.BIDS_TAB[index];
    }

    /**
     * Same prefix lookup and clamping as getBidBefore, applied to SERIE_TAB. The first series has
     * no predecessor and maps to itself.
     */
    public static String getSerieBefore(String serie)
    {
        int index = 0;
        for(int i=0; i < Constants.SERIE_TAB.length; i++)
        {
            if( Constants.SERIE_TAB[i].startsWith(serie) )
            {
                index = i;
                break;
            }
        }
        index--;
        if( index < 0 )
            index = 0;
        if( index > Constants.SERIE_TAB.length - 1)
            index = Constants.SERIE_TAB.length - 1;
        return Constants.SERIE_TAB[index];
    }

    /**
     * Returns the entry after the first prefix match in BIDS_TAB, clamped to the last entry. With
     * no match the index starts at 0, so the second entry (index 1) is returned, not the first. A
     * match on the last entry returns that same entry.
     */
    public static String getBidAfter(String bid)
    {
        int index = 0;
        for(int i=0; i < Constants.BIDS_TAB.length; i++)
        {
            if( Constants.BIDS_TAB[i].startsWith(bid) )
            {
                index = i;
                break;
            }
        }
        index++;
        if( index < 0 )
            index = 0;
        if( index > Constants.BIDS_TAB.length - 1)
            index = Constants.BIDS_TAB.length - 1;
        return Constants.BIDS_TAB[index];
    }

    /**
     * Same as getBidAfter for SERIE_TAB: the last series maps to itself, and an unmatched series
     * gives the second entry.
     */
    public static String getSerieAfter(String serie)
    {
        int index = 0;
        for(int i=0; i < Constants.SERIE_TAB.length; i++)
        {
            if( Constants.SERIE_TAB[i].startsWith(serie) )
            {
                index = i;
                break;
            }
        }
        index++;
        if( index < 0 )
            index = 0;
        if( index > Constants.SERIE_TAB.length - 1)
            index = Constants.SERIE_TAB.length - 1;
        return Constants.SERIE_TAB[index];
    }

    /**
     * Turns a two-letter code into a country name in the device's default locale. Null or empty
     * input gives "?". A code that is not in countries_code is returned as given, after the
     * remapping below.
     */
    public static String getLongCountryName(String shortName, Resources resources)
    {
        if( shortName != null && shortName.length() != 0 )
        {
            // map special or obsolete codes to the codes of the countries list
            if( shortName.equalsIgnoreCase("ac") )
            {
                shortName = "SH";
            }
            if( shortName.equalsIgnoreCase("ic") )
            {
                shortName = "ES";
            }
            if( shortName.equalsIgnoreCase("ea") )
            {
                shortName = "ES";
            }
            if( shortName.equalsIgnoreCase("cp") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("dg") )
            {
                shortName = "IO";
            }
            if( shortName.equalsIgnoreCase("fx") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("uk") )
            {
                shortName = "flag_gb";
            }
            if( shortName.equalsIgnoreCase("ta") )
            {
                shortName = "SH";
            }
            if( shortName.equalsIgnoreCase("eu") )
            {
                shortName = "FR";
            }
            if( shortName.equalsIgnoreCase("su") )
            {
                shortName = "RU";
            }
            if( shortName.equalsIgnoreCase("an") )
            {
                shortName = "NL";
            }
            // Only codes listed in countries_code are resolved. A remapped value that has no
            // entry, such as "flag_gb", is returned as is by the fallback below.
            String[] countries = resources.getStringArray(R.array.countries_code);
            String longName = "";
            for(int i=0; i < countries.length; i++)
            {
                if( countries[i].equalsIgnoreCase(shortName) )
                {
                    // The country-only Locale makes getDisplayCountry use the default locale, so
                    // the text changes with the device language.
                    Locale loc = new Locale("", countries[i]);
                    longName = loc.getDisplayCountry().trim();
                    break;
                }
            }
            if( longName.length() == 0 )
            {
                longName = shortName;
            }
            return longName;
        }
        return "?";
    }

    /**
     * Reverse of getLongCountryName: finds the code whose display name, in the current default
     * locale, equals longName ignoring case. A name produced under a different device language
     * will not match and is returned unchanged. Null or empty input gives "?".
     */
    public static String getShortCountryName(String longName, Resources resources)
    {
        if( longName != null && longName.length() != 0 )
        {
            String[] countries = resources.getStringArray(R.array.countries_code);
            String shortName = "";
            for(int i=0; i < countries.length; i++)
            {
                // Builds a Locale for every entry until a match is found, so the cost grows with
                // the length of the list.
                Locale loc = new Locale("", countries[i]);
                if( loc.getDisplayCountry().trim().equalsIgnoreCase(longName) )
                {
                    shortName = countries[i];
                    break;
                }
            }
            if( shortName.length() == 0 )
            {
                shortName = longName;
            }
            return shortName;
        }
        return "?";
    }

    /**
     * Sets the icon for a message from its numeric category. Numbers without a case, including 39
     * to 42, 44 to 47, 49 and 51, fall back to the default fb icon. Returns early when the view or
     * context is null; message itself must not be null.
     */
    public static void setIconMessageFromCategory(Message message, ImageView iv, Context context)
    {
        if( iv == null || context == null )
            return;
        switch( message.category )
        {
            case 2:
                iv.setImageResource(R.drawable.notif_amis);
                break;
            case 3:
                // The series icon is taken from the current player's profile, not from the
                // message, so a profile must already be loaded.
                CacheSerie.loadBitmapWithNewIcon(context, CurrentSession.getPlayerProfile().serie, iv);
                break;
            case 4:
                iv.setImageResource(R.drawable.notif_tdj);
                break;
            case 5:
                iv.setImageResource(R.drawable.notif_donnelibre);
                break;
            case 6:
                iv.setImageResource(R.drawable.jeuadeux);
                break;
            case 7:
                iv.setImageResource(R.drawable.notif_defis);
                break;
            case 8:
                iv.setImageResource(R.drawable.promo2);
                break;
            case 9:
                iv.setImageResource(R.drawable.gift);
                // Only the gift icon gets a white tint, set on the ImageView itself; the drawable
                // filter cleared at the end is a separate filter.
                iv.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_IN);
                break;
            case 10:
                iv.setImageResource(R.drawable.logo_ffb);
                break;
            case 11:
                // team history: icon depends on the TEAM_TYPE extra field
                int resIcon = R.drawable.icon_par_equipe;
                // The loop does not stop at the first TEAM_TYPE field, so when several are present
                // the last recognized value decides the icon. An unknown value keeps the icon
                // chosen so far, and a missing field keeps the default team icon.
                for(MessageExtraField extraField : message.extraFields)
                {
                    if( extraField.name.equals("TEAM_TYPE") )
                    {
                        switch( extraField.value )
                        {
                            case "CAPTAIN":
                                resIcon = R.drawable.icon_historique_capitanat;
                                break;
                            case "CHECK":
                                resIcon = R.drawable.icon_historique_accepte;
                                break;
                            case "CROSS":
                                resIcon = R.drawable.icon_historique_dissout;
                                break;
                            case "DELETE":
                                resIcon = R.drawable.icon_historique_exclu;
                                break;
                            case "LEAVE":
                                resIcon = R.drawable.icon_historique_quitter;
                                break;
                            case "RANKING":
                                resIcon = R.drawable.icon_historique_precedente;
                                break;
                        }
                    }
                }
                iv.setImageResource(resIcon);
                break;
            case 12:
                iv.setImageResource(R.drawable.notif_commentees);
                break;
            case 13:
                iv.setImageResource(R.drawable.logo_fsb);
                break;
            case 14:
                iv.setImageResource(R.drawable.logo_nbf);
                break;
            case 15:
                iv.setImageResource(R.drawable.notif_tp);
                break;
            case 16:
                iv.setImageResource(R.drawable.notif_elites);
                break;
            case 17:
                iv.setImageResource(R.drawable.notif_live);
                break;
            case 18:
                iv.setImageResource(R.drawable.logo_wbf);
                break;
            case 19:
                iv.setImageResource(R.drawable.logo_ebu);
                break;
            case 20:
                iv.setImageResource(R.drawable.logo_tbf);
                break;
            case 21:
                iv.setImageResource(R.drawable.notif_boutique);
                break;
            case 22:
                iv.setImageResource(R.drawable.logo_pf);
                break;
            case 23:
                iv.setImageResource(R.drawable.notif_initiation);
                break;
            case 24:
                iv.setImageResource(R.drawable.notif_support);
                break;
            case 25:
                iv.setImageResource(R.drawable.notif_rank);
                break;
            case 26:
                iv.setImageResource(R.drawable.icon_editer_compte);
                break;
            case 27:
                iv.setImageResource(R.drawable.logo_ebl);
                break;
            case 28:
                iv.setImageResource(R.drawable.logo_fpb);
                break;
            case 29:
                iv.setImageResource(R.drawable.logo_rbbf);
                break;
            case 30:
                iv.setImageResource(R.drawable.notif_tips);
                break;
            case 31:
                iv.setImageResource(R.drawable.notif_news);
                break;
            case 32:
                iv.setImageResource(R.drawable.logo_aeb);
                break;
            case 33:
                iv.setImageResource(R.drawable.logo_cbs);
                break;
            case 34:
                iv.setImageResource(R.drawable.logo_pbu);
                break;
            case 35:
                iv.setImageResource(R.drawable.logo_acbl);
                break;
            case 36:
                iv.setImageResource(R.drawable.notif_faciles_android);
                break;
            case 37:
                iv.setImageResource(R.drawable.logo_sbf);
                break;
            case 38:
                iv.setImageResource(R.drawable.logo_dbf);
                break;
            case 43:
                iv.setImageResource(R.drawable.logo_bboitalia);
                break;
            case 48:
                iv.setImageResource(R.drawable.logo_cbai);
                break;
            case 50:
                iv.setImageResource(R.drawable.logo_nbb);
                break;
            case 52:
                iv.setImageResource(R.drawable.logo_ffb);
                break;
            default:
                iv.setImageResource(R.drawable.fb);
                break;
        }
        // Clears any filter set directly on the drawable, so a drawable shared with an earlier use
        // does not carry a tint over. This runs for every category and needs the icon just set to
        // be non-null.
        iv.getDrawable().setColorFilter(null);
    }

}
