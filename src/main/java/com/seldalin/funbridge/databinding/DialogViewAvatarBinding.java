/*
 * Binds the single ImageView of the dialog_view_avatar layout, whose root is a LinearLayout.
 * Inflating hands the root to bind, which throws if the image id is absent.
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

public final class DialogViewAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewavatarAvatar;

  private DialogViewAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewavatarAvatar) {
    this.rootView = rootView;
    this.viewavatarAvatar = viewavatarAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the layout root, not the parent, reaches bind; any attaching
    // happens on the next line.
    View root = inflater.inflate(R.layout.dialog_view_avatar, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean that viewavatar_avatar is missing.
    missingId: {
      id = R.id.viewavatar_avatar;
      ImageView viewavatarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewavatarAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogViewAvatarBinding((LinearLayout) rootView, viewavatarAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
