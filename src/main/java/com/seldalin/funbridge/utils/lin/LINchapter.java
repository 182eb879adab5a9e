/*
 * Groups the deals of one chapter under a name and theme, and derives the chapter's progress from
 * their statuses.
 */
package com.seldalin.funbridge.utils.lin;

import java.util.List;

public class LINchapter {
    public String name;
    public String theme;
    public List<LINdonne> listDonnes;

    /**
     * Result is FINISHED when every deal is finished, ON_GOING when some are finished or any is on
     * going, and otherwise NONE; an empty list gives NONE.
     */
    public LINdonne.LINstatut getChapterStatut() {
        int nbReadedDonne = 0;
        LINdonne.LINstatut chapterStatut = LINdonne.LINstatut.NONE;
        for(LINdonne donne : listDonnes) {
            if (donne.statut == LINdonne.LINstatut.ON_GOING) {
                chapterStatut = LINdonne.LINstatut.ON_GOING;
            } else if (donne.statut == LINdonne.LINstatut.FINISHED) {
                nbReadedDonne++;
            }
        }
        if ( nbReadedDonne != 0 ) {
            if ( nbReadedDonne == listDonnes.size() )
                chapterStatut = LINdonne.LINstatut.FINISHED;
            else
                chapterStatut = LINdonne.LINstatut.ON_GOING;
        }
        return chapterStatut;
    }

    public String getChapterNumber() {
        // Keeps every digit in order, e.g. kap03b2 gives 032.
        return name.replaceAll("[^0-9]", "");
    }
}
