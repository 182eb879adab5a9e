/*
 * Wraps the cell_result_screen_ranking_empty layout: a ConstraintLayout root with one required
 * NexaBold child. inflate builds the layout and passes the root to bind, which finds the child by
 * id and creates the binding only if it exists. When the child is missing, bind throws a
 * NullPointerException carrying the child's full resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellResultScreenRankingEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold resultScreenRankingEmpty;

  /**
   * Private so instances come only from bind, after the child lookup has succeeded.
   */
  private CellResultScreenRankingEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold resultScreenRankingEmpty) {
    this.rootView = rootView;
    this.resultScreenRankingEmpty = resultScreenRankingEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellResultScreenRankingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellResultScreenRankingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_result_screen_ranking_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellResultScreenRankingEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.result_screen_ranking_empty;
      // A view of another class under this id throws ClassCastException on this assignment instead
      // of taking the missing-id path.
      NexaBold resultScreenRankingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingEmpty == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CellResultScreenRankingEmptyBinding((ConstraintLayout) rootView,
          resultScreenRankingEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
