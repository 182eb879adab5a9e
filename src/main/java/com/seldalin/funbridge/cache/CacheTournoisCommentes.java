/*
 * Keeps a static, class-wide list of AuthorComments and a hasToRefresh flag; clear() empties the
 * list and sets the flag back to true.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.AuthorComments;

import java.util.ArrayList;
import java.util.List;

public class CacheTournoisCommentes {
    public static List<AuthorComments> sTournamentCommentedList;;
    public static boolean hasToRefresh;

    static {
        hasToRefresh = true;
        sTournamentCommentedList = new ArrayList();
    }

    public static void clear() {
        hasToRefresh = true;
        sTournamentCommentedList.clear();
    }
}
