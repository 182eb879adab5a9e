/*
 * Binds the mini_bridge_detail_step layout, a ConstraintLayout root holding a check image and a
 * NexaBold label. inflate creates it detached, optionally adds it to a parent, and calls bind.
 * bind finds the two children, reuses the root as the container field, and throws naming the first
 * missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class MiniBridgeDetailStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miniBridgeDetailStepCheck;

  /**
   * Same object as getRoot; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout miniBridgeDetailStepContainer;

  @NonNull
  public final NexaBold miniBridgeDetailStepTv;

  private MiniBridgeDetailStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniBridgeDetailStepCheck,
      @NonNull ConstraintLayout miniBridgeDetailStepContainer,
      @NonNull NexaBold miniBridgeDetailStepTv) {
    this.rootView = rootView;
    this.miniBridgeDetailStepCheck = miniBridgeDetailStepCheck;
    this.miniBridgeDetailStepContainer = miniBridgeDetailStepContainer;
    this.miniBridgeDetailStepTv = miniBridgeDetailStepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBridgeDetailStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBridgeDetailStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    // Adding the view here keeps root pointing at the inflated layout rather than at parent.
    View root = inflater.inflate(R.layout.mini_bridge_detail_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBridgeDetailStepBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mini_bridge_detail_step_check;
      ImageView miniBridgeDetailStepCheck = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailStepCheck == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only descendants. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the check lookup has already
      // succeeded.
      ConstraintLayout miniBridgeDetailStepContainer = (ConstraintLayout) rootView;

      id = R.id.mini_bridge_detail_step_tv;
      NexaBold miniBridgeDetailStepTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailStepTv == null) {
        break missingId;
      }

      return new MiniBridgeDetailStepBinding((ConstraintLayout) rootView, miniBridgeDetailStepCheck,
          miniBridgeDetailStepContainer, miniBridgeDetailStepTv);
    }
    // Reached only by a break, so id holds the last value assigned: mini_bridge_detail_step_check
    // if the image was absent, otherwise mini_bridge_detail_step_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
