/*
 * Binds the cell_manage_my_team_header layout, keeping its ConstraintLayout root and its single
 * NexaBold text view as typed fields; inflate creates the tree and passes it to bind, which throws
 * if the text view is absent.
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

public final class CellManageMyTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellManageMyTeamHeaderTv;

  private CellManageMyTeamHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellManageMyTeamHeaderTv) {
    this.rootView = rootView;
    this.cellManageMyTeamHeaderTv = cellManageMyTeamHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellManageMyTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellManageMyTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than the inflater's attach flag, so the returned root is the
    // header cell and not the parent; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_manage_my_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellManageMyTeamHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Holds only one lookup, so a miss leaves id at cell_manage_my_team_header_tv, and that
    // resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.cell_manage_my_team_header_tv;
      NexaBold cellManageMyTeamHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamHeaderTv == null) {
        break missingId;
      }

      return new CellManageMyTeamHeaderBinding((ConstraintLayout) rootView,
          cellManageMyTeamHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
