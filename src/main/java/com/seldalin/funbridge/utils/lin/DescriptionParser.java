/*
 * Loads the asset lin/linChaptersDescr.json into a static nested map on first use and answers
 * lookups from it. The map is keyed, level by level, by sbx, then chapter, then entry number, and
 * each entry is a map of named strings such as theme. Both public methods parse only while the map
 * is still null, so later calls read the cached map.
 */
package com.seldalin.funbridge.utils.lin;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DescriptionParser {

    /**
     * Null until a parse succeeds; Jackson fills it as a plain Map read from JSON, so the nested
     * generic types are not checked when it is read.
     */
    private static Map<String,Map<String, Map<String,Map<String,String>>>> map = null;

    private static void parser(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("lin/linChaptersDescr.json");

            ObjectMapper mapper = new ObjectMapper();
            map = mapper.readValue(is, Map.class);
            if ( map.isEmpty()) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getTheme(Context context,String sbx, String chapter, String num) {
        if ( map == null )
            parser(context);
        // Each level is looked up in turn; a missing sbx, chapter or number makes that get return
        // null and the next call throw NullPointerException.
        return map.get(sbx).get(chapter).get(num).get("theme");
    }

    public static List<String> getChapters(Context context, String sbx, String chapter) {
        if ( map == null )
            parser(context);
        List<String> list = new LinkedList<String>();
        list.addAll(map.get(sbx).get(chapter).keySet());

        // shorter keys first, then alphabetical
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                if ( lhs.length() == rhs.length() ) {
                    return lhs.compareTo(rhs);
                } else {
                    return (lhs.length() - rhs.length());
                }
            }
        });
        // for SB1, drop the last entry when it is chapter 12
        if ( "SB1".equalsIgnoreCase(chapter)) {
            if ( list.size()> 0 ) {
                // Only the last key after sorting is checked, and contains finds 12 anywhere in
                // it.
                String lastChapter = list.get(list.size()-1);
                if ( lastChapter.contains("12") )
                    list.remove(lastChapter);
            }
        }

        return list;
    }
}
