/*
 * Enumerates 19 federations and maps each one both ways between its acronym and a numeric category
 * id, and on to drawables, string resources, screens, store product types, country codes and
 * preference keys. Most lookups are switch statements on this, and several have a default that
 * falls back to the FFB values. Availability depends only on Utils.hasFederationsTournaments().
 * getAvailableFederations filters values() by it, and getUserCountryFederation and
 * getAvailableFederationsListOrdered build on that list, matching a user's country string against
 * getCountryCode. compareCountries gives a separate pairwise ordering keyed to the same country
 * strings.
 */
package com.seldalin.funbridge.constants;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.exception.MethodNotYetImplementedException;

/**
 * Declaration order matters: values() follows it, so getAvailableFederations,
 * getUserCountryFederation and the tail of getAvailableFederationsListOrdered all see federations
 * in this order.
 */
public enum FEDERATION {
    FFB, FSB, NBF, WBF, EBU, TBF, PF, EBL, FPB, RBBF, AEB, CBS, PBU, ACBL, SBF, DBF, BBOIT, CBAI, NBB;

    /**
     * Int status codes 0 to 4 kept on the enum as shared constants; nothing in this enum reads
     * them or ties them to a constant.
     */
    public static final int nonRegistrable = 0;
    public static final int open = 1;
    public static final int inProgress = 2;
    public static final int played = 3;
    public static final int cancelled = 4;

    /**
     * Upper-cases the text before matching, so "ffb" and "Ffb" both give FFB. Null, empty or
     * unknown text gives null instead of throwing as valueOf would. The accepted strings are
     * exactly what toString returns, so parseFederation(f.toString()) gives f back for every
     * constant.
     */
    public static FEDERATION parseFederation(String string) {
        if(string == null || string.isEmpty())
            return null;
        string = string.toUpperCase();
        if(string.equals("FFB"))
            return FEDERATION.FFB;
        if(string.equals("FSB"))
            return FEDERATION.FSB;
        if(string.equals("NBF"))
            return  FEDERATION.NBF;
        if(string.equals("WBF"))
            return  FEDERATION.WBF;
        if(string.equals("EBU"))
            return FEDERATION.EBU;
        if(string.equals("TBF"))
            return FEDERATION.TBF;
        if(string.equals("PF"))
            return FEDERATION.PF;
        if(string.equals("EBL"))
            return FEDERATION.EBL;
        if(string.equals("FPB"))
            return FEDERATION.FPB;
        if(string.equals("RBBF"))
            return FEDERATION.RBBF;
        if(string.equals("AEB"))
            return FEDERATION.AEB;
        if(string.equals("CBS"))
            return FEDERATION.CBS;
        if(string.equals("PBU"))
            return FEDERATION.PBU;
        if(string.equals("ACBL"))
            return FEDERATION.ACBL;
        if(string.equals("SBF"))
            return FEDERATION.SBF;
        if(string.equals("DBF"))
            return FEDERATION.DBF;
        if(string.equals("BBOIT"))
            return FEDERATION.BBOIT;
        if(string.equals("CBAI"))
            return FEDERATION.CBAI;
        if(string.equals("NBB"))
            return FEDERATION.NBB;
        return null;
    }
    
    /**
     * Returns each constant's own name; the default that shares FFB's branch is never reached
     * while every constant has a case.
     */
    public String toString() {
        switch (this) {
            default: case FFB: return "FFB";
            case FSB: return "FSB";
            case NBF: return "NBF";
            case WBF: return "WBF";
            case EBU: return "EBU";
            case TBF: return "TBF";
            case PF: return "PF";
            case EBL: return "EBL";
            case FPB: return "FPB";
            case RBBF: return "RBBF";
            case AEB: return "AEB";
            case CBS: return "CBS";
            case PBU: return "PBU";
            case ACBL: return "ACBL";
            case SBF: return "SBF";
            case DBF: return "DBF";
            case BBOIT: return "BBOIT";
            case CBAI: return "CBAI";
            case NBB: return "NBB";
        }
    }
    
