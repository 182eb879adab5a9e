/*
 * View binding for the archives_line_team_tournament layout: it holds typed references to that
 * layout's root LinearLayout and its eight named children. inflate builds the view tree and hands
 * it to bind, which looks up each child by ID in a fixed order and calls the private constructor
 * only when all are found. A missing child makes bind throw a NullPointerException naming the
 * first absent ID, so the layout and this class must list the same IDs and view types.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ArchivesLineTeamTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular archivesLineDate;

  @NonNull
  public final ImageView archivesLineFleche;

  @NonNull
  public final NexaRegular archivesLinePoints;

  @NonNull
  public final NexaRegular archivesLineRang;

  @NonNull
  public final NexaRegular archivesLineResultat;

  @NonNull
  public final View archivesLineSeparateur;

  @NonNull
  public final LinearLayout archivesLineTexts;

  @NonNull
  public final NexaRegular archivesLineTurn;

  private ArchivesLineTeamTournamentBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular archivesLineDate, @NonNull ImageView archivesLineFleche,
      @NonNull NexaRegular archivesLinePoints, @NonNull NexaRegular archivesLineRang,
      @NonNull NexaRegular archivesLineResultat, @NonNull View archivesLineSeparateur,
      @NonNull LinearLayout archivesLineTexts, @NonNull NexaRegular archivesLineTurn) {
    this.rootView = rootView;
    this.archivesLineDate = archivesLineDate;
    this.archivesLineFleche = archivesLineFleche;
    this.archivesLinePoints = archivesLinePoints;
    this.archivesLineRang = archivesLineRang;
    this.archivesLineResultat = archivesLineResultat;
    this.archivesLineSeparateur = archivesLineSeparateur;
    this.archivesLineTexts = archivesLineTexts;
    this.archivesLineTurn = archivesLineTurn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivesLineTeamTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivesLineTeamTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches and the returned View is the layout root itself;
    // the parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.archives_line_team_tournament, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivesLineTeamTournamentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that was missing,
    // which the code after the block reports.
    missingId: {
      id = R.id.archives_line_date;
      // A null result means no view with this ID exists below rootView, which ends the lookups at
      // this first gap.
      NexaRegular archivesLineDate = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineDate == null) {
        break missingId;
      }

      id = R.id.archives_line_fleche;
      ImageView archivesLineFleche = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineFleche == null) {
        break missingId;
      }

      id = R.id.archives_line_points;
      NexaRegular archivesLinePoints = ViewBindings.findChildViewById(rootView, id);
      if (archivesLinePoints == null) {
        break missingId;
      }

      id = R.id.archives_line_rang;
      NexaRegular archivesLineRang = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineRang == null) {
        break missingId;
      }

      id = R.id.archives_line_resultat;
      NexaRegular archivesLineResultat = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineResultat == null) {
        break missingId;
      }

      id = R.id.archives_line_separateur;
      View archivesLineSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineSeparateur == null) {
        break missingId;
      }

      id = R.id.archives_line_texts;
      LinearLayout archivesLineTexts = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTexts == null) {
        break missingId;
      }

      id = R.id.archives_line_turn;
      NexaRegular archivesLineTurn = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTurn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ArchivesLineTeamTournamentBinding((LinearLayout) rootView, archivesLineDate,
          archivesLineFleche, archivesLinePoints, archivesLineRang, archivesLineResultat,
          archivesLineSeparateur, archivesLineTexts, archivesLineTurn);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
