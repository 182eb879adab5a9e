/*
 * Binds target_player_view into a caller-supplied parent: inflate adds the layout's views to that
 * parent and binds against it, so getRoot returns the caller's own ViewGroup. bind resolves an
 * AvatarView, a ShapeableImageView background and an ImageView icon by ID. It throws naming the
 * first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;

public final class TargetPlayerViewBinding implements ViewBinding {
  /**
   * Not cast to a layout type, so bind accepts any view as root and fails only if one of the three
   * IDs is not found under it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView targetAvatar;

  @NonNull
  public final ShapeableImageView targetBackground;

  @NonNull
  public final ImageView targetIcon;

  private TargetPlayerViewBinding(@NonNull View rootView, @NonNull AvatarView targetAvatar,
      @NonNull ShapeableImageView targetBackground, @NonNull ImageView targetIcon) {
    this.rootView = rootView;
    this.targetAvatar = targetAvatar;
    this.targetBackground = targetBackground;
    this.targetIcon = targetIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached during inflation, bind searches the whole parent, including
    // any children it already held.
    inflater.inflate(R.layout.target_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TargetPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.target_avatar;
      AvatarView targetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.target_background;
      ShapeableImageView targetBackground = ViewBindings.findChildViewById(rootView, id);
      if (targetBackground == null) {
        break missingId;
      }

      id = R.id.target_icon;
      ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView is stored uncast.
      return new TargetPlayerViewBinding(rootView, targetAvatar, targetBackground, targetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