    /**
     * Inverse of getCategoryId: each of the 19 ids returned there maps back to its constant, e.g.
     * 28 gives ACBL, while ids in the gaps such as 12, 15 or 22 give null.
     */
    public static FEDERATION parseFederationFromCategoryID(long categoryID) {
        if(categoryID == 11L)
            return FEDERATION.FFB;
        if(categoryID == 13L)
            return FEDERATION.FSB;
        if(categoryID == 14L)
            return FEDERATION.NBF;
        if(categoryID == 17L)
            return FEDERATION.WBF;
        if(categoryID == 18L)
            return FEDERATION.EBU;
        if(categoryID == 19L)
            return FEDERATION.TBF;
        if(categoryID == 20L)
            return FEDERATION.PF;
        if(categoryID == 21L)
            return FEDERATION.EBL;
        if(categoryID == 23L)
            return FEDERATION.FPB;
        if(categoryID == 24L)
            return FEDERATION.RBBF;
        if(categoryID == 25L)
            return FEDERATION.AEB;
        if(categoryID == 26L)
            return FEDERATION.CBS;
        if(categoryID == 27L)
            return FEDERATION.PBU;
        if(categoryID == 28L)
            return FEDERATION.ACBL;
        if(categoryID == 30L)
            return FEDERATION.SBF;
        if(categoryID == 31L)
            return FEDERATION.DBF;
        if(categoryID == 36L)
            return FEDERATION.BBOIT;
        if(categoryID == 37L)
            return FEDERATION.CBAI;
        if(categoryID == 39L)
            return FEDERATION.NBB;
        return null;
    }

    /**
     * The default shares FFB's id 11, so a constant added without a case here would report FFB's
     * category and round-trip through parseFederationFromCategoryID to FFB.
     */
    public long getCategoryId() {
        switch (this) {
            default: case FFB: return 11L;
            case FSB: return 13L;
            case NBF: return 14L;
            case WBF: return 17L;
            case EBU: return 18L;
            case TBF: return 19L;
            case PF: return 20L;
            case EBL: return 21L;
            case FPB: return 23L;
            case RBBF: return 24L;
            case AEB: return 25L;
            case CBS: return 26L;
            case PBU: return 27L;
            case ACBL: return 28L;
            case SBF: return 30L;
            case DBF: return 31L;
            case BBOIT: return 36L;
            case CBAI: return 37L;
            case NBB: return 39L;
        }
    }

    /**
     * PBU's anchor is part_pzbs rather than following its acronym. Unlike the other lookups, the
     * default throws instead of falling back to FFB; every current constant has a case, so the
     * throw is reached only by a constant added without one.
     */
    public String getHelpAncre() {
        switch (this) {
            case FFB: return "part_ffb";
            case FSB: return "part_fsb";
            case NBF: return "part_nbf";
            case WBF: return "part_wbf";
            case EBU: return "part_ebu";
            case TBF: return "part_tbf";
            case PF: return "part_pf";
            case EBL: return "part_ebl";
            case FPB: return "part_fpb";
            case RBBF: return "part_rbbf";
            case AEB: return "part_aeb";
            case CBS: return "part_cbs";
            case PBU: return "part_pzbs";
            case ACBL: return "part_acbl";
            case SBF: return "part_sbf";
            case DBF: return "part_dbf";
            case BBOIT: return "part_bboit";
            case CBAI: return "part_cbai";
            case NBB: return "part_nbb";
            default: throw new MethodNotYetImplementedException("unknow federation : " + toString());
        }
    }

    /**
     * Most constants follow the logo_<acronym>_small pattern; PF reuses its full logo_pf, FPB uses
     * logo_fbp_small and BBOIT uses logo_bboitalia_small.
     */
    public int getSmallIcon() {
        switch (this) {
            default: case FFB: return R.drawable.logo_ffb_small;
            case FSB: return R.drawable.logo_fsb_small;
            case NBF: return R.drawable.logo_nbf_small;
            case WBF: return R.drawable.logo_wbf_small;
            case EBU: return R.drawable.logo_ebu_small;
            case TBF: return R.drawable.logo_tbf_small;
            case PF: return R.drawable.logo_pf;
            case EBL: return R.drawable.logo_ebl_small;
            case FPB: return R.drawable.logo_fbp_small;
            case RBBF: return R.drawable.logo_rbbf_small;
            case AEB: return R.drawable.logo_aeb_small;
            case CBS: return R.drawable.logo_cbs_small;
            case PBU: return R.drawable.logo_pbu_small;
            case ACBL: return R.drawable.logo_acbl_small;
            case SBF: return R.drawable.logo_sbf_small;
            case DBF: return R.drawable.logo_dbf_small;
            case BBOIT: return R.drawable.logo_bboitalia_small;
            case CBAI: return R.drawable.logo_cbai_small;
            case NBB: return R.drawable.logo_nbb_small;
        }
    }

