/*
 * Holds one inflated equipes_player_line row and exposes its child views as typed final fields. A
 * row can come from inflate, optionally added to a parent, or an existing row view can be handed
 * straight to bind. Both paths end in bind, which resolves every child by ID once, up front, and
 * throws if any is absent. A returned holder is therefore complete, and its views stay reachable
 * without further searches.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Immutable after construction; the only way to obtain an instance is through bind, directly or
 * through inflate.
 */
public final class EquipesPlayerLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView equipesPlayerLineAvatar;

  @NonNull
  public final LinearLayoutButton equipesPlayerLineClickZone;

  @NonNull
  public final ImageView equipesPlayerLineIconCaptain;

  @NonNull
  public final NexaBold equipesPlayerLinePseudo;

  /**
   * Declared as plain View, so the layout may give this ID to any widget class without breaking
   * the assignment in bind.
   */
  @NonNull
  public final View equipesPlayerLineSeparateur;

  @NonNull
  public final ImageView equipesPlayerLineSerie;

  @NonNull
  public final ImageView rightArrow;

  private EquipesPlayerLineBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView equipesPlayerLineAvatar,
      @NonNull LinearLayoutButton equipesPlayerLineClickZone,
      @NonNull ImageView equipesPlayerLineIconCaptain, @NonNull NexaBold equipesPlayerLinePseudo,
      @NonNull View equipesPlayerLineSeparateur, @NonNull ImageView equipesPlayerLineSerie,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.equipesPlayerLineAvatar = equipesPlayerLineAvatar;
    this.equipesPlayerLineClickZone = equipesPlayerLineClickZone;
    this.equipesPlayerLineIconCaptain = equipesPlayerLineIconCaptain;
    this.equipesPlayerLinePseudo = equipesPlayerLinePseudo;
    this.equipesPlayerLineSeparateur = equipesPlayerLineSeparateur;
    this.equipesPlayerLineSerie = equipesPlayerLineSerie;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached row: with a null parent nothing is attached and no container-specific
   * layout params are created.
   */
  @NonNull
  public static EquipesPlayerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesPlayerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps inflate's return value as the row's own root,
    // which bind requires, while still building layout params suited to that parent.
    View root = inflater.inflate(R.layout.equipes_player_line, parent, false);
    // When this is true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesPlayerLineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single error exit: each lookup writes its ID to id first, so a
    // break leaves id holding the first child that is missing.
    missingId: {
      id = R.id.equipes_player_line_avatar;
      // findChildViewById searches below rootView, so the root view itself is not matched even if
      // it carries this ID.
      AvatarView equipesPlayerLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLineAvatar == null) {
        break missingId;
      }

      id = R.id.equipes_player_line_click_zone;
      LinearLayoutButton equipesPlayerLineClickZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLineClickZone == null) {
        break missingId;
      }

      id = R.id.equipes_player_line_icon_captain;
      ImageView equipesPlayerLineIconCaptain = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLineIconCaptain == null) {
        break missingId;
      }

      id = R.id.equipes_player_line_pseudo;
      NexaBold equipesPlayerLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLinePseudo == null) {
        break missingId;
      }

      id = R.id.equipes_player_line_separateur;
      View equipesPlayerLineSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLineSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_player_line_serie;
      ImageView equipesPlayerLineSerie = ViewBindings.findChildViewById(rootView, id);
      if (equipesPlayerLineSerie == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast means rootView must be a LinearLayout; a different root type fails here with
      // ClassCastException, not with the missing-view message.
      return new EquipesPlayerLineBinding((LinearLayout) rootView, equipesPlayerLineAvatar,
          equipesPlayerLineClickZone, equipesPlayerLineIconCaptain, equipesPlayerLinePseudo,
          equipesPlayerLineSeparateur, equipesPlayerLineSerie, rightArrow);
    }
    // Only a break reaches this point; the ID is turned into its resource name so the
    // NullPointerException names the view, and no partial holder is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
