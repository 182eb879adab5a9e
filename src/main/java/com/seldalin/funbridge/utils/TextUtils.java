/*
 * Turns category codes, numbers, series codes and server-sent text into strings and styled spans
 * for display. Code-to-title lookups map to localized string resources, and titles for categories
 * 32 and 38 are read from the home tile configuration in CurrentSession. Number helpers format
 * with Formatter, DecimalFormat and NumberFormat. The span builders make Spannables: a
 * strikethrough for an old price, an extra-bold typeface for bold passages, and inline images for
 * suit markers such as {h} and for bid markers in braces, loaded from drawables, assets or
 * CacheBids. All methods are static and the class keeps no fields.
 */
package com.seldalin.funbridge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.viewutils.text.CustomTypeFaceSpan;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * Get the game mode title for a category id
     * @param context Context for i18n
     * @param category category id
     * @return String containing the game mode title
     */
    public static String getGameModeTitleForCategoryId(Context context, int category) {
        // Falls back to the generic tournament title when the category is neither a federation nor
        // one of the cases in the switch below.
        String title = context.getString(R.string.Tournament);
        // Federation categories are checked first, so a category the federation parser recognises
        // never reaches the switch.
        FEDERATION federation = FEDERATION.parseFederationFromCategoryID(category);
        if (federation != null) {
            title = context.getString(federation.getGameModeTitle());
        } else {
            switch (category) {
                case 1: {
                    title = context.getString(R.string.donneslibres);
                } break;
                case 5: {
                    title = context.getString(R.string.Challenges);
                } break;
                case 6: {
                    title = context.getString(R.string.TournoiDuJour);
                } break;
                case 8: {
                    title = context.getString(R.string.TournoiDeSerie);
                } break;
                case 9: {
                    title = context.getString(R.string.CommentedTournaments);
                } break;
                case 10: {
                    title = context.getString(R.string.defierleselites);
                } break;
                case 29: {
                    title = context.getString(R.string.easyTournaments);
                } break;
                case 12: {
                    title = context.getString(R.string.teamChampionship);
                } break;
                case 15: {
                    title = context.getString(R.string.privateTournaments);
                } break;
                case 43: {
                    title = context.getString(R.string.trialDeal);
                } break;
                case 32: {
                    // Categories 32 and 38 use the title of the matching home tile from
                    // CurrentSession.home. They keep the tournament title when that tile or its
                    // title is missing.
                    HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, Utils.getMessageCategoryFromCategoryId(32L));
                    title = context.getString(R.string.Tournament);
                    if((item != null) && (item.title != null)) {
                        title = item.title;
                    }
                } break;
                case 38: {
                    HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, Utils.getMessageCategoryFromCategoryId(38L));
                    title = context.getString(R.string.Tournament);
                    if((item != null) && (item.title != null)) {
                        title = item.title;
                    }
                } break;
            }
        }
        return title;
    }

    /**
     * Format a badge counter following this rule:
     * - If counter < 100: + counter number
     * - Else: 99+
     * @param badgeCounter Badge counter value
     * @return Formatted string
     */
    public static String formatBadge(int badgeCounter) {
        String badgeString = "";
        // 42 gives "42" and 100 or more gives "99+". Negative counters also take this branch and
        // print as they are, e.g. -3 gives "-3".
        if (badgeCounter < 100) {
            badgeString += badgeCounter;
        } else {
            badgeString = "99+";
        }
        return badgeString;
    }

    /**
     * Formats a duration as a clock, as the older home screen showed its reward countdown:
     * MM:SS under one hour, else H:MM:SS (3725000 ms gives 1:02:05).
     * @param durationMs duration in milliseconds
     */
    public static String formatDurationNew(long durationMs) {
        // Integer division drops the sub-second part, so 1999 ms is shown as one second.
        return android.text.format.DateUtils.formatElapsedTime(durationMs / 1000);
    }

    /**
     *
     * @param average Average in %
     * @return Average formatted as x.xx%
     */
    public static String formatAveragePerformance(double average) {
        // Any type other than 2 means the percent format; 1 is passed for that.
        return formatAveragePerformance(1, average,true);
    }

    /**
     *
     * @param average Average in %
     * @return Average formatted as +/-x.xx IMP
     */
    public static String formatAveragePerformanceImp(double average) {
        return formatAveragePerformance(2, average, true);
    }

    /**
     *
     * @param type Type: 2 for 'IMP', any other value for '%'
     * @param average Average in %
     * @return Average formatted as x.xx% or +/-x.xx IMP depending on the given type
     */
    public static String formatAveragePerformance(int type, double average, boolean addUnit) {
        String stringResult;
        // A new Formatter is made for each call and closed once the text is taken. It formats with
        // the default locale, so the decimal separator can be a comma.
        Formatter formatter = new Formatter();
        // Type 2 forces a sign: 1.234 gives "+1.23" and -0.5 gives "-0.50". Other types print no
        // plus sign: 56.789 gives "56.79".
        if(type==2)
            stringResult = formatter.format("%+2.2f",average).toString();
        else
            stringResult = formatter.format("%1.2f",average).toString();
        formatter.close();
        // The unit is added only when addUnit is true: " IMP" for type 2, "%" otherwise.
        if(type==2) {
            if(addUnit)
                stringResult += " IMP";
        } else {
            if(addUnit)
                stringResult += "%";
        }
        return stringResult;
    }

    /**
     * Default format double method to display only number and no extra 0 digits
     * @param number Number to format
     * @return String containing the result of the formatting
     */
    public static String defaultFormatDouble(double number) {
        // The cast truncates, so the test holds only for whole numbers in int range: 3.0 gives "3"
        // and 3.5 gives "3.5". Whole values beyond int range fail it and go through
        // String.valueOf, e.g. 1.0E10.
        if (number == (int)number) {
            return String.valueOf((int)number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Return a number with decimalCount decimals.
     * @param decimalCount the number of decimals we want
     * @param numberToRound the number we want to round
     * @return String representing the rounded number
     */
    public static String roundDouble(double numberToRound, int decimalCount) {
        // Builds the pattern "#." followed by one '#' per decimal, so 2 gives "#.##". Optional
        // digits mean trailing zeros are dropped: 1.5 gives "1.5".
        String formatProperties = "#.";

        for(int i = 0 ; i < decimalCount ; i++) {
            formatProperties = formatProperties + "#";
        }

        DecimalFormat df = new DecimalFormat(formatProperties);
        // CEILING rounds toward positive infinity, not to nearest: 1.231 with 2 decimals gives
        // "1.24", while -1.239 gives "-1.23".
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(numberToRound);
    }

    /**
     * Default format int method to display only entire number and no extra 0 digits.
     * Example: 1000 -> 1,000
     *          1678 -> 1,678
     * @param number Number to format
     * @return String containing the result of the formatting
     */
    public static String defaultFormatInt(int number) {
        // Grouping follows the default locale, so the separator in 1,678 may differ in other
        // locales.
        return NumberFormat.getIntegerInstance().format(number);
    }

    public static String formatDealsCount(Context context, int dealsCount) {
        // The plural form of the deal label is picked from dealsCount, and the count goes before
        // it, e.g. "1 deal" or "3 deals".
        return String.format("%s %s", dealsCount, context.getResources().getQuantityString(R.plurals.plural_deal, dealsCount));
    }

    public static Spanned fromHtml(String toReplaceIn) {
        // On API 24 and above the legacy-mode flag form is used. Older releases only have the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(toReplaceIn, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(toReplaceIn);
        }
    }

    public static String replaceHTMLTag(String toReplace, String colorName) {
        String colorTagReplace = "<font color='" + colorName + "'>";
        String colorTagReplacePostfix = "</font>";
        // Only bold tags are rewritten: "a <b>x</b>" with "#ffffff" gives "a <font
        // color='#ffffff'>x</font>". Every occurrence is replaced.
        String finalString = toReplace.replace("<b>", colorTagReplace)
                .replace("</b>", colorTagReplacePostfix);

        return finalString;
    }

    public static String formatProductName(Context context, String name) {
        // Pattern.quote makes "&#39;" match literally and not as a regular expression. Each
        // occurrence becomes the app's apostrophe string.
        String apostropheName = name.replaceAll(Pattern.quote("&#39;"), context.getString(R.string.FBsimpleQuote));
        return apostropheName;
    }

    public static Spannable formatRayedText(String actualPrice, String beforePrice) {
        StrikethroughSpan strike = new StrikethroughSpan();
        // No separator is added between the prices, so any spacing must come from the caller's
        // strings.
        String wholeString = actualPrice + beforePrice;
        Spannable spannable = new SpannableString(wholeString);
        // The strike covers only beforePrice, from the end of actualPrice to the end of the text:
        // "4.99" + "9.99" strikes characters 4 to 8.
        spannable.setSpan(strike, actualPrice.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /*
    * Add special char for bids in donneComment string
    * */
    public static Spannable formatDonneCommentString(Context context, String donneCommentString) {
        // The plain text is kept apart for index searches. Spans don't change the builder's
        // characters, so indices found in it match positions in resultSb.
        Spannable sb = new SpannableString(donneCommentString);
        String commentString = sb.toString();

        Spannable resultSb = new SpannableStringBuilder(sb);
        Bitmap image;

        // Lower and upper case markers use the same four drawables in the same order. The two
        // arrays must keep equal length and matching positions.
        String[] symb = new String[]{
                "{h}", "{c}", "{d}", "{s}", "{H}", "{C}", "{D}", "{S}"
        };

        int[] ressymb = new int[]{
                R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s,
                R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s

        };

        for (int i = 0; i < symb.length; i++) {
            // Finds every occurrence. The search resumes one character past the last match, so
            // "{h}{h}" gets two images.
            int index = commentString.indexOf(symb[i]);
            while (index >= 0) {
                // Each suit image is decoded and scaled to a dp20 square, then replaces its
                // three-character marker.
                int h = Float.valueOf(context.getResources().getDimension(R.dimen.dp20)).intValue();
                image = BitmapFactory.decodeResource(context.getResources(), ressymb[i]);
                image = Bitmap.createScaledBitmap(image, h, h, true);
                resultSb.setSpan(new ImageSpan(context, image), index, index + symb[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                index = commentString.indexOf(symb[i], index + 1);
            }
        }

        String comment = resultSb.toString();

        int h = Float.valueOf(context.getResources().getDimension(R.dimen.dp30)).intValue();
        // The reluctant quantifier matches each brace group alone: "{1H}{2S}" yields "1H" and then
        // "2S", not one long match across both.
        Pattern bidPattern = Pattern.compile("\\{(.*?)\\}");

        Matcher m = bidPattern.matcher(comment);
        while (m.find()) {
            // Takes the text between the braces. The builder's characters never change, so these
            // offsets match the matcher's.
            String bid = resultSb.toString().substring(m.start() + 1, m.end() - 1);
            // One-character contents are suit markers, already imaged above, or N. Only N, in
            // either case, gets an image here. The rest are skipped.
            if (bid.length() < 2) {
                if (bid.equalsIgnoreCase("N")) {
                    try {
                        // The asset file name is built from the upper-cased tiled index string. An
                        // IOException is logged, and that marker stays as text.
                        InputStream ims = context.getAssets().open("gfx/bids/BID_" + Utils.getStringTiledIndexSA().toUpperCase() + ".png");
                        Bitmap finalBmp = BitmapFactory.decodeStream(ims);
                        // Keeps only the 75 by 45 pixel region at the top-left of the loaded
                        // bitmap, and assumes the asset is at least that large.
                        Bitmap croppedBmp = Bitmap.createBitmap(finalBmp, 0, 0, 75, 45);
                        // copy with false gives an immutable bitmap in the original's
                        // configuration.
                        croppedBmp = croppedBmp.copy(finalBmp.getConfig(), false);
                        resultSb.setSpan(new ImageSpan(context, croppedBmp), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ims.close();
                    } catch (IOException ex) {
                        Log.e("TextUtils", ex.getMessage());
                    }
                }
                continue;
            }
            // Contents of two or more characters are treated as bids. Their images come from
            // CacheBids.loadBids, scaled to a dp30 square.
            image = CacheBids.loadBids(context, bid);

            image = Bitmap.createScaledBitmap(image, h, h, true);
            resultSb.setSpan(new ImageSpan(context, image), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return resultSb;
    }

    public static Spannable formatIntroductionString(Context context, String introductionMessage, int color) {
        //To parse back slash n from String
        String htmlMessage = introductionMessage.replaceAll("\\\\n", "<br>");

        // The mask clears the alpha byte and keeps only RGB, so opaque white 0xFFFFFFFF becomes
        // "#ffffff" for the font tag.
        int whiteColor = ContextCompat.getColor(context,color) & 0x00ffffff;
        String hexString = "#" + Integer.toHexString(whiteColor);
        // Bold tags become colour tags here, so the bold typeface is added later, from the
        // untouched introductionMessage.
        htmlMessage = TextUtils.replaceHTMLTag(htmlMessage, hexString);

        Spannable introSpannable = (Spannable) HtmlCompat.fromHtml(htmlMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
        // The search copy has each pair of spaces made into one. Bold passages get the same
        // treatment below so the two can match.
        String spannableString = introSpannable.toString().replace("  "," ");

        Spannable resultSb = new SpannableStringBuilder(introSpannable);

        // Bold parts are looked up in the original message, before the tags were replaced
        if (introductionMessage.contains("<b>")) {
            // Splitting on <b> gives "a <b>x</b> b <b>y</b>" the pieces "a ", "x</b> b " and
            // "y</b>". Only pieces that hold </b> carry bold text.
            String[] strings = introductionMessage.split("<b>");
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].contains("</b>")) {
                    strings[i] = strings[i].replace("<b>", "");
                    int index = strings[i].indexOf("</b>");
                    // The bold text is everything before </b> in the piece, with spaces collapsed
                    // as in the search copy.
                    String subStr = strings[i].substring(0, index).replace("  ", " ");
                    // Only the first occurrence of the bold text is found; if it is not found, the
                    // index is -1 and that part is left without the bold span.
                    int parsedIndex = (spannableString.indexOf(subStr));
                    int parsedEndIndex = parsedIndex + subStr.length();
                    if (parsedIndex >= 0) {
                        // Puts the app's extra-bold typeface over the matched range through the
                        // custom typeface span.
                        resultSb.setSpan(new CustomTypeFaceSpan(Constants.getTfXBold(context)), parsedIndex, parsedEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }

        // Suit markers are looked up in the space-collapsed copy, not in the builder's own text.
        String commentString = spannableString;

        Bitmap image;

        String[] symb = new String[]{
                "{h}", "{c}", "{d}", "{s}", "{H}", "{C}", "{D}", "{S}"
        };

        int[] ressymb = new int[]{
                R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s,
                R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s

        };

        // Same suit-marker pass as in formatDonneCommentString: every {h}, {C} and the like gets a
        // dp20 image.
        for (int i = 0; i < symb.length; i++) {
            int index = commentString.indexOf(symb[i]);
            while (index >= 0) {
                int h = Float.valueOf(context.getResources().getDimension(R.dimen.dp20)).intValue();
                image = BitmapFactory.decodeResource(context.getResources(), ressymb[i]);
                image = Bitmap.createScaledBitmap(image, h, h, true);
                resultSb.setSpan(new ImageSpan(context, image), index, index + symb[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                index = commentString.indexOf(symb[i], index + 1);
            }
        }

        String comment = resultSb.toString();

        int h = Float.valueOf(context.getResources().getDimension(R.dimen.dp30)).intValue();
        Pattern bidPattern = Pattern.compile("\\{(.*?)\\}");

        Matcher m = bidPattern.matcher(comment);
        // Unlike formatDonneCommentString, all one-character contents are skipped, N included. Bid
        // images come from CacheBids.loadBitmap with false and are scaled to a dp30 square.
        while (m.find()) {
            String bid = resultSb.toString().substring(m.start() + 1, m.end() - 1);
            if (bid.length() < 2) {
                continue;
            }
            image = CacheBids.loadBitmap(context, bid, false);

            image = Bitmap.createScaledBitmap(image, h, h, true);
            resultSb.setSpan(new ImageSpan(context, image), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return resultSb;
    }

    public static String getSerieString(Context context, String serieCode) {
        // S01 to S11 fill the series format with their number, and a trailing R picks the reserve
        // format. TOP is the elite series, SNC and SNO share one label, and other codes give "". A
        // null code throws NullPointerException from the string switch.
        switch (serieCode) {
            case "S01":
                return context.getString(R.string.serieFormatter, "1");
            case "S02":
                return context.getString(R.string.serieFormatter, "2");
            case "S03":
                return context.getString(R.string.serieFormatter, "3");
            case "S04":
                return context.getString(R.string.serieFormatter, "4");
            case "S05":
                return context.getString(R.string.serieFormatter, "5");
            case "S06":
                return context.getString(R.string.serieFormatter, "6");
            case "S07":
                return context.getString(R.string.serieFormatter, "7");
            case "S08":
                return context.getString(R.string.serieFormatter, "8");
            case "S09":
                return context.getString(R.string.serieFormatter, "9");
            case "S10":
                return context.getString(R.string.serieFormatter, "10");
            case "S11":
                return context.getString(R.string.serieFormatter, "11");
            case "S01R":
                return context.getString(R.string.serieReserveFormatter, "1");
            case "S02R":
                return context.getString(R.string.serieReserveFormatter, "2");
            case "S03R":
                return context.getString(R.string.serieReserveFormatter, "3");
            case "S04R":
                return context.getString(R.string.serieReserveFormatter, "4");
            case "S05R":
                return context.getString(R.string.serieReserveFormatter, "5");
            case "S06R":
                return context.getString(R.string.serieReserveFormatter, "6");
            case "S07R":
                return context.getString(R.string.serieReserveFormatter, "7");
            case "S08R":
                return context.getString(R.string.serieReserveFormatter, "8");
            case "S09R":
                return context.getString(R.string.serieReserveFormatter, "9");
            case "S10R":
                return context.getString(R.string.serieReserveFormatter, "10");
            case "S11R":
                return context.getString(R.string.serieReserveFormatter, "11");
            case "TOP":
                return context.getString(R.string.serieElite);
            case "SNC":
            case "SNO":
                return context.getString(R.string.serieSNC);
            default:
                return "";
        }
    }

    public static String getNewSerieString(Context context, String serieCode) {
        // The newer labels have no reserve codes, so "S01R" falls to the default and gives "". SNC
        // and SNO again share one label.
        switch (serieCode) {
            case "S01":
                return context.getString(R.string.seriesNumber, "1");
            case "S02":
                return context.getString(R.string.seriesNumber, "2");
            case "S03":
                return context.getString(R.string.seriesNumber, "3");
            case "S04":
                return context.getString(R.string.seriesNumber, "4");
            case "S05":
                return context.getString(R.string.seriesNumber, "5");
            case "S06":
                return context.getString(R.string.seriesNumber, "6");
            case "S07":
                return context.getString(R.string.seriesNumber, "7");
            case "S08":
                return context.getString(R.string.seriesNumber, "8");
            case "S09":
                return context.getString(R.string.seriesNumber, "9");
            case "S10":
                return context.getString(R.string.seriesNumber, "10");
            case "S11":
                return context.getString(R.string.seriesNumber, "11");
            case "SNC":
            case "SNO":
                return context.getString(R.string.newSeries);
            case "TOP":
                return context.getString(R.string.eliteSeries);
            default:
                return "";
        }
    }
}