    /**
     * Same mapping as getSmallIcon with the full-size drawables; BBOIT again uses the bboitalia
     * name, and PF returns the same drawable as in getSmallIcon.
     */
    public int getLargeIcon() {
        switch (this) {
            default: case FFB: return R.drawable.logo_ffb;
            case FSB: return R.drawable.logo_fsb;
            case NBF: return R.drawable.logo_nbf;
            case WBF: return R.drawable.logo_wbf;
            case EBU: return R.drawable.logo_ebu;
            case TBF: return R.drawable.logo_tbf;
            case PF: return R.drawable.logo_pf;
            case EBL: return R.drawable.logo_ebl;
            case FPB: return R.drawable.logo_fpb;
            case RBBF: return R.drawable.logo_rbbf;
            case AEB: return R.drawable.logo_aeb;
            case CBS: return R.drawable.logo_cbs;
            case PBU: return R.drawable.logo_pbu;
            case ACBL: return R.drawable.logo_acbl;
            case SBF: return R.drawable.logo_sbf;
            case DBF: return R.drawable.logo_dbf;
            case BBOIT: return R.drawable.logo_bboitalia;
            case CBAI: return R.drawable.logo_cbai;
            case NBB: return R.drawable.logo_nbb;
        }
    }

    /**
     * Federations tied to one country get a flag; WBF, PF, EBL and ACBL, whose getCountryCode is
     * empty or lists several countries, get their small logo instead.
     */
    public int getCountryFlagIcon() {
        switch (this) {
            default: case FFB: return R.drawable.flag_fr;
            case FSB: return R.drawable.flag_ch;
            case NBF: return R.drawable.flag_no;
            case WBF: return R.drawable.logo_wbf_small;
            case EBU: return R.drawable.flag_gb;
            case TBF: return R.drawable.flag_tr;
            case PF: return R.drawable.logo_pf;
            case EBL: return R.drawable.logo_ebl_small;
            case FPB: return R.drawable.flag_pt;
            case RBBF: return R.drawable.flag_be;
            case AEB: return R.drawable.flag_es;
            case CBS: return R.drawable.flag_cz;
            case PBU: return R.drawable.flag_pl;
            case ACBL: return R.drawable.logo_acbl_small;
            case SBF: return R.drawable.flag_se;
            case DBF: return R.drawable.flag_dk;
            case BBOIT: return R.drawable.flag_it;
            case CBAI: return R.drawable.flag_ie;
            case NBB: return R.drawable.flag_nl;
        }
    }

    /**
     * CBAI has no case and gets the FBtiret default.
     */
    public int getPointsNameStrId() {
        // PF reuses its game-mode title string as its points name; every other listed constant has
        // its own points string.
        switch (this) {
            case FFB: return R.string.masterPoints;
            case FSB: return R.string.points_fsb;
            case NBF: return R.string.points_nbf;
            case WBF: return R.string.points_wbf;
            case EBU: return R.string.points_ebu;
            case TBF: return R.string.points_tbf;
            case PF: return R.string.title_PF;
            case EBL: return R.string.points_ebl;
            case FPB: return R.string.points_fpb;
            case RBBF: return R.string.points_rbbf;
            case AEB: return R.string.points_aeb;
            case CBS: return R.string.points_cbs;
            case PBU: return R.string.points_pbu;
            case ACBL: return R.string.points_acbl;
            case SBF: return R.string.points_sbf;
            case DBF: return R.string.points_dbf;
            case BBOIT: return R.string.points_bboitalia;
            case NBB: return R.string.points_nbb;
            default: return R.string.FBtiret;
        }
    }

    /**
     * Only PF lacks a licence system; every other constant, and the default, returns true.
     */
    public boolean hasLicenceSystem() {
        switch (this) {
            default: case FFB: case FSB: case NBF: case WBF: case EBU: case TBF: case EBL: case FPB: case RBBF:
            case AEB: case CBS: case PBU: case ACBL: case SBF: case DBF: case BBOIT: case CBAI: case NBB:
                return true;

            case PF:
                return false;
        }
    }

