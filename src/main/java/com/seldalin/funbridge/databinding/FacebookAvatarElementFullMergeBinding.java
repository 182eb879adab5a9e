/*
 * Inflates its layout straight into a caller-supplied container and exposes the avatar
 * ShapeableImageView found there. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that container rather than a new view. bind requires the avatar_image
 * child and throws if it is absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;

public final class FacebookAvatarElementFullMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  private FacebookAvatarElementFullMergeBinding(@NonNull View rootView,
      @NonNull ShapeableImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAvatarElementFullMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the layout's
    // views become children of parent; calling this twice adds them twice.
    inflater.inflate(R.layout.facebook_avatar_element_full_merge, parent);
    // parent is bound rather than the inflater's result because the lookup must start from the
    // container now holding the views; if duplicates exist, the first match found is bound.
    return bind(parent);
  }

  @NonNull
  public static FacebookAvatarElementFullMergeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      return new FacebookAvatarElementFullMergeBinding(rootView, avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
