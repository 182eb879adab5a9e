/*
 * Binds the holder_registered layout. inflate builds the tree, bind finds five children by id
 * under the ConstraintLayout root, and the private constructor stores them with the root in final
 * fields. Lookups run in field order and stop at the first missing id, which is reported by
 * resource name in a NullPointerException.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderRegisteredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderRegisteredArrow;

  @NonNull
  public final AvatarView holderRegisteredAvatar;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View holderRegisteredDivider;

  @NonNull
  public final NexaXBold holderRegisteredPseudo;

  @NonNull
  public final ImageView holderRegisteredSerie;

  private HolderRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderRegisteredArrow, @NonNull AvatarView holderRegisteredAvatar,
      @NonNull View holderRegisteredDivider, @NonNull NexaXBold holderRegisteredPseudo,
      @NonNull ImageView holderRegisteredSerie) {
    this.rootView = rootView;
    this.holderRegisteredArrow = holderRegisteredArrow;
    this.holderRegisteredAvatar = holderRegisteredAvatar;
    this.holderRegisteredDivider = holderRegisteredDivider;
    this.holderRegisteredPseudo = holderRegisteredPseudo;
    this.holderRegisteredSerie = holderRegisteredSerie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent with a null parent fails
    // at the addView call below.
    View root = inflater.inflate(R.layout.holder_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderRegisteredBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.holder_registered_arrow;
      ImageView holderRegisteredArrow = ViewBindings.findChildViewById(rootView, id);
      if (holderRegisteredArrow == null) {
        break missingId;
      }

      id = R.id.holder_registered_avatar;
      AvatarView holderRegisteredAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderRegisteredAvatar == null) {
        break missingId;
      }

      id = R.id.holder_registered_divider;
      View holderRegisteredDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderRegisteredDivider == null) {
        break missingId;
      }

      id = R.id.holder_registered_pseudo;
      NexaXBold holderRegisteredPseudo = ViewBindings.findChildViewById(rootView, id);
      if (holderRegisteredPseudo == null) {
        break missingId;
      }

      id = R.id.holder_registered_serie;
      ImageView holderRegisteredSerie = ViewBindings.findChildViewById(rootView, id);
      if (holderRegisteredSerie == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when every child was found; a missing child is
      // reported first.
      return new HolderRegisteredBinding((ConstraintLayout) rootView, holderRegisteredArrow,
          holderRegisteredAvatar, holderRegisteredDivider, holderRegisteredPseudo,
          holderRegisteredSerie);
    }
    // Example: if holder_registered_pseudo is absent, arrow, avatar and divider are found, the
    // break fires with id set to the pseudo id, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
