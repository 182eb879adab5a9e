/*
 * Serializable description of a comments author. It holds profile text, avatar images, country and
 * comment language, a linked tournament with a result type, played and total tournament counts,
 * and card and bid convention profiles.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class AuthorComments implements Serializable {

    private static final long serialVersionUID = -1216408354633080876L;
    public String name;
    public String description;
    public String avatarURL;
    public String avatarBackgroundURL;
    public String authorID;
    public String authorCountryCode;
    public String commentsLangCode;
    public String commentsLang;
    public String commentsCountryCode;
    public Tournament tournament;
    public int resultType;

    public int nbTournamentPlayed;
    public int nbTournamentTotal;

    /**
     * The cost starts at 50 unless it is overwritten.
     */
    public int cost = 50;

    public int cardsConventionProfil;
    public int bidsConventionProfil;
}
