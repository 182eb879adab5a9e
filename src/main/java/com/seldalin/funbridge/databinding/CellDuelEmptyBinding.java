/*
 * Binds the empty duel cell layout, which exposes no child views: inflate creates it, bind only
 * checks that the root is non-null and a ConstraintLayout, and getRoot returns that stored root.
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

public final class CellDuelEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellDuelEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDuelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDuelEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_duel_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDuelEmptyBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation done before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root element is not a ConstraintLayout.
    return new CellDuelEmptyBinding((ConstraintLayout) rootView);
  }
}
