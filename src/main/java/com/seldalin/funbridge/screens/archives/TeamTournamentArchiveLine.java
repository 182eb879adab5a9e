/*
 * Archive row for team tournaments that replaces the base inflate and fill instead of extending
 * them. It uses a layout with a separator, round and points fields and no icon, and shows the
 * period's month rather than a date. The whole row, not just its text block, passes clicks to the
 * manager.
 */
package com.seldalin.funbridge.screens.archives;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.TournamentArchive;

public class TeamTournamentArchiveLine extends ArchiveLine
{
    private TextView turn;
    private TextView points;

    @Override
    protected void inflateLine(LayoutInflater inflater, ViewGroup rootView) {
        // Does not call super, so every view field is looked up here, and icon is never set for
        // this row.
        line = inflater.inflate(R.layout.archives_line_team_tournament, rootView, false);
        line.setVisibility(View.GONE);
        line.setClickable(true);

        separateur = line.findViewById(R.id.archives_line_separateur);
        layoutTextes = line.findViewById(R.id.archives_line_texts);

        date = (TextView) line.findViewById(R.id.archives_line_date);
        rang = (TextView) line.findViewById(R.id.archives_line_rang);
        resultat = (TextView) line.findViewById(R.id.archives_line_resultat);

        turn = (TextView) line.findViewById(R.id.archives_line_turn);
        points = (TextView) line.findViewById(R.id.archives_line_points);

        fleche = line.findViewById(R.id.archives_line_fleche);

        line.setOnClickListener(this);
    }

    @Override
    public void remplirArchiveLine(TournamentArchive a, int position, long categoryID) {
        // The base fill is not called, so no icon step runs. Result is set before rank here, but
        // each field is written on its own, so the order does not matter.
        log("ligne remplie avec : " + a);
        tournamentArchive = a;

        line.clearAnimation();

        // The first row hides its separator, so separators appear only between rows.
        separateur.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        date.setText(Period.getStrMonthFirstLetterMaj(tournamentArchive.teamPeriodID));
        // Concatenating with an empty string turns the numeric round ID into text.
        turn.setText(""+tournamentArchive.tourID);
        if ((tournamentArchive.listPlayedDeals == null) || (tournamentArchive.listPlayedDeals.isEmpty())) {
            resultat.setText(resultat.getContext().getString(R.string.FBtiret));
        } else {
            int scoretype = tournamentArchive.resultType;
            // As in the base row, a rank of 0 or below becomes 1, so 0 is formatted as 1.
            int rank = tournamentArchive.rank <= 0 ? 1 : tournamentArchive.rank;
            resultat.setText(Utils.formatResult(scoretype, tournamentArchive.result, true, rank));
        }
        if (tournamentArchive.finished) {
            rang.setText(Utils.formatRank(rang.getContext(), tournamentArchive.rank, tournamentArchive.nbPlayers));
            updateBackground(false, categoryID);
        } else {
            rang.setText(rang.getContext().getString(R.string.ongoing));
            updateBackground(true, categoryID);
        }
        // Zero points are shown as 0; only negative values fall back to the dash resource.
        if (tournamentArchive.teamPoints >= 0) {
            points.setText(""+tournamentArchive.teamPoints);
        } else {
            points.setText(points.getContext().getString(R.string.FBtiret));
        }

        fleche.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    @Override
    public TournamentArchive getTournamentArchive() {
        return tournamentArchive;
    }

    @Override
    public View toView() {
        return line;
    }

    protected void log(String msg) {
        if (Utils.LOGD)
            Log.d("TeamTrnmtArchiveLine", msg);
    }

}
