/*
 * Holds typed references to the two views of the holder_knockout_tour_list layout, a divider View
 * and a NexaXBold view, under a ConstraintLayout root. The field names follow the layout's
 * holder_registered ids rather than the class name. inflate creates the tree and passes it to
 * bind, which builds an instance only when both ids are found.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderKnockoutTourListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View holderRegisteredDivider;

  @NonNull
  public final NexaXBold holderRegisteredPseudo;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private HolderKnockoutTourListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderRegisteredDivider, @NonNull NexaXBold holderRegisteredPseudo) {
    this.rootView = rootView;
    this.holderRegisteredDivider = holderRegisteredDivider;
    this.holderRegisteredPseudo = holderRegisteredPseudo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderKnockoutTourListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderKnockoutTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is this layout's root. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.holder_knockout_tour_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderKnockoutTourListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the divider is missing, the block is left before the NexaXBold lookup runs, so the error
    // names the divider id.
    missingId: {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children were found.
      return new HolderKnockoutTourListBinding((ConstraintLayout) rootView, holderRegisteredDivider,
          holderRegisteredPseudo);
    }
    // Only reached through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