    //License can be entered in the app
    public boolean canUserEnterLicence() {
        // Checked first so PF is rejected before the switch, where, having no case, it would reach
        // the default and return true.
        if (!hasLicenceSystem())
            return false;

        switch (this) {
            default:
            case FFB:
            case FSB:
            case NBF:
            case TBF:
            case EBU:
            case FPB:
            case RBBF:
            case AEB:
            case CBS:
            case PBU:
            case ACBL:
            case SBF:
            case DBF:
            case BBOIT:
            case CBAI:
            case NBB:
                return true;
            // WBF and EBL have a licence system but are excluded from entering one in the app.
            case WBF:
                return false;
            case EBL:
                return false;
        }
    }

    //Nom du mode de jeu
    public int getGameModeTitle() {
        // Every constant has its own title here; the FBtiret default only catches a constant added
        // without a case.
        switch (this) {
            case FFB: return R.string.title_FFB;
            case FSB: return R.string.title_FSB;
            case NBF: return R.string.title_NBF;
            case WBF: return R.string.title_WBF;
            case EBU: return R.string.title_EBU;
            case TBF: return R.string.title_TBF;
            case PF: return R.string.title_PF;
            case EBL: return R.string.title_EBL;
            case FPB: return R.string.title_FPB;
            case RBBF: return R.string.title_RBBF;
            case AEB: return R.string.title_AEB;
            case CBS: return R.string.title_CBS;
            case PBU: return R.string.title_PBU;
            case ACBL: return R.string.title_ACBL;
            case SBF: return R.string.title_SBF;
            case DBF: return R.string.title_DBF;
            case BBOIT: return R.string.title_BBOITALIA;
            case CBAI: return R.string.title_CBAI;
            case NBB: return R.string.title_NBB;
            default: return R.string.FBtiret;
        }
    }
    //Texte sous-titre pour le mode jeu
    public int getGameModeSubTitle() {
        // BBOIT, CBAI and NBB have no case and fall to the FBtiret default. Country federations
        // use the textepresentation_nationaux_ strings, while WBF, EBU, TBF, PF, EBL and ACBL use
        // ones without nationaux.
        switch (this) {
            case FFB: return R.string.textepresentation_nationaux_ffb;
            case FSB: return R.string.textepresentation_nationaux_fsb;
            case NBF: return R.string.textepresentation_nationaux_nbf;
            case WBF: return R.string.textepresentation_wbf;
            case EBU: return R.string.textepresentation_ebu;
            case TBF: return R.string.textepresentation_tbf;
            case PF: return R.string.textepresentation_pf;
            case EBL: return R.string.textepresentation_ebl;

            case FPB: return R.string.textepresentation_nationaux_fpb;
            case RBBF: return R.string.textepresentation_nationaux_rbbf;
            case AEB: return R.string.textepresentation_nationaux_aeb;
            case CBS: return R.string.textepresentation_nationaux_cbs;
            case PBU: return R.string.textepresentation_nationaux_pbu;
            case ACBL: return R.string.textepresentation_acbl;
            case SBF: return R.string.textepresentation_nationaux_sbf;
            case DBF: return R.string.textepresentation_nationaux_dbf;
            default: return R.string.FBtiret;
        }
    }


