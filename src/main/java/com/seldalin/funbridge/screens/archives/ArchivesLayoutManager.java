/*
 * Creates a fixed number of archive rows of one ArchiveLine type, adds their views to a container,
 * and later fills them from a list of archives. Row clicks come back through archiveLineSelected
 * and go to the listener set on the manager, if there is one.
 */
package com.seldalin.funbridge.screens.archives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.webservices.TournamentArchive;

import java.util.ArrayList;
import java.util.List;

public class ArchivesLayoutManager<A extends ArchiveLine> {

    public interface ArchivesSelectedListener<A> {
        public void onArchiveSelected(A ligne);
    }

    private ArchivesSelectedListener listener = null;
    /**
     * The constructor replaces this value, and it is passed to each row so the row can choose its
     * backgrounds and formats.
     */
    private long categoryID = -12345L;

    public static final int NB_ARCHIVES_SMARTPHONE = 5;
    public static final int NB_ARCHIVES_TABLETTE = 10;

    private List<A> lines;
    private Class<A> classe;

    public ArchivesLayoutManager(int archiveCount, LayoutInflater inflater, ViewGroup containerXML, ViewGroup rootVIew, Class<A> classe, long categoryID) {
        this.classe = classe;
        this.lines = new ArrayList<A>();
        this.categoryID = categoryID;
        for (int i = 0; i < archiveCount; i++) {
            try {
                // Reflection needs a no-argument constructor that the manager can reach. If
                // creation fails, the stack trace is printed and the row is skipped, so fewer rows
                // than archiveCount may exist.
                A line = classe.newInstance();
                line.setProperty(this, inflater, rootVIew);
                lines.add(line);
                containerXML.addView(line.toView());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public ArchivesLayoutManager(LayoutInflater inflater, ViewGroup containerXML, ViewGroup rootVIew, Class<A> classe, long categoryID) {
        // The isTablette resource picks the row count: 10 on tablets, 5 otherwise.
        this(containerXML.getContext().getResources().getBoolean(R.bool.isTablette) ? NB_ARCHIVES_TABLETTE : NB_ARCHIVES_SMARTPHONE, inflater, containerXML, rootVIew, classe, categoryID);

    }

    /**
     * Only the first lines.size() archives are shown. With 5 rows and 3 archives, rows 0 to 2 are
     * filled and rows 3 and 4 are hidden.
     */
    public void remplir(List<TournamentArchive> listeArchives) {
        for (int i = 0; i < lines.size(); i++) {
            if (i < listeArchives.size()) {
                lines.get(i).remplirArchiveLine(listeArchives.get(i), i, categoryID);
            } else {
                lines.get(i).toView().setVisibility(View.GONE);
            }
        }
    }

    public void archiveLineSelected(A ligne) {
        if (listener != null)
            listener.onArchiveSelected(ligne);
    }

    public void setArchivesSelectedListener(ArchivesSelectedListener listener) {
        this.listener = listener;
    }

    public void removeArchivesSelectedListener() {
        this.listener = null;
    }

}
