/*
 * Binds the mini_bridge_atout_card_view layout, exposing its image, number view, group and spacer
 * as typed fields on an immutable holder. inflate builds the layout detached, optionally adds it
 * to a parent afterward, and delegates to bind. bind looks up the four children in a fixed order
 * and stops at the first missing one, throwing with that id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class MiniBridgeAtoutCardViewBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to ConstraintLayout; a root of any other type makes bind
   * throw ClassCastException, but only after all four children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView atoutCardIv;

  @NonNull
  public final NexaBold atoutCardNumber;

  @NonNull
  public final Group atoutCardNumberGroup;

  @NonNull
  public final Space atoutCardNumberSpace;

  private MiniBridgeAtoutCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView atoutCardIv, @NonNull NexaBold atoutCardNumber,
      @NonNull Group atoutCardNumberGroup, @NonNull Space atoutCardNumberSpace) {
    this.rootView = rootView;
    this.atoutCardIv = atoutCardIv;
    this.atoutCardNumber = atoutCardNumber;
    this.atoutCardNumberGroup = atoutCardNumberGroup;
    this.atoutCardNumberSpace = atoutCardNumberSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBridgeAtoutCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBridgeAtoutCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_bridge_atout_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBridgeAtoutCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A view with the right id but a different class fails at its assignment with
    // ClassCastException rather than taking this missing-view path, because findChildViewById
    // returns a generic type that is cast on assignment.
    missingId: {
      id = R.id.atout_card_iv;
      ImageView atoutCardIv = ViewBindings.findChildViewById(rootView, id);
      if (atoutCardIv == null) {
        break missingId;
      }

      id = R.id.atout_card_number;
      NexaBold atoutCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (atoutCardNumber == null) {
        break missingId;
      }

      id = R.id.atout_card_number_group;
      Group atoutCardNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (atoutCardNumberGroup == null) {
        break missingId;
      }

      id = R.id.atout_card_number_space;
      Space atoutCardNumberSpace = ViewBindings.findChildViewById(rootView, id);
      if (atoutCardNumberSpace == null) {
        break missingId;
      }

      return new MiniBridgeAtoutCardViewBinding((ConstraintLayout) rootView, atoutCardIv,
          atoutCardNumber, atoutCardNumberGroup, atoutCardNumberSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
