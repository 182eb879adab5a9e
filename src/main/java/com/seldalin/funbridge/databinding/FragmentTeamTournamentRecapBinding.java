/*
 * Binds the views of the team tournament recap layout to typed final fields, so callers reach each
 * child without repeating ID lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_team_tournament_recap and hand its root to bind. bind looks up seventeen child
 * IDs in a fixed order and passes the views, with the root, to the private constructor. An
 * instance exists only when every lookup found its view; otherwise the first missing ID aborts
 * binding with a NullPointerException that names that ID's resource. The instance holds view
 * references and no other state.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding so that code written against any binding can fetch the root through
 * getRoot; every child field is public and final and is set once in the constructor.
 */
public final class FragmentTeamTournamentRecapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts
   * whatever view it receives to ConstraintLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because nothing more is needed from it; the other fields carry the exact
   * class bind assigns for their ID, and each is non-null once the instance exists.
   */
  @NonNull
  public final View teamTournamentRecapBottomSeparator;

  @NonNull
  public final NexaXBold teamTournamentRecapCumulPointsLabel;

  @NonNull
  public final HeaderView teamTournamentRecapHeader;

  @NonNull
  public final NexaXBold teamTournamentRecapMyTeamLabel;

  @NonNull
  public final NexaXBold teamTournamentRecapPlayedTourLabel;

  @NonNull
  public final NexaXBold teamTournamentRecapPointsLabel;

  @NonNull
  public final NexaXBold teamTournamentRecapRankLabel;

  @NonNull
  public final NexaXBold teamTournamentRecapResultLabel;

  @NonNull
  public final RecyclerView teamTournamentRecapRv;

  @NonNull
  public final NexaBoldButton teamTournamentRecapSee;

  @NonNull
  public final AutoCompleteTextView teamTournamentRecapSelectorActv;

  @NonNull
  public final TextInputLayout teamTournamentRecapSelectorTil;

  @NonNull
  public final ConstraintLayout teamTournamentRecapSubHeader;

  @NonNull
  public final ImageView teamTournamentRecapSubHeaderDivisionIv;

  @NonNull
  public final ImageView teamTournamentRecapSubHeaderFlagIv;

  @NonNull
  public final NexaBold teamTournamentRecapSubHeaderTv;

  @NonNull
  public final NexaXBold teamTournamentRecapTotalImpLabel;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private FragmentTeamTournamentRecapBinding(@NonNull ConstraintLayout rootView,
      @NonNull View teamTournamentRecapBottomSeparator,
      @NonNull NexaXBold teamTournamentRecapCumulPointsLabel,
      @NonNull HeaderView teamTournamentRecapHeader,
      @NonNull NexaXBold teamTournamentRecapMyTeamLabel,
      @NonNull NexaXBold teamTournamentRecapPlayedTourLabel,
      @NonNull NexaXBold teamTournamentRecapPointsLabel,
      @NonNull NexaXBold teamTournamentRecapRankLabel,
      @NonNull NexaXBold teamTournamentRecapResultLabel,
      @NonNull RecyclerView teamTournamentRecapRv,
      @NonNull NexaBoldButton teamTournamentRecapSee,
      @NonNull AutoCompleteTextView teamTournamentRecapSelectorActv,
      @NonNull TextInputLayout teamTournamentRecapSelectorTil,
      @NonNull ConstraintLayout teamTournamentRecapSubHeader,
      @NonNull ImageView teamTournamentRecapSubHeaderDivisionIv,
      @NonNull ImageView teamTournamentRecapSubHeaderFlagIv,
      @NonNull NexaBold teamTournamentRecapSubHeaderTv,
      @NonNull NexaXBold teamTournamentRecapTotalImpLabel) {
    this.rootView = rootView;
    this.teamTournamentRecapBottomSeparator = teamTournamentRecapBottomSeparator;
    this.teamTournamentRecapCumulPointsLabel = teamTournamentRecapCumulPointsLabel;
    this.teamTournamentRecapHeader = teamTournamentRecapHeader;
    this.teamTournamentRecapMyTeamLabel = teamTournamentRecapMyTeamLabel;
    this.teamTournamentRecapPlayedTourLabel = teamTournamentRecapPlayedTourLabel;
    this.teamTournamentRecapPointsLabel = teamTournamentRecapPointsLabel;
    this.teamTournamentRecapRankLabel = teamTournamentRecapRankLabel;
    this.teamTournamentRecapResultLabel = teamTournamentRecapResultLabel;
    this.teamTournamentRecapRv = teamTournamentRecapRv;
    this.teamTournamentRecapSee = teamTournamentRecapSee;
    this.teamTournamentRecapSelectorActv = teamTournamentRecapSelectorActv;
    this.teamTournamentRecapSelectorTil = teamTournamentRecapSelectorTil;
    this.teamTournamentRecapSubHeader = teamTournamentRecapSubHeader;
    this.teamTournamentRecapSubHeaderDivisionIv = teamTournamentRecapSubHeaderDivisionIv;
    this.teamTournamentRecapSubHeaderFlagIv = teamTournamentRecapSubHeaderFlagIv;
    this.teamTournamentRecapSubHeaderTv = teamTournamentRecapSubHeaderTv;
    this.teamTournamentRecapTotalImpLabel = teamTournamentRecapTotalImpLabel;
  }

  /**
   * Returns the same root object on every call, since it is stored once at construction and never
   * replaced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentTeamTournamentRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because that branch calls addView on parent
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentTeamTournamentRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because LayoutInflater returns the
    // parent, not the new root, when it attaches on its own; passing parent still lets it build
    // layout params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_team_tournament_recap, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, so bind below still receives the layout's own root rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose tree contains the required IDs, not only views made by
   * inflate.
   */
  @NonNull
  public static FragmentTeamTournamentRecapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error path. Lookups run in field order, so only the first missing ID is
    // reported and later ones are never checked.
    missingId: {
      id = R.id.team_tournament_recap_bottom_separator;
      // findChildViewById searches the root's descendants and returns null when none has this ID;
      // its generic return type lets the result go straight into a typed local, and a view of the
      // wrong class throws ClassCastException at the assignment.
      View teamTournamentRecapBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapBottomSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_cumul_points_label;
      NexaXBold teamTournamentRecapCumulPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapCumulPointsLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_header;
      HeaderView teamTournamentRecapHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_my_team_label;
      NexaXBold teamTournamentRecapMyTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapMyTeamLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_played_tour_label;
      NexaXBold teamTournamentRecapPlayedTourLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapPlayedTourLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_points_label;
      NexaXBold teamTournamentRecapPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapPointsLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_rank_label;
      NexaXBold teamTournamentRecapRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapRankLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_result_label;
      NexaXBold teamTournamentRecapResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapResultLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_rv;
      RecyclerView teamTournamentRecapRv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapRv == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_see;
      NexaBoldButton teamTournamentRecapSee = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSee == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_selector_actv;
      AutoCompleteTextView teamTournamentRecapSelectorActv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSelectorActv == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_selector_til;
      TextInputLayout teamTournamentRecapSelectorTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSelectorTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_sub_header;
      ConstraintLayout teamTournamentRecapSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_sub_header_division_iv;
      ImageView teamTournamentRecapSubHeaderDivisionIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSubHeaderDivisionIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_sub_header_flag_iv;
      ImageView teamTournamentRecapSubHeaderFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSubHeaderFlagIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_sub_header_tv;
      NexaBold teamTournamentRecapSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapSubHeaderTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_recap_total_imp_label;
      NexaXBold teamTournamentRecapTotalImpLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRecapTotalImpLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so the constructor never receives a
      // null.
      return new FragmentTeamTournamentRecapBinding((ConstraintLayout) rootView,
          teamTournamentRecapBottomSeparator, teamTournamentRecapCumulPointsLabel,
          teamTournamentRecapHeader, teamTournamentRecapMyTeamLabel,
          teamTournamentRecapPlayedTourLabel, teamTournamentRecapPointsLabel,
          teamTournamentRecapRankLabel, teamTournamentRecapResultLabel, teamTournamentRecapRv,
          teamTournamentRecapSee, teamTournamentRecapSelectorActv, teamTournamentRecapSelectorTil,
          teamTournamentRecapSubHeader, teamTournamentRecapSubHeaderDivisionIv,
          teamTournamentRecapSubHeaderFlagIv, teamTournamentRecapSubHeaderTv,
          teamTournamentRecapTotalImpLabel);
    }
    // Example: if the lookup for team_tournament_recap_header returned null, id still holds that
    // value here, and getResourceName turns it into the package:id/team_tournament_recap_header
    // form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
