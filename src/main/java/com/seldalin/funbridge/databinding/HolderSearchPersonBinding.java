/*
 * Binds the holder_search_person layout, whose root is a LinearLayout, to its two required
 * children found by id. inflate builds the tree and passes the root to bind, which either builds
 * the binding or throws for the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderSearchPersonBinding implements ViewBinding {
  /**
   * getRoot returns it typed as LinearLayout, so callers get LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView holderSearchPersonAvatar;

  @NonNull
  public final NexaRegular holderSearchPersonName;

  private HolderSearchPersonBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView holderSearchPersonAvatar,
      @NonNull NexaRegular holderSearchPersonName) {
    this.rootView = rootView;
    this.holderSearchPersonAvatar = holderSearchPersonAvatar;
    this.holderSearchPersonName = holderSearchPersonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSearchPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets the root's layout parameters; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.holder_search_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSearchPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_search_person_avatar;
      AvatarView holderSearchPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderSearchPersonAvatar == null) {
        break missingId;
      }

      id = R.id.holder_search_person_name;
      NexaRegular holderSearchPersonName = ViewBindings.findChildViewById(rootView, id);
      if (holderSearchPersonName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, only after both
      // children were found.
      return new HolderSearchPersonBinding((LinearLayout) rootView, holderSearchPersonAvatar,
          holderSearchPersonName);
    }
    // Example: if only holder_search_person_name is missing, the avatar lookup succeeds, id then
    // holds the name id, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
