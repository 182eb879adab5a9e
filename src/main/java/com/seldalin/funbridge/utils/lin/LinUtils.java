/*
 * Reads the deal list of a chapter from its .lin asset and looks up per-deal details in the same
 * file. parseListDonnes finds the first block that starts with the ^*Gkap marker and joins its
 * lines up to the |pg| line. It then splits the block into entries and builds one LINdonne for
 * each entry with a key and a name, setting its status from preferences. For an Introduction entry
 * it reopens the file to find the intro .txt name, and for a practice deal it reopens it to find
 * the deal's type. getIntroductionDealForChapter parses the whole chapter again and returns only
 * the Introduction entry.
 */
package com.seldalin.funbridge.utils.lin;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldalin.funbridge.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinUtils {

    // Reads the deal list of a chapter from its .lin asset file
    public static List<LINdonne> parseListDonnes(Context context, String sb, String chapter, SharedPreferences prefs) {
        String linChapterPathFileName = null;
        final String startLine = "^*Gkap";
        final String endLine = "|pg|";
        final String donneBidAndBoard = "^H@2";

        List<LINdonne> listDonnes = new ArrayList<LINdonne>();
        InputStream is=null;
        BufferedReader br=null;
        try {
            // The chapter is padded to two digits once and stored on every deal, so the asset path
            // and the preference keys use the same form.
            String formatChapter = LINdonne.formatNumChapter(chapter);
            linChapterPathFileName = LINdonne.getLinPath(context, sb, formatChapter);
            is = context.getAssets().open(linChapterPathFileName);

            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            String lineConcat = "";
            boolean linEnd = false;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if ( line.length() == 0)
                    continue;
                if ( line.contains(startLine) ) {
                    // Joins all lines from the start marker through the first line containing
                    // "|pg|" into one string. Each start-marked block is gathered afresh.
                    lineConcat = "";
                    linEnd = false;
                    // Stops at the first line holding |pg| or at end of file, and that closing
                    // line is joined as well.
                    while (line != null && !linEnd) {
                        lineConcat += line.trim();
                        if ( line.contains(endLine)) {
                            linEnd = true;
                        }
                        else
                            line = br.readLine();
                    }
                    lineConcat = lineConcat.trim();
                    // Splitting on ^*G leaves each piece starting with its title text, such as
                    // kap0301,Name; the first piece holds whatever came before the first marker.
                    String[] donnes = lineConcat.split("\\^\\*G");
                    for(int i=0;i<donnes.length;i++) {
                        String txtDonne = donnes[i];
                        // Only pieces titled kap, Introduction or Practice are kept, and those
                        // holding ^G@2 or ^H@2 are skipped.
                        if ( (txtDonne.startsWith("kap") || txtDonne.startsWith("Introduction") || txtDonne.startsWith("Practice")) && !txtDonne.contains("^G@2") && !txtDonne.contains(donneBidAndBoard))  {
                            String[] fields = txtDonne.split("\\^\\*N");
                            String part1 = fields[0];
                            // Text before any ^*N is split on commas, so field 0 is the key and
                            // field 1 the name; a piece with no comma yields no deal.
                            fields = part1.split(",");
                            if (fields.length > 1) {
                                LINdonne donne = new LINdonne();
                                donne.key = fields[0].trim();
                                donne.name = fields[1].trim();
                                donne.SBx = sb;
                                donne.chapter = formatChapter;
                                donne.setStatut(prefs);
                                if (fields[0].equals("Introduction")) {
                                    String intro = getIntroFileName(context, linChapterPathFileName);
                                    donne.introFileName = intro;
                                }
                                // Matched case-insensitively, so a key such as PracticeDeal1 gets
                                // a type.
                                if (fields[0].toLowerCase().contains("practicedeal")) {
                                    String type = getPracticeDealType(context, linChapterPathFileName, fields[0]);
                                    donne.donneType = type;
                                }
                                listDonnes.add(donne);
                                // Only logs a name that has no space; the deal is kept either way.
                                if (!donne.name.contains(" "))
                                    Utils.log("PAS D'ESPACES DANS " + sb + "_" + donne.key + " . . . " + donne.name);
                            }
                        }
                    }
                    // Stops after the first start-marked block that produced deals; a block with
                    // none lets the scan go on to the next marker.
                    if ( !listDonnes.isEmpty() )
                        break;
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only printed, and the deals gathered so far are
            // returned, possibly none.
            e.printStackTrace();
        } finally {
            if ( br != null )
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if ( is != null )
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return listDonnes;
    }

    /**
     * Scans for the first line holding |of| on which the pattern matches, and returns group 2 of
     * the last match on that line, or an empty string if no line matches.
     */
    public static String getIntroFileName(Context context, String linChapterPathFileName) throws IOException {
        // recuperer le fichier introENxx.txt
        InputStream is = context.getAssets().open(linChapterPathFileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line;
        String fileIntro = "";
        Boolean ok = false;
        while ((line = br.readLine()) != null && !ok)
        {
            if (line.contains("|of|")) {
                Pattern pattern = Pattern.compile("(.*\\|)*(.*\\.txt)\\|(.*\\|)*\\|");
                Matcher matcher = pattern.matcher(line);
                while (matcher.find()) {
                    fileIntro = matcher.group(2);
                    ok = true;
                }
            }
        }
        br.close();
        return fileIntro;
    }

    // Returns the value before the "|" that follows the "|pd|" line of the given deal
    public static String getPracticeDealType(Context context, String linChapterPathFileName, String donneKey) throws IOException {
        // Only a line holding both |pd| and the deal key is matched, so the type comes from that
        // deal's own line; the captured value ends in a digit, and an empty string is returned
        // when no line matches.
        InputStream is = context.getAssets().open(linChapterPathFileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line;
        String fileIntro = "";
        Boolean ok = false;
        while ((line = br.readLine()) != null && !ok)
        {
            if (line.contains("|pd|")) {
                if ( line.contains(donneKey) ) {
                    Pattern pattern = Pattern.compile("(.*\\|)*(.*\\d)\\|(.*\\|)*\\|");
                    Matcher matcher = pattern.matcher(line);
                    while (matcher.find()) {
                        fileIntro = matcher.group(2);
                        ok = true;
                    }
                }
            }
        }
        br.close();
        return fileIntro;
    }

    /**
     * Parses the full chapter, including the extra file reads for intro and practice entries, and
     * returns the entry keyed exactly Introduction, or null if the chapter has none or could not
     * be read.
     */
    public static LINdonne getIntroductionDealForChapter(Context context, String sb, String chapter, SharedPreferences prefs) {
        List<LINdonne> listDonnes = parseListDonnes(context, sb, chapter, prefs);
        for(LINdonne donne : listDonnes) {
            if ( donne.key.equals("Introduction"))
                return donne;
        }

        return null;
    }
}
