/*
 * Binds the cell_transfert_leadership layout: a ConstraintLayout root with an AvatarView, a
 * CheckBox, a NexaBold text view and a plain View. Both inflate overloads build the tree and pass
 * its root to bind. bind looks the four children up by id in declaration order and throws on the
 * first missing one, so every public field of a returned instance is non-null. getRoot returns the
 * root that was passed to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellTransfertLeadershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellTransfertLeadershipAvatar;

  @NonNull
  public final CheckBox cellTransfertLeadershipCb;

  @NonNull
  public final NexaBold cellTransfertLeadershipPseudo;

  /**
   * Plain View type, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View cellTransfertLeadershipSeparator;

  private CellTransfertLeadershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellTransfertLeadershipAvatar, @NonNull CheckBox cellTransfertLeadershipCb,
      @NonNull NexaBold cellTransfertLeadershipPseudo, @NonNull View cellTransfertLeadershipSeparator) {
    this.rootView = rootView;
    this.cellTransfertLeadershipAvatar = cellTransfertLeadershipAvatar;
    this.cellTransfertLeadershipCb = cellTransfertLeadershipCb;
    this.cellTransfertLeadershipPseudo = cellTransfertLeadershipPseudo;
    this.cellTransfertLeadershipSeparator = cellTransfertLeadershipSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTransfertLeadershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTransfertLeadershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, reaches bind; parent only lends
    // LayoutParams, and a true attachToParent requires it to be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_transfert_leadership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTransfertLeadershipBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failing view's id. For example, if the
    // avatar and checkbox exist but the NexaBold view does not, id is left at
    // cell_transfert_leadership_pseudo, the separator lookup never runs, and that name goes into
    // the exception.
    missingId: {
      id = R.id.cell_transfert_leadership_avatar;
      AvatarView cellTransfertLeadershipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellTransfertLeadershipAvatar == null) {
        break missingId;
      }

      id = R.id.cell_transfert_leadership_cb;
      // The generic lookup is cast to CheckBox on assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      CheckBox cellTransfertLeadershipCb = ViewBindings.findChildViewById(rootView, id);
      if (cellTransfertLeadershipCb == null) {
        break missingId;
      }

      id = R.id.cell_transfert_leadership_pseudo;
      NexaBold cellTransfertLeadershipPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellTransfertLeadershipPseudo == null) {
        break missingId;
      }

      id = R.id.cell_transfert_leadership_separator;
      View cellTransfertLeadershipSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTransfertLeadershipSeparator == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root other than
      // ConstraintLayout throws ClassCastException here.
      return new CellTransfertLeadershipBinding((ConstraintLayout) rootView,
          cellTransfertLeadershipAvatar, cellTransfertLeadershipCb, cellTransfertLeadershipPseudo,
          cellTransfertLeadershipSeparator);
    }
    // Resolves the numeric id to its resource name so the exception identifies which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
