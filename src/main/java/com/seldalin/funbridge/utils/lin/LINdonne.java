/*
 * Describes one deal of a chapter read from a .lin asset, together with its reading status.
 * setStatut reads a boolean from SharedPreferences under a key built from SBx, chapter and key: a
 * missing entry means not started, false means on going and true means finished. The static
 * helpers turn chapter names into two-digit numbers and build the asset path
 * lin/<sbx>/<sbx>-<lang>/kap<nn><lang>.lin, which LinUtils opens. The int getters split the first
 * run of digits in key into a two-digit chapter and the deal number after it.
 */
package com.seldalin.funbridge.utils.lin;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldalin.funbridge.R;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LINdonne implements Serializable {

    public enum LINstatut {
        NONE, ON_GOING, FINISHED
    }

    public String name;
    public String key;
    public String SBx;
    public String chapter;
    public String donneType;
    public String introFileName;
    public LINstatut statut = LINstatut.NONE;

    /**
     * Unlike getPreferenceKey, this key leaves out the chapter and uses the LIN_STEP prefix.
     */
    public String getPreferenceKeyStep() {
        return "LIN_STEP"+SBx+"_"+key;
    }

    /**
     * Example: SBx SB1, chapter 03 and key kap0301 give LIN_SB1_03_kap0301.
     */
    public String getPreferenceKey() {
        return "LIN_"+SBx+"_"+chapter+"_"+key;
    }
    public void setStatut(SharedPreferences prefs) {
        statut = LINstatut.NONE;
        if ( prefs.contains(getPreferenceKey()) ) {
            boolean fini = prefs.getBoolean(getPreferenceKey(), false);
            if (fini)
                statut = LINstatut.FINISHED;
            else
                statut = LINstatut.ON_GOING;
        }
    }

    public String getLinPathFromLinDonne(Context context) {
        String chapterNumber = LINdonne.formatNumChapter(chapter);
        return getLinPath(context, SBx, chapterNumber);
    }

    public static String formatNumChapter(String numchapter) {
        String result = getNumChapter(numchapter);
        // Pads only a single digit, e.g. kap3 gives 03; a name with no digits gives the default
        // 00.
        if (result.length() < 2)
            result = "0"+result;
        return result;
    }

    public static String getLinPath(Context context, String sbx, String numchapter) {
        // Falls back to EN when no Context is given; otherwise the language code comes from a
        // string resource.
        String lang = "EN";
        if (context != null)
            lang = context.getString(R.string.lin_lang);
        return "lin/"+sbx+"/"+sbx+"-"+lang+"/kap"+numchapter+lang+".lin";
    }

    public static String getNumChapter(String name) {
        String numChapter = "00";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(name);
        if (matcher.find()) {
            numChapter = matcher.group();
        }
        return numChapter;
    }

    public int getChapterInt() {
        String n = getNumChapter(key);
        // Uses the first two digits of the first digit run, e.g. kap0305 gives 3; a run of two
        // digits or fewer is used whole, and a key with no digits gives 0.
        if (n.length()>2)
            n = n.substring(0, 2);
        return Integer.parseInt(n);
    }

    public int getDonneNumberInt() {
        String n = getNumChapter(key);
        // Keeps the digits after the first two, e.g. kap0305 gives 5; with two digits or fewer the
        // whole run is used, so kap03 gives 3.
        if (n.length()>2)
            n = n.substring(2);
        return Integer.parseInt(n);
    }

    public int getSbInt() {
        String numSb = SBx;
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(numSb);
        // SBx must contain a digit; otherwise group() throws IllegalStateException.
        matcher.find();
        return Integer.parseInt(matcher.group());
    }

    public String getChapterKey() {
        String key_chapter = null;
        // Needs at least seven characters and returns the first five, e.g. kap0305 gives kap03;
        // other keys, such as Introduction, give null.
        if ( this.key.startsWith("kap") && this.key.length()>=7) {
            String ch = this.key.substring(0, 5);
            key_chapter = ch;
        }
        return key_chapter;
    }

    public String getChapterNumber() {
        // Leading zeros are stripped, e.g. "03" becomes "3".
        return chapter.replaceAll("[^0-9]", "").replaceFirst("^0+","");
    }
}
