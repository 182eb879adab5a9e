/*
 * Wraps one inflated ranking-row layout so callers reach its nine children through typed final
 * fields instead of repeated lookups. A caller either uses an inflate overload, which inflates the
 * layout and passes the root to bind, or calls bind directly on a view inflated elsewhere. bind
 * looks up every child by ID in a fixed order and only then calls the private constructor, so a
 * returned instance never holds a null child. If any child is absent, no instance is built and a
 * NullPointerException naming the missing resource is thrown instead.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

/**
 * Creates no views itself; because every field is final, the same root and children stay bound for
 * the life of an instance.
 */
public final class CellTeamTournamentRankingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot so the root is typed as ConstraintLayout, which bind
   * enforces with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellTeamTournamentRankingRank;

  @NonNull
  public final View cellTeamTournamentRankingSeparator;

  @NonNull
  public final ConstraintLayout cellTeamTournamentRankingTeamContainer;

  @NonNull
  public final ImageView cellTeamTournamentRankingTeamFlag;

  @NonNull
  public final FrameLayout cellTeamTournamentRankingTeamFlagContainer;

  @NonNull
  public final ShapeableImageView cellTeamTournamentRankingTeamIcon;

  @NonNull
  public final NexaBoldButton cellTeamTournamentRankingTeamName;

  @NonNull
  public final ImageView cellTeamTournamentRankingTeamProjection;

  @NonNull
  public final NexaBold cellTeamTournamentRankingTeamTotal;

  /**
   * Reached only through bind, which has already found each argument in the root's hierarchy
   * before calling here.
   */
  private CellTeamTournamentRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellTeamTournamentRankingRank, @NonNull View cellTeamTournamentRankingSeparator,
      @NonNull ConstraintLayout cellTeamTournamentRankingTeamContainer,
      @NonNull ImageView cellTeamTournamentRankingTeamFlag,
      @NonNull FrameLayout cellTeamTournamentRankingTeamFlagContainer,
      @NonNull ShapeableImageView cellTeamTournamentRankingTeamIcon,
      @NonNull NexaBoldButton cellTeamTournamentRankingTeamName,
      @NonNull ImageView cellTeamTournamentRankingTeamProjection,
      @NonNull NexaBold cellTeamTournamentRankingTeamTotal) {
    this.rootView = rootView;
    this.cellTeamTournamentRankingRank = cellTeamTournamentRankingRank;
    this.cellTeamTournamentRankingSeparator = cellTeamTournamentRankingSeparator;
    this.cellTeamTournamentRankingTeamContainer = cellTeamTournamentRankingTeamContainer;
    this.cellTeamTournamentRankingTeamFlag = cellTeamTournamentRankingTeamFlag;
    this.cellTeamTournamentRankingTeamFlagContainer = cellTeamTournamentRankingTeamFlagContainer;
    this.cellTeamTournamentRankingTeamIcon = cellTeamTournamentRankingTeamIcon;
    this.cellTeamTournamentRankingTeamName = cellTeamTournamentRankingTeamName;
    this.cellTeamTournamentRankingTeamProjection = cellTeamTournamentRankingTeamProjection;
    this.cellTeamTournamentRankingTeamTotal = cellTeamTournamentRankingTeamTotal;
  }

  /**
   * Returns the exact object handed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no container layout parameters for the root;
   * use the three-argument form when the row will sit inside a ViewGroup.
   */
  @NonNull
  public static CellTeamTournamentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent while attachment is left to the explicit addView below; when attachToParent is
    // true the parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cell_team_tournament_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeping inflation and binding as separate steps lets both inflate overloads and callers
    // holding an existing view share the same lookup logic.
    return bind(root);
  }

  @NonNull
  public static CellTeamTournamentRankingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out to the error path, and
    // the return inside is reached only after all nine lookups succeed.
    missingId: {
      id = R.id.cell_team_tournament_ranking_rank;
      // findChildViewById searches beneath rootView, and a null result means the layout has no
      // view with this ID.
      NexaBold cellTeamTournamentRankingRank = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingRank == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_separator;
      View cellTeamTournamentRankingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingSeparator == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_container;
      ConstraintLayout cellTeamTournamentRankingTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_flag;
      ImageView cellTeamTournamentRankingTeamFlag = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamFlag == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_flag_container;
      FrameLayout cellTeamTournamentRankingTeamFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamFlagContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_icon;
      ShapeableImageView cellTeamTournamentRankingTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamIcon == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_name;
      NexaBoldButton cellTeamTournamentRankingTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamName == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_projection;
      ImageView cellTeamTournamentRankingTeamProjection = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamProjection == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_team_total;
      NexaBold cellTeamTournamentRankingTeamTotal = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingTeamTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new CellTeamTournamentRankingBinding((ConstraintLayout) rootView,
          cellTeamTournamentRankingRank, cellTeamTournamentRankingSeparator,
          cellTeamTournamentRankingTeamContainer, cellTeamTournamentRankingTeamFlag,
          cellTeamTournamentRankingTeamFlagContainer, cellTeamTournamentRankingTeamIcon,
          cellTeamTournamentRankingTeamName, cellTeamTournamentRankingTeamProjection,
          cellTeamTournamentRankingTeamTotal);
    }
    // id still holds the value from the step that broke out. For example, if the flag lookup
    // failed, getResourceName turns that integer into a readable name in the package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
