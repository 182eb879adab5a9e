/*
 * Gives typed access to the five required child views of the holder_target_player layout. Both
 * inflate overloads create the view tree and pass its root to bind, which a caller with an already
 * inflated root may also call directly. bind looks the children up in a fixed order and builds an
 * instance only when every one of them exists.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderTargetPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView holderTargetAvatar;

  @NonNull
  public final NexaBoldButton holderTargetBtn;

  @NonNull
  public final View holderTargetDivider;

  @NonNull
  public final NexaBold holderTargetNotRanked;

  @NonNull
  public final NexaXBold holderTargetPseudo;

  private HolderTargetPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView holderTargetAvatar, @NonNull NexaBoldButton holderTargetBtn,
      @NonNull View holderTargetDivider, @NonNull NexaBold holderTargetNotRanked,
      @NonNull NexaXBold holderTargetPseudo) {
    this.rootView = rootView;
    this.holderTargetAvatar = holderTargetAvatar;
    this.holderTargetBtn = holderTargetBtn;
    this.holderTargetDivider = holderTargetDivider;
    this.holderTargetNotRanked = holderTargetNotRanked;
    this.holderTargetPseudo = holderTargetPseudo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderTargetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderTargetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns this layout's own root rather than the parent, while
    // the parent still supplies layout parameters; a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.holder_target_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderTargetPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child: with the
    // avatar present and holder_target_btn absent, id is R.id.holder_target_btn on exit and the
    // last three lookups never run.
    missingId: {
      id = R.id.holder_target_avatar;
      AvatarView holderTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderTargetAvatar == null) {
        break missingId;
      }

      id = R.id.holder_target_btn;
      NexaBoldButton holderTargetBtn = ViewBindings.findChildViewById(rootView, id);
      if (holderTargetBtn == null) {
        break missingId;
      }

      id = R.id.holder_target_divider;
      View holderTargetDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderTargetDivider == null) {
        break missingId;
      }

      id = R.id.holder_target_not_ranked;
      NexaBold holderTargetNotRanked = ViewBindings.findChildViewById(rootView, id);
      if (holderTargetNotRanked == null) {
        break missingId;
      }

      id = R.id.holder_target_pseudo;
      NexaXBold holderTargetPseudo = ViewBindings.findChildViewById(rootView, id);
      if (holderTargetPseudo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root of any class other than
      // ConstraintLayout fails this cast with ClassCastException.
      return new HolderTargetPlayerBinding((ConstraintLayout) rootView, holderTargetAvatar,
          holderTargetBtn, holderTargetDivider, holderTargetNotRanked, holderTargetPseudo);
    }
    // Converts the numeric id to a readable name such as package:id/holder_target_btn for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
