/*
 * Binds the view_avatar layout to eight typed child views after the layout has been inflated into
 * a caller-supplied parent, which then serves as the binding's root. inflate attaches the views to
 * that parent and passes the parent to bind; bind looks each child up among the parent's
 * descendants in alphabetical order and either returns a binding with every field set or throws
 * naming the first id it could not find. Because the root is the parent, getRoot returns that
 * parent rather than a view the layout created.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewAvatarBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind; unlike bindings that cast their root,
   * no particular type is required here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final ImageView avatarCheckIv;

  /**
   * Typed as plain View, so bind accepts any view class at avatar_connected without a cast
   * failure.
   */
  @NonNull
  public final View avatarConnected;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final NexaBold avatarCount;

  @NonNull
  public final ImageView avatarDrapeau;

  /**
   * Declared as ShapeableImageView, so a view of another class at avatar_image throws
   * ClassCastException in bind instead of binding.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView avatarTargetIv;

  private ViewAvatarBinding(@NonNull View rootView, @NonNull ImageView avatarBackground,
      @NonNull ImageView avatarCheckIv, @NonNull View avatarConnected,
      @NonNull ConstraintLayout avatarContainer, @NonNull NexaBold avatarCount,
      @NonNull ImageView avatarDrapeau, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView avatarTargetIv) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.avatarCheckIv = avatarCheckIv;
    this.avatarConnected = avatarConnected;
    this.avatarContainer = avatarContainer;
    this.avatarCount = avatarCount;
    this.avatarDrapeau = avatarDrapeau;
    this.avatarImage = avatarImage;
    this.avatarTargetIv = avatarTargetIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming it, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; since bind then searches all of parent's descendants,
    // the first descendant found with each id is the one bound.
    inflater.inflate(R.layout.view_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried so that
    // a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_background;
      ImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.avatar_check_iv;
      ImageView avatarCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCheckIv == null) {
        break missingId;
      }

      id = R.id.avatar_connected;
      View avatarConnected = ViewBindings.findChildViewById(rootView, id);
      if (avatarConnected == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_count;
      NexaBold avatarCount = ViewBindings.findChildViewById(rootView, id);
      if (avatarCount == null) {
        break missingId;
      }

      id = R.id.avatar_drapeau;
      ImageView avatarDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (avatarDrapeau == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_target_iv;
      ImageView avatarTargetIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarTargetIv == null) {
        break missingId;
      }

      // Only reached after all eight lookups return views; if one is missing, say avatar_drapeau,
      // the block exits with id still holding that value and the message names it.
      return new ViewAvatarBinding(rootView, avatarBackground, avatarCheckIv, avatarConnected,
          avatarContainer, avatarCount, avatarDrapeau, avatarImage, avatarTargetIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
