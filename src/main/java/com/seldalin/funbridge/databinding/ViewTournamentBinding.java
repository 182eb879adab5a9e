/*
 * Binds the view_tournament layout by adding its children to a caller's parent and then looking
 * them up from that parent, which becomes the binding root. inflate performs the attach and calls
 * bind, and bind passes the ten required views to the private constructor. The first child that
 * bind cannot find stops the process with a NullPointerException naming its id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * A view binding object class for the layout file R.layout.view_tournament.
 */
public final class ViewTournamentBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this is the parent argument itself, hence the
   * plain View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout tournamentConstraintLayout;

  @NonNull
  public final NexaBold tournamentNotFinished;

  @NonNull
  public final NexaXBold tournamentRankLabel;

  @NonNull
  public final NexaXBold tournamentRankValue;

  @NonNull
  public final NexaXBold tournamentResultLabel;

  @NonNull
  public final NexaXBold tournamentResultValue;

  @NonNull
  public final NexaXBold tournamentTitle;

  @NonNull
  public final NexaRegular tournamentTitleRankBtn;

  @NonNull
  public final View tournamentTitleSeparator;

  @NonNull
  public final View tournamentTitleSeparator2;

  /**
   * Private, so construction goes through bind, which has verified that every argument is
   * non-null. The references are stored as given.
   */
  private ViewTournamentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout tournamentConstraintLayout,
      @NonNull NexaBold tournamentNotFinished, @NonNull NexaXBold tournamentRankLabel,
      @NonNull NexaXBold tournamentRankValue, @NonNull NexaXBold tournamentResultLabel,
      @NonNull NexaXBold tournamentResultValue, @NonNull NexaXBold tournamentTitle,
      @NonNull NexaRegular tournamentTitleRankBtn, @NonNull View tournamentTitleSeparator,
      @NonNull View tournamentTitleSeparator2) {
    this.rootView = rootView;
    this.tournamentConstraintLayout = tournamentConstraintLayout;
    this.tournamentNotFinished = tournamentNotFinished;
    this.tournamentRankLabel = tournamentRankLabel;
    this.tournamentRankValue = tournamentRankValue;
    this.tournamentResultLabel = tournamentResultLabel;
    this.tournamentResultValue = tournamentResultValue;
    this.tournamentTitle = tournamentTitle;
    this.tournamentTitleRankBtn = tournamentTitleRankBtn;
    this.tournamentTitleSeparator = tournamentTitleSeparator;
    this.tournamentTitleSeparator2 = tournamentTitleSeparator2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the layout content is added into it and the parent is what
   * gets bound.
   */
  @NonNull
  public static ViewTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why no separate addView
    // call is needed here.
    inflater.inflate(R.layout.view_tournament, parent);
    // bind searches parent, so it finds the children that were just added to it.
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry these ids. Lookups run in field order, and that
   * order decides which id is reported when several are missing.
   */
  @NonNull
  public static ViewTournamentBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping construction, with id left at the
    // failing id.
    missingId: {
      id = R.id.tournament_constraint_layout;
      ConstraintLayout tournamentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tournament_not_finished;
      NexaBold tournamentNotFinished = ViewBindings.findChildViewById(rootView, id);
      if (tournamentNotFinished == null) {
        break missingId;
      }

      id = R.id.tournament_rank_label;
      NexaXBold tournamentRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tournamentRankLabel == null) {
        break missingId;
      }

      id = R.id.tournament_rank_value;
      NexaXBold tournamentRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tournamentRankValue == null) {
        break missingId;
      }

      id = R.id.tournament_result_label;
      NexaXBold tournamentResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultLabel == null) {
        break missingId;
      }

      id = R.id.tournament_result_value;
      NexaXBold tournamentResultValue = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultValue == null) {
        break missingId;
      }

      id = R.id.tournament_title;
      NexaXBold tournamentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitle == null) {
        break missingId;
      }

      id = R.id.tournament_title_rank_btn;
      NexaRegular tournamentTitleRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitleRankBtn == null) {
        break missingId;
      }

      id = R.id.tournament_title_separator;
      View tournamentTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitleSeparator == null) {
        break missingId;
      }

      // Example: if only tournament_title_separator2 is missing, nine lookups succeed, the break
      // leaves id at R.id.tournament_title_separator2, and the message names that id.
      id = R.id.tournament_title_separator2;
      View tournamentTitleSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitleSeparator2 == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order, because the five
      // NexaXBold views and the two separators could be swapped without a compile error.
      return new ViewTournamentBinding(rootView, tournamentConstraintLayout, tournamentNotFinished,
          tournamentRankLabel, tournamentRankValue, tournamentResultLabel, tournamentResultValue,
          tournamentTitle, tournamentTitleRankBtn, tournamentTitleSeparator,
          tournamentTitleSeparator2);
    }
    // getResourceName converts id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing any of these ten views fails here
    // rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
