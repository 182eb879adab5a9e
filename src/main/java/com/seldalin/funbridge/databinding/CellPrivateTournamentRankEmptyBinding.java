/*
 * Wraps the root of the cell_private_tournament_rank_empty layout, which holds no child views
 * here, so binding only checks the root for null and casts it to ConstraintLayout. Callers either
 * inflate the layout, optionally attaching it to a parent, or bind a view already inflated;
 * getRoot then returns that same root.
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

public final class CellPrivateTournamentRankEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellPrivateTournamentRankEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrivateTournamentRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrivateTournamentRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so it shapes the root's layout params;
    // attaching is done by hand below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.cell_private_tournament_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrivateTournamentRankEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellPrivateTournamentRankEmptyBinding((ConstraintLayout) rootView);
  }
}