    /**
     * True for every constant except WBF, PF and EBL, whose country code is the empty string.
     */
    public boolean hasCountry() {
        return !getCountryCode().isEmpty();
    }
    /**
     * Two-letter country codes; ACBL packs four of them into one space-separated string, which is
     * why callers match with contains or startsWith rather than equals.
     */
    public String getCountryCode() {
        switch (this) {
            default: case FFB: return "FR";
            case FSB: return "CH";
            case NBF: return "NO";
            case EBU: return "GB";
            case TBF: return "TR";
            case FPB: return "PT";
            case RBBF: return "BE";
            case AEB: return "ES";
            case CBS: return "CZ";
            case PBU: return "PL";
            case ACBL: return "US CA MX BR";
            case SBF: return "SE";
            case DBF: return "DK";
            case BBOIT: return "IT";
            case CBAI: return "IE";
            case NBB: return "NL";
            case WBF: case PF: case EBL:
                return "";
        }
    }
    /**
     * Returns a comparator-style result where a negative value puts fede1 first. When the
     * per-federation rules tie, a federation whose code appears inside countries wins. With
     * countries "FR BE", FFB fails isFederationFromCountry because "FR" does not contain "FR BE",
     * so against RBBF the rules give 0; then "FR BE".contains("FR") is true and FFB comes first
     * with -1.
     */
    public static int compareCountries(FEDERATION fede1, FEDERATION fede2, String countries) {
        int compare = compareFedeForCountriesCompare(fede1, fede2, countries);
        if(compare == 0) {
            if(countries.contains(fede1.getCountryCode()))
                return -1;
            if((fede2 != null) && countries.contains(fede2.getCountryCode()))
                return 1;
        }
        return compare;
    }
    /**
     * PF as fede1 always sorts first. WBF, EBL and ACBL go first only against a federation that is
     * not ranked above them and does not match the user's countries, and give 1 otherwise. For
     * example, with countries "FR", WBF against FFB returns 1 because "FR" starts with "FR", while
     * WBF against NBF returns -1.
     */
    private static int compareFedeForCountriesCompare(FEDERATION fede1, FEDERATION fede2, String countries) {
        switch (fede1) {
            case WBF:
                if(!FEDERATION.PF.equals(fede2) && !countries.startsWith(fede2.getCountryCode())) {
                    return -1;
                }
                return 1;
            case PF:
                return -1;
            case EBL:
                if(!FEDERATION.PF.equals(fede2) && !FEDERATION.WBF.equals(fede2) && !countries.startsWith(fede2.getCountryCode())) {
                    return -1;
                }
                return 1;
            case ACBL:
                // ACBL tests countries.contains rather than startsWith, so a matching code
                // anywhere in countries, not only at the start, puts fede2 ahead.
                if(!FEDERATION.PF.equals(fede2) && !FEDERATION.WBF.equals(fede2) && !FEDERATION.ACBL.equals(fede2) && !countries.contains(fede2.getCountryCode())) {
                    return -1;
                }
                return 1;
            // Any other federation goes first when it belongs to the user's countries, unless
            // fede2 is PF; it goes second when only fede2 belongs, and ties otherwise, leaving
            // compareCountries to break the tie. isFederationFromCountry tests
            // code.contains(countries), the reverse direction of the contains used in
            // compareCountries.
            default: {
                if (fede1.isFederationFromCountry(countries)) {
                    if(FEDERATION.PF.equals(fede2))
                        return 1;
                    return -1;
                }
                if (fede2.isFederationFromCountry(countries)) {
                    return 1;
                }
                return 0;
            }
        }

    }
    /**
     * Each step skips federations already added, so the country federation appears once even when
     * it is also in the fixed sequence. With countries "SE" the list starts PF, SBF, ACBL, FFB,
     * EBU, DBF. When Utils.hasFederationsTournaments() is false nothing is available and the list
     * is empty.
     */
    public static ArrayList<FEDERATION> getAvailableFederationsListOrdered(String countries) {
        //The list is ordered by privilege.
        //PF first
        //Then fede of user's country
        //Then a fixed order of federations, WBF and EBL last
        //Then remaining federations
        ArrayList<FEDERATION> result = new ArrayList<>();
        // PF is tested first so that, when available, it always heads the list.
        if(PF.isAvailable())
            result.add(PF);
        // fedeCountry is never PF, because PF has an empty country code and hasCountry rejects it,
        // so it can be added without a duplicate check.
        FEDERATION fedeCountry = getUserCountryFederation(countries);
        if((fedeCountry != null) && fedeCountry.isAvailable()) {
            result.add(fedeCountry);
        }
        if(ACBL.isAvailable() && !result.contains(ACBL)) {
            result.add(ACBL);
        }
        if(FFB.isAvailable() && !result.contains(FFB)) {
            result.add(FFB);
        }
        if(EBU.isAvailable() && !result.contains(EBU)) {
            result.add(EBU);
        }
        if(SBF.isAvailable() && !result.contains(SBF)) {
            result.add(SBF);
        }
        if(DBF.isAvailable() && !result.contains(DBF)) {
            result.add(DBF);
        }
        if(NBF.isAvailable() && !result.contains(NBF)) {
            result.add(NBF);
        }
        if(RBBF.isAvailable() && !result.contains(RBBF)) {
            result.add(RBBF);
        }
        if(PBU.isAvailable() && !result.contains(PBU)) {
            result.add(PBU);
        }
        if(TBF.isAvailable() && !result.contains(TBF)) {
            result.add(TBF);
        }
        if(AEB.isAvailable() && !result.contains(AEB)) {
            result.add(AEB);
        }
        if(FSB.isAvailable() && !result.contains(FSB)) {
            result.add(FSB);
        }
        if(FPB.isAvailable() && !result.contains(FPB)) {
            result.add(FPB);
        }
        if(CBS.isAvailable() && !result.contains(CBS)) {
            result.add(CBS);
        }
        if(WBF.isAvailable() && !result.contains(WBF)) {
            result.add(WBF);
        }
        if(EBL.isAvailable() && !result.contains(EBL)) {
            result.add(EBL);
        }
        //Add other remaining federations
        for(FEDERATION fede : getAvailableFederations()) {
            if(!result.contains(fede)) {
                if(fede.isAvailable()) {
                    result.add(fede);
                }
            }
        }
        return result;
    }
    
