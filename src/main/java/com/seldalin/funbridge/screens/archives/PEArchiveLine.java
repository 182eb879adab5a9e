/*
 * Archive row that adds a points column, using its own layout and formatting the points through
 * the federation derived from the category ID.
 */
package com.seldalin.funbridge.screens.archives;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtHomeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;

public class PEArchiveLine extends ArchiveLine implements View.OnClickListener
{
    private TextView pointsExpert;

    @Override
    protected void inflateLine(LayoutInflater inflater, ViewGroup rootView) {
        super.inflateLine(inflater, rootView, R.layout.pe_archives_line);

        // Looked up after the base inflate, because line only exists once super has run.
        pointsExpert = (TextView) line.findViewById(R.id.archives_line_points_expert);
    }

    @Override
    public void remplirArchiveLine(TournamentArchive a, int position, long categoryID)  {
        super.remplirArchiveLine(a, position, categoryID);

        // The sentinel is checked before the negative test, so it always takes this branch
        // whatever its value. It shows the ongoing label, clears the background set by the base
        // fill, and hides the arrow while keeping its space.
        if (tournamentArchive.masterPoints == FederationTrnmtHomeFragment.PE_CALCUL_RESULTATS) {
            pointsExpert.setText(pointsExpert.getContext().getString(R.string.ongoing));
            updateBackground(false, categoryID);
            fleche.setVisibility(View.INVISIBLE);
        } else {
            if (tournamentArchive.masterPoints < 0) {
                pointsExpert.setText("-");
            } else {
                // Stays a dash when the category ID maps to no federation.
                String value = "-";
                FEDERATION fd = FEDERATION.parseFederationFromCategoryID(categoryID);
                if (fd != null) {
                    value = fd.formatFederationMasterPointsDoubleScore(tournamentArchive.masterPoints);
                }

                pointsExpert.setText(value);
            }
        }
    }

    protected void log(String msg) {
        if (Utils.LOGD)
            Log.d("TdjArchiveLine", msg);
    }

}
