/*
 * Builds and fills one row of an archived-tournament list. setProperty links the row to its
 * ArchivesLayoutManager and inflates a hidden view. remplirArchiveLine then copies a
 * TournamentArchive into the icon, date, rank and result fields and shows the row. A click on the
 * text area goes back to the manager, which passes it to its listener. Subclasses change the
 * layout or add fields by overriding inflateLine and remplirArchiveLine.
 */
package com.seldalin.funbridge.screens.archives;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;

public class ArchiveLine implements View.OnClickListener
{
    /**
     * Kept so that the manager's listener can read which archive the clicked row shows.
     */
    public TournamentArchive tournamentArchive;

    public View line;
    protected View layoutTextes;
    protected TextView date;
    protected TextView rang;
    protected TextView resultat;

    protected View fleche;
    protected View separateur;

    protected ImageView icon;

    protected ArchivesLayoutManager<ArchiveLine> archiveLayout;


    protected void inflateLine(LayoutInflater inflater, ViewGroup rootView) {
        inflateLine(inflater, rootView, R.layout.archives_line);
    }

    /**
     * The view starts GONE, so rows that never get an archive stay hidden. Only the text block,
     * not the whole row, gets this object as its click listener.
     */
    protected void inflateLine(LayoutInflater inflater, ViewGroup rootVieww, int xml_resource) {
        line = inflater.inflate(xml_resource, rootVieww, false);
        line.setVisibility(View.GONE);
        line.setClickable(true);

        layoutTextes = line.findViewById(R.id.archives_line_texts);

        date = (TextView) line.findViewById(R.id.archives_line_date);
        rang = (TextView) line.findViewById(R.id.archives_line_rang);
        resultat = (TextView) line.findViewById(R.id.archives_line_resultat);

        fleche = line.findViewById(R.id.archives_line_fleche);

        icon = (ImageView) line.findViewById(R.id.archives_line_icon);

        layoutTextes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        archiveLayout.archiveLineSelected(this);
    }

    /**
     * Fields are set in this order: instant icon, date, rank with background, then result. The row
     * is made visible last. An unfinished tournament shows the ongoing label and a category tint
     * instead of a rank.
     */
    public void remplirArchiveLine(TournamentArchive a, int position, long categoryID) {
        log("ligne remplie avec : " + a);
        tournamentArchive = a;
        line.clearAnimation();

        if((tournamentArchive.type != null)&&(tournamentArchive.type.equalsIgnoreCase("instant")))
            icon.setVisibility(View.VISIBLE);
        else if(icon != null)
            icon.setVisibility(View.INVISIBLE);

        date.setText(Utils.formatDateMessage(date.getContext(), tournamentArchive.date, true, false));

        if (tournamentArchive.finished) {
            rang.setText(Utils.formatRank(rang.getContext(), tournamentArchive.rank, tournamentArchive.nbPlayers));
            updateBackground(false, categoryID);
        } else {
            rang.setText(rang.getContext().getString(R.string.ongoing));
            updateBackground(true, categoryID);
        }

        if ((tournamentArchive.listPlayedDeals == null) || (tournamentArchive.listPlayedDeals.isEmpty())) {
            resultat.setText("-");
        } else {
            int scoretype = tournamentArchive.resultType;
            // A rank of 0 or below is raised to 1 before formatting, so rank -1 is passed as 1.
            int rank = tournamentArchive.rank <= 0 ? 1 : tournamentArchive.rank;
            resultat.setText(Utils.formatResult(scoretype, tournamentArchive.result, true, rank));
        }

        fleche.setVisibility(View.VISIBLE);

        line.setVisibility(View.VISIBLE);
    }

    /**
     * Resource 0 removes any background, which also clears a tint left over from an archive the
     * row showed before.
     */
    public void updateBackground(boolean is_ongoing, long categoryID) {
        if (is_ongoing)
            line.setBackgroundResource(Utils.getBackgroundColorForUnfinishedTournament(categoryID));
        else
            line.setBackgroundResource(0);
    }

    public TournamentArchive getTournamentArchive() {
        return tournamentArchive;
    }

    public View toView() {
        return line;
    }

    /**
     * This must run before the row is filled, because it creates the views that remplirArchiveLine
     * writes to.
     */
    public void setProperty(ArchivesLayoutManager archiveLayoutManager, LayoutInflater inflater, ViewGroup rootView) {
        this.archiveLayout = archiveLayoutManager;
        inflateLine(inflater, rootView);
    }

    protected void log(String msg) {
        if (Utils.LOGD)
            Log.d("ArchiveLine", msg);
    }

}
