/*
 * Binds the cell_defis_friend_search layout, a ConstraintLayout root with one required
 * AppCompatEditText, to a typed field. inflate builds the views and calls bind, which looks the
 * edit text up and either constructs the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class CellDefisFriendSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child, found by id beneath the root rather than being the root itself.
   */
  @NonNull
  public final AppCompatEditText cellDefisFriendSearchEt;

  private CellDefisFriendSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText cellDefisFriendSearchEt) {
    this.rootView = rootView;
    this.cellDefisFriendSearchEt = cellDefisFriendSearchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefisFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefisFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_defis_friend_search, parent, false);
    // attachToParent is applied here, after inflating with false, so inflate returns this layout's
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefisFriendSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cell_defis_friend_search_et;
      AppCompatEditText cellDefisFriendSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendSearchEt == null) {
        break missingId;
      }

      // Only reached when the edit text exists; the root must be a ConstraintLayout or the cast
      // throws.
      return new CellDefisFriendSearchBinding((ConstraintLayout) rootView, cellDefisFriendSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
