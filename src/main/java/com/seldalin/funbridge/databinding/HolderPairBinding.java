/*
 * Binds the three views of the holder_pair layout to typed final fields. Both inflate methods
 * inflate the layout and pass its root to bind, which can also be called directly. bind finds the
 * two avatar views and the text view by id in order and builds the binding only when all three
 * exist; otherwise it throws naming the first missing id.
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
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderPairBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both avatar fields are HistoryAvatarView instances found by the ids ending avatar1 and
   * avatar2, and neither is null on a constructed binding.
   */
  @NonNull
  public final HistoryAvatarView holderPairAvatar1;

  @NonNull
  public final HistoryAvatarView holderPairAvatar2;

  @NonNull
  public final NexaBold holderPairPseudos;

  private HolderPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryAvatarView holderPairAvatar1, @NonNull HistoryAvatarView holderPairAvatar2,
      @NonNull NexaBold holderPairPseudos) {
    this.rootView = rootView;
    this.holderPairAvatar1 = holderPairAvatar1;
    this.holderPairAvatar2 = holderPairAvatar2;
    this.holderPairPseudos = holderPairPseudos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation never attaches on its own, so the
   * returned root is always the layout's root.
   */
  @NonNull
  public static HolderPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding all three ids.
   */
  @NonNull
  public static HolderPairBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break skips the return. If holder_pair_avatar2 is missing, avatar1 was found, id holds
    // avatar2 at the break, and the text view is not looked up.
    missingId: {
      id = R.id.holder_pair_avatar1;
      HistoryAvatarView holderPairAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairAvatar1 == null) {
        break missingId;
      }

      id = R.id.holder_pair_avatar2;
      HistoryAvatarView holderPairAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairAvatar2 == null) {
        break missingId;
      }

      id = R.id.holder_pair_pseudos;
      NexaBold holderPairPseudos = ViewBindings.findChildViewById(rootView, id);
      if (holderPairPseudos == null) {
        break missingId;
      }

      return new HolderPairBinding((ConstraintLayout) rootView, holderPairAvatar1, holderPairAvatar2,
          holderPairPseudos);
    }
    // Resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
