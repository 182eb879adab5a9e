/*
 * Archive row whose layout adds a timezone label, filled from the archive name after the base
 * fields are set.
 */
package com.seldalin.funbridge.screens.archives;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;

public class TdjArchiveLine extends ArchiveLine implements View.OnClickListener
{
    private TextView timezone;

    @Override
    protected void inflateLine(LayoutInflater inflater, ViewGroup rootView) {
        super.inflateLine(inflater, rootView, R.layout.tdj_archives_line);

        // Read from line, which the base inflate has just created with the tdj layout.
        timezone = (TextView) line.findViewById(R.id.archives_line_timezone);
    }

    @Override
    public void remplirArchiveLine(TournamentArchive a, int position, long categoryID) {
        super.remplirArchiveLine(a, position, categoryID);
        // Newlines in the timezone text become spaces so the label shows on one line.
        String txt_tz = Utils.getStringForTimezone(a.name, timezone.getContext()).replace('\n', ' ');
        timezone.setText(txt_tz);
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
            Log.d("TdjArchiveLine", msg);
    }

}
