/*
 * Binds the step view layout. inflate creates R.layout.lin_step_view, and bind collects the check
 * icon and the label from the root's descendants. bind reuses the root itself as the container
 * field, so getRoot and linStepContainer return the same ConstraintLayout.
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

public final class LinStepViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView linStepCheck;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout linStepContainer;

  @NonNull
  public final NexaBold linStepTv;

  private LinStepViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView linStepCheck,
      @NonNull ConstraintLayout linStepContainer, @NonNull NexaBold linStepTv) {
    this.rootView = rootView;
    this.linStepCheck = linStepCheck;
    this.linStepContainer = linStepContainer;
    this.linStepTv = linStepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the result is always the inflated root, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.lin_step_view, parent, false);
    // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById never returns rootView itself, so the container, which is the root, has to
   * be taken by a cast. That cast throws ClassCastException for any other root type, and only
   * after the check icon has been found.
   */
  @NonNull
  public static LinStepViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lin_step_check;
      ImageView linStepCheck = ViewBindings.findChildViewById(rootView, id);
      if (linStepCheck == null) {
        break missingId;
      }

      // The root view itself is the step container.
      ConstraintLayout linStepContainer = (ConstraintLayout) rootView;

      id = R.id.lin_step_tv;
      NexaBold linStepTv = ViewBindings.findChildViewById(rootView, id);
      if (linStepTv == null) {
        break missingId;
      }

      return new LinStepViewBinding((ConstraintLayout) rootView, linStepCheck, linStepContainer,
          linStepTv);
    }
    // Reached only from a break, so id names either lin_step_check or lin_step_tv, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
