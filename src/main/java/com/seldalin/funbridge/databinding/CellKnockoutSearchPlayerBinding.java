/*
 * Binds four views of the cell_knockout_search_player layout to final fields: the avatar, the
 * NexaBold pseudo text, a separator and a NexaBoldButton. inflate inflates the layout and hands
 * the root to bind, which checks the four ids in a fixed order and throws on the first absent one.
 * Only a complete set reaches the private constructor, and getRoot returns the ConstraintLayout
 * that holds them.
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

public final class CellKnockoutSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView knockoutSearchPlayerAvatar;

  @NonNull
  public final NexaBold knockoutSearchPlayerPseudo;

  /**
   * Typed as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View knockoutSearchPlayerSeparator;

  @NonNull
  public final NexaBoldButton knockoutSearchPlayerShowBtn;

  /**
   * Private. bind is the only caller, and it passes views already checked for null in the order
   * declared here.
   */
  private CellKnockoutSearchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView knockoutSearchPlayerAvatar,
      @NonNull NexaBold knockoutSearchPlayerPseudo,
      @NonNull View knockoutSearchPlayerSeparator,
      @NonNull NexaBoldButton knockoutSearchPlayerShowBtn) {
    this.rootView = rootView;
    this.knockoutSearchPlayerAvatar = knockoutSearchPlayerAvatar;
    this.knockoutSearchPlayerPseudo = knockoutSearchPlayerPseudo;
    this.knockoutSearchPlayerSeparator = knockoutSearchPlayerSeparator;
    this.knockoutSearchPlayerShowBtn = knockoutSearchPlayerShowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellKnockoutSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Inflating
   * with false returns the root itself, which is what bind needs.
   */
  @NonNull
  public static CellKnockoutSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_knockout_search_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellKnockoutSearchPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.knockout_search_player_avatar;
      // The assignment casts the result to AvatarView, so a view of another type under this id
      // throws ClassCastException rather than being treated as missing.
      AvatarView knockoutSearchPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_pseudo;
      NexaBold knockoutSearchPlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerPseudo == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_separator;
      View knockoutSearchPlayerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_show_btn;
      NexaBoldButton knockoutSearchPlayerShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerShowBtn == null) {
        break missingId;
      }

      return new CellKnockoutSearchPlayerBinding((ConstraintLayout) rootView,
          knockoutSearchPlayerAvatar, knockoutSearchPlayerPseudo, knockoutSearchPlayerSeparator,
          knockoutSearchPlayerShowBtn);
    }
    // Example: with the avatar and pseudo present but knockout_search_player_separator absent, the
    // third check breaks and the message names the separator's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
