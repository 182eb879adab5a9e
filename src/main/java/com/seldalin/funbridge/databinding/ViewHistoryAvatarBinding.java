/*
 * Gives typed access to the view_history_avatar layout: a ConstraintLayout root, also exposed as
 * viewAvatarHistoryContainer, and three children: an ImageView background, a NexaBold count and a
 * ShapeableImageView image. Calling inflate builds the tree and passes its root to bind. bind
 * resolves the children by id and throws an exception naming the first missing one.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewHistoryAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewAvatarHistoryBackground;

  /**
   * The same object as rootView; bind takes it from the root by cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout viewAvatarHistoryContainer;

  @NonNull
  public final NexaBold viewAvatarHistoryCount;

  @NonNull
  public final ShapeableImageView viewAvatarHistoryImage;

  private ViewHistoryAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewAvatarHistoryBackground,
      @NonNull ConstraintLayout viewAvatarHistoryContainer,
      @NonNull NexaBold viewAvatarHistoryCount,
      @NonNull ShapeableImageView viewAvatarHistoryImage) {
    this.rootView = rootView;
    this.viewAvatarHistoryBackground = viewAvatarHistoryBackground;
    this.viewAvatarHistoryContainer = viewAvatarHistoryContainer;
    this.viewAvatarHistoryCount = viewAvatarHistoryCount;
    this.viewAvatarHistoryImage = viewAvatarHistoryImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below instead of inside inflate, so that bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_history_avatar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background is looked up before the root is cast. With both a wrong root type and a
      // missing background, the missing-id exception wins over the ClassCastException.
      id = R.id.view_avatar_history_background;
      ImageView viewAvatarHistoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarHistoryBackground == null) {
        break missingId;
      }

      // Cast only after the background was found. A non-ConstraintLayout root throws
      // ClassCastException here rather than a missing-id error.
      ConstraintLayout viewAvatarHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.view_avatar_history_count;
      NexaBold viewAvatarHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarHistoryCount == null) {
        break missingId;
      }

      id = R.id.view_avatar_history_image;
      ShapeableImageView viewAvatarHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarHistoryImage == null) {
        break missingId;
      }

      return new ViewHistoryAvatarBinding((ConstraintLayout) rootView, viewAvatarHistoryBackground,
          viewAvatarHistoryContainer, viewAvatarHistoryCount, viewAvatarHistoryImage);
    }
    // Reached only through a break, with id holding the failing lookup. That id is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
