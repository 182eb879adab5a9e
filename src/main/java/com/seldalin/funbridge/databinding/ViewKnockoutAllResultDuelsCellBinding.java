/*
 * Gives typed access to a cell layout whose constraint-layout root holds an avatar view and two
 * bold text views. Callers either inflate it, optionally attaching it to a parent, or bind an
 * existing tree. Both paths end in bind, which resolves the children in a fixed order and stops at
 * the first one missing, throwing with that view's resource name. The container field and the root
 * are the same object.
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

public final class ViewKnockoutAllResultDuelsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold viewAllResultDuelsFirst;

  @NonNull
  public final AvatarView viewAllResultDuelsFirstAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsFirstContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsFirstLabel;

  private ViewKnockoutAllResultDuelsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold viewAllResultDuelsFirst,
      @NonNull AvatarView viewAllResultDuelsFirstAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsFirstContainer,
      @NonNull NexaBold viewAllResultDuelsFirstLabel) {
    this.rootView = rootView;
    this.viewAllResultDuelsFirst = viewAllResultDuelsFirst;
    this.viewAllResultDuelsFirstAvatar = viewAllResultDuelsFirstAvatar;
    this.viewAllResultDuelsFirstContainer = viewAllResultDuelsFirstContainer;
    this.viewAllResultDuelsFirstLabel = viewAllResultDuelsFirstLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size layout params for it. Attaching is done
    // separately just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_knockout_all_result_duels_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the return and falls to the error path after the block. As a result, every
    // binding that is built has all four fields non-null.
    missingId: {
      id = R.id.view_all_result_duels_first;
      NexaBold viewAllResultDuelsFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirst == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_first_avatar;
      AvatarView viewAllResultDuelsFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirstAvatar == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so it needs no lookup and no
      // null check. A root of any other type throws ClassCastException here, after the first two
      // lookups have succeeded.
      ConstraintLayout viewAllResultDuelsFirstContainer = (ConstraintLayout) rootView;

      id = R.id.view_all_result_duels_first_label;
      NexaBold viewAllResultDuelsFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirstLabel == null) {
        break missingId;
      }

      // The root is cast again for the private field. This cannot fail here, because the same
      // object was already cast for the container.
      return new ViewKnockoutAllResultDuelsCellBinding((ConstraintLayout) rootView,
          viewAllResultDuelsFirst, viewAllResultDuelsFirstAvatar, viewAllResultDuelsFirstContainer,
          viewAllResultDuelsFirstLabel);
    }
    // Only the id of the first failed lookup is reported. For example, if both the avatar and the
    // label are absent, the message names the avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
