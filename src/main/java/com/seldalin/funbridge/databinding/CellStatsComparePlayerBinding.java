/*
 * Gives typed access to the cell_stats_compare_player layout, whose avatar, button, text and
 * separator views bind finds by ID under the root. inflate creates the tree from the layout
 * resource and then calls bind, so an instance from either path has passed the same four checks.
 * Any absent view stops binding with a NullPointerException that names its ID, and no object is
 * returned.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class CellStatsComparePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellStatsComparePlayerAvatar;

  @NonNull
  public final NexaBoldButton cellStatsComparePlayerBtn;

  @NonNull
  public final NexaBold cellStatsComparePlayerPseudo;

  @NonNull
  public final View cellStatsComparePlayerSeparator;

  private CellStatsComparePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellStatsComparePlayerAvatar,
      @NonNull NexaBoldButton cellStatsComparePlayerBtn,
      @NonNull NexaBold cellStatsComparePlayerPseudo,
      @NonNull View cellStatsComparePlayerSeparator) {
    this.rootView = rootView;
    this.cellStatsComparePlayerAvatar = cellStatsComparePlayerAvatar;
    this.cellStatsComparePlayerBtn = cellStatsComparePlayerBtn;
    this.cellStatsComparePlayerPseudo = cellStatsComparePlayerPseudo;
    this.cellStatsComparePlayerSeparator = cellStatsComparePlayerSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsComparePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsComparePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; the attachToParent flag is applied below by hand, so addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_stats_compare_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsComparePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are checked in the order the fields are declared, and only the first absent one is
      // reported, even if later ones are absent too.
      id = R.id.cell_stats_compare_player_avatar;
      AvatarView cellStatsComparePlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsComparePlayerAvatar == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_player_btn;
      // Example: with the avatar present and this button absent, id equals
      // R.id.cell_stats_compare_player_btn when the block is left, so the message names that ID.
      NexaBoldButton cellStatsComparePlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsComparePlayerBtn == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_player_pseudo;
      NexaBold cellStatsComparePlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsComparePlayerPseudo == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_player_separator;
      View cellStatsComparePlayerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsComparePlayerSeparator == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new CellStatsComparePlayerBinding((ConstraintLayout) rootView,
          cellStatsComparePlayerAvatar, cellStatsComparePlayerBtn, cellStatsComparePlayerPseudo,
          cellStatsComparePlayerSeparator);
    }
    // Converts the numeric ID kept in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
