/*
 * Wraps the cell_defis_friend_empty layout, whose ConstraintLayout root has no child views bound,
 * so the binding holds only that root; inflate creates the layout and passes its root to bind.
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

public final class CellDefisFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellDefisFriendEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefisFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefisFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_defis_friend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefisFriendEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path, so a null root is rejected here,
    // with its parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new CellDefisFriendEmptyBinding((ConstraintLayout) rootView);
  }
}