    /**
     * Returns the first available federation in declaration order whose code contains the given
     * string, e.g. "US" finds ACBL through "US CA MX BR". Returns null when none match, when
     * countries is null, or when nothing is available. Because the test is
     * code.contains(countries), a multi-code string such as "FR BE" matches no federation.
     */
    public static FEDERATION getUserCountryFederation(String countries) {
        for(FEDERATION fede : getAvailableFederations()) {
            if (fede.isFederationFromCountry(countries)) {
                return fede;
            }
        }
        return null;
    }
    
    /**
     * Federations without a country never match, and a null countries string is rejected before
     * contains is called.
     */
    public boolean isFederationFromCountry(String countries) {
        return hasCountry() && (countries != null) && getCountryCode().contains(countries);
    }
    /**
     * Returns the acronym from toString, except for PF, which maps to "PTS_FB"; a null federation
     * gives null.
     */
    public static String getFederationServerType(FEDERATION federation) {
        if(federation == null)
            return null;
        switch (federation) {
            default: return federation.toString();
            case PF: return "PTS_FB";
        }
    }

    /**
     * TBF and AEB round fractional scores to two places through TextUtils.roundDouble; every other
     * federation prints the double as it is. In both paths a whole value loses its decimal part,
     * so 12.0 becomes "12".
     */
    public String formatFederationMasterPointsDoubleScore(double score) {
        switch (this) {
            case TBF:
            case AEB:
                return formatTBFDoubleScore(score);
        }
        return defaultFormatDoubleScore(score);
    }
    private static String formatTBFDoubleScore(double score) {
        // The cast truncates toward zero, so equality with the original holds only for whole
        // values within int range; 7.5 casts to 7, which differs, so the rounding branch runs.
        int scoreInt = (int)score;
        if(score == scoreInt)
            return ""+scoreInt;
        return ""+TextUtils.roundDouble(score, 2);
    }
    /**
     * Same whole-number test as formatTBFDoubleScore, but fractions keep Double's own string form,
     * so 2.75 prints as "2.75".
     */
    private static String defaultFormatDoubleScore(double score) {
        int scoreInt = (int)score;
        if(score == scoreInt)
            return ""+scoreInt;
        return ""+score;
    }

    public Constants.TYPE_PRODUCT_STORE getTypeProductStore() {
        return getTypeProductStore(this);
    }

    /**
     * SBF, DBF, BBOIT, CBAI and NBB have no store product type and get null from the default, so
     * callers must handle a null result.
     */
    public static Constants.TYPE_PRODUCT_STORE getTypeProductStore(FEDERATION fede) {
        switch (fede) {
            default: return null;
            case FFB: return Constants.TYPE_PRODUCT_STORE.FFB;
            case FSB: return Constants.TYPE_PRODUCT_STORE.FSB;
            case NBF: return Constants.TYPE_PRODUCT_STORE.NBF;
            case WBF: return Constants.TYPE_PRODUCT_STORE.WBF;
            case EBU: return Constants.TYPE_PRODUCT_STORE.EBU;
            case TBF: return Constants.TYPE_PRODUCT_STORE.TBF;
            case PF: return Constants.TYPE_PRODUCT_STORE.PF;
            case EBL: return Constants.TYPE_PRODUCT_STORE.EBL;
            case FPB: return Constants.TYPE_PRODUCT_STORE.FPB;
            case RBBF: return Constants.TYPE_PRODUCT_STORE.RBBF;
            case AEB: return Constants.TYPE_PRODUCT_STORE.AEB;
            case CBS: return Constants.TYPE_PRODUCT_STORE.CBS;
            case PBU: return Constants.TYPE_PRODUCT_STORE.PBU;
            case ACBL: return Constants.TYPE_PRODUCT_STORE.ACBL;
        }
    }

