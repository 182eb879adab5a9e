/*
 * Wraps the cell_team_tournament_research_player_empty layout, whose ConstraintLayout root has no
 * children that this binding references. bind therefore only checks the root for null and casts
 * it. Both inflate overloads build the tree and pass its root to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class CellTeamTournamentResearchPlayerEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellTeamTournamentResearchPlayerEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not parent; attaching is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_team_tournament_research_player_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labeled block. A null root is reported here by name, and a
    // root that is not a ConstraintLayout fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellTeamTournamentResearchPlayerEmptyBinding((ConstraintLayout) rootView);
  }
}
