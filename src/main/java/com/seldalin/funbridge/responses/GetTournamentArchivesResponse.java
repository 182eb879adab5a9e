/*
 * Serializable page of TournamentArchive entries with paging counts, separate qualification and
 * final tournament counts, and a string tournament id.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TournamentArchive;

import java.io.Serializable;
import java.util.List;

public class GetTournamentArchivesResponse implements Serializable
{

    public List<TournamentArchive> archives;
    public String firstTournamentIdFromQualif;
    public int totalSize;
    public int offset;
    public int nbQualifTournaments;
    public int nbFinalTournaments;
}