    /**
     * Filters values() through isAvailable and keeps declaration order. Since isAvailable depends
     * only on Utils.hasFederationsTournaments(), the result holds either all 19 constants or none.
     */
    public static List<FEDERATION> getAvailableFederations() {
        List<FEDERATION> result = new ArrayList<>();
        for(FEDERATION fede : FEDERATION.values()) {
            if(fede.isAvailable())
                result.add(fede);
        }
        return result;
    }


    /**
     * Every constant is available exactly when Utils.hasFederationsTournaments() returns true; the
     * switch gives the same answer for each case.
     */
    public boolean isAvailable() {
        if(Utils.hasFederationsTournaments()) {
            switch (this) {
                default:
                case FFB:
                case FSB:
                case NBF:
                case WBF:
                case EBU:
                case TBF:
                case PF:
                case EBL:
                case FPB:
                case RBBF:
                case AEB:
                case CBS:
                case PBU:
                case ACBL:
                case SBF:
                case DBF:
                case BBOIT:
                case CBAI:
                case NBB:
                    return true;
            }
        }
        return false;
    }

    /**
     * Each federation has its own SCREEN; the default that shares FFB's branch matters only for a
     * constant added without a case.
     */
    public SCREEN getScreen() {
        switch (this) {
            default: case FFB: return SCREEN.PE_FFB;
            case FSB: return SCREEN.PE_SUISSE;
            case NBF: return SCREEN.PE_NORVEGIENS;
            case WBF: return SCREEN.PE_WBF;
            case EBU: return SCREEN.PE_EBU;
            case TBF: return SCREEN.PE_TBF;
            case PF: return SCREEN.PE_PF;
            case EBL: return SCREEN.PE_EBL;
            case FPB: return SCREEN.PE_FPB;
            case RBBF: return SCREEN.PE_RBBF;
            case AEB: return SCREEN.PE_AEB;
            case CBS: return SCREEN.PE_CBS;
            case PBU: return SCREEN.PE_PBU;
            case ACBL: return SCREEN.PE_ACBL;
            case SBF: return SCREEN.PE_SBF;
            case DBF: return SCREEN.PE_DBF;
            case BBOIT: return SCREEN.PE_BBOIT;
            case CBAI: return SCREEN.PE_CBAI;
            case NBB: return SCREEN.PE_NBB;
        }
    }

    /**
     * Formats the score with formatFederationMasterPointsDoubleScore first, so TBF and AEB get
     * two-decimal rounding, then passes it as the single format argument of the federation's
     * won-points string. FFB has no case of its own and uses the default wonMasterPoints.
     */
    public String formatNbPointsWon(Context context, double nbPointsWon) {
        String nbPointsWonStr = formatFederationMasterPointsDoubleScore(nbPointsWon);
        int idStr;
        switch (this) {
            default: idStr = R.string.wonMasterPoints; break;
            case FSB: idStr = R.string.won_fsb_points; break;
            case NBF: idStr = R.string.won_nbf_points; break;
            case WBF: idStr = R.string.won_wbf_points; break;
            case EBU: idStr = R.string.won_ebu_points; break;
            case TBF: idStr = R.string.won_tbf_points; break;
            case PF: idStr = R.string.won_pf_points; break;
            case EBL: idStr = R.string.won_ebl_points; break;
            case FPB: idStr = R.string.won_fpb_points; break;
            case RBBF: idStr = R.string.won_rbbf_points; break;
            case AEB: idStr = R.string.won_aeb_points; break;
            case CBS: idStr = R.string.won_cbs_points; break;
            case PBU: idStr = R.string.won_pbu_points; break;
            case ACBL: idStr = R.string.won_acbl_points; break;
            case SBF: idStr = R.string.won_sbf_points; break;
            case DBF: idStr = R.string.won_dbf_points; break;
            case BBOIT: idStr = R.string.won_bboitalia_points; break;
            case CBAI: idStr = R.string.won_cbai_points; break;
            case NBB: idStr = R.string.won_nbb_points; break;
        }
        return context.getString(idStr, nbPointsWonStr);
    }

    /**
     * Each key is newPointsExpertTournament followed by the acronym. BBOIT, CBAI and NBB return
     * null, so callers must skip the preference for them.
     */
    public String getSharedPreferenceKeyForNewFlag() {
        switch (this) {
            default: case FFB: return "newPointsExpertTournamentFFB";
            case FSB: return "newPointsExpertTournamentFSB";
            case NBF: return "newPointsExpertTournamentNBF";
            case WBF: return "newPointsExpertTournamentWBF";
            case EBU: return "newPointsExpertTournamentEBU";
            case TBF: return "newPointsExpertTournamentTBF";
            case PF: return "newPointsExpertTournamentPF";
            case EBL: return "newPointsExpertTournamentEBL";
            case FPB: return "newPointsExpertTournamentFPB";
            case RBBF: return "newPointsExpertTournamentRBBF";
            case AEB: return "newPointsExpertTournamentAEB";
            case CBS: return "newPointsExpertTournamentCBS";
            case PBU: return "newPointsExpertTournamentPBU";
            case ACBL: return "newPointsExpertTournamentACBL";
            case SBF: return "newPointsExpertTournamentSBF";
            case DBF: return "newPointsExpertTournamentDBF";
            case BBOIT: return null;
            case CBAI: return null;
            case NBB: return null;
        }
    }

    /**
     * Return icon flag according to federation acronyme .
     * @param federationAcronym the federation acronyme
     * @return resource id of icon
     */
    public static int getFlagForFederationList(String federationAcronym) {
        // Unlike the enum lookups, this takes a raw acronym and also knows federations that have
        // no constant here, such as BFAME, ACB or SPBF. PABF and APBF share one drawable, and only
        // ACB uses a logo without the small suffix. Matching is case-sensitive, and an unknown
        // acronym, including FFB or FSB, returns 0, which Android never assigns as a resource id.
        switch (federationAcronym) {
            case "ACBL":
                return R.drawable.logo_acbl_small;
            case "CBS":
                return R.drawable.logo_cbs_small;
            case "DBF":
                return R.drawable.logo_dbf_small;
            case "EBL":
                return R.drawable.logo_ebl_small;
            case "NBB":
                return R.drawable.logo_nbb_small;
            case "PBU":
                return R.drawable.logo_pbu_small;
            case "SBF":
                return R.drawable.logo_sbf_small;
            case "BBOIT":
                return R.drawable.logo_bboitalia_small;
            case "CBAI":
                return R.drawable.logo_cbai_small;
            case "BFAME":
                return R.drawable.logo_bfame_small;
            case "ACB":
                return R.drawable.logo_acb;
            case "CSB":
                return R.drawable.logo_csb_small;
            case "CACBF":
                return R.drawable.logo_cac_small;
            case "PABF":
            case "APBF":
                return R.drawable.logo_apbf_small;
            case "ABF":
                return R.drawable.logo_abf_small;
            case "SPBF":
                return R.drawable.logo_spbf_small;
            default:
                return 0;
        }
    }

    /**
     * True for exactly the 19 ids that getCategoryId returns, so it agrees with
     * parseFederationFromCategoryID(categoryId) != null.
     */
    public static boolean isFederationTournamentCategory(long categoryId) {
        return categoryId == 11L ||
                categoryId == 13L ||
                categoryId == 14L ||
                categoryId == 17L ||
                categoryId == 18L ||
                categoryId == 19L ||
                categoryId == 20L ||
                categoryId == 21L ||
                categoryId == 23L ||
                categoryId == 24L ||
                categoryId == 25L ||
                categoryId == 26L ||
                categoryId == 27L ||
                categoryId == 28L ||
                categoryId == 30L ||
                categoryId == 31L ||
                categoryId == 36L ||
                categoryId == 37L ||
                categoryId == 39L;
    }

    /**
     * Uses a different id set from isFederationTournamentCategory. Ids 13, 14, 18, 19, 20, 27, 28
     * and 37 are in both; 11 is only in that one, while 10, 22 and 50 are only here.
     */
    public static boolean isFederationTournamentMessage(long categoryId) {
        return categoryId == 10L
                || categoryId == 13L
                || categoryId == 14L
                || categoryId == 18L
                || categoryId == 19L
                || categoryId == 20L
                || categoryId == 22L
                || categoryId == 27L
                || categoryId == 28L
                || categoryId == 29L
                || categoryId == 32L
                || categoryId == 33L
                || categoryId == 34L
                || categoryId == 35L
                || categoryId == 37L
                || categoryId == 38L
                || categoryId == 43L
                || categoryId == 48L
                || categoryId == 50L;
    }

}
