/*
 * Holds the three progress bars of a step indicator layout, one per step, and all three are
 * required. inflate builds R.layout.register_step_view and hands the root to bind. bind finds the
 * bars in order, step 1, 2 then 3, and throws naming the first one missing. Otherwise it casts the
 * root to ConstraintLayout and returns the binding.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.seldalin.funbridge.R;

public final class RegisterStepViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are final and set once in bind, so a binding always refers to the indicators found
   * at that time.
   */
  @NonNull
  public final LinearProgressIndicator registerStep1Lpi;

  @NonNull
  public final LinearProgressIndicator registerStep2Lpi;

  @NonNull
  public final LinearProgressIndicator registerStep3Lpi;

  private RegisterStepViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator registerStep1Lpi,
      @NonNull LinearProgressIndicator registerStep2Lpi,
      @NonNull LinearProgressIndicator registerStep3Lpi) {
    this.rootView = rootView;
    this.registerStep1Lpi = registerStep1Lpi;
    this.registerStep2Lpi = registerStep2Lpi;
    this.registerStep3Lpi = registerStep3Lpi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, the root is added by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.register_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStepViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Order matters only for the error. If steps 2 and 3 are both absent, the message names step
    // 2, because the lookups stop there.
    missingId: {
      id = R.id.register_step_1_lpi;
      LinearProgressIndicator registerStep1Lpi = ViewBindings.findChildViewById(rootView, id);
      if (registerStep1Lpi == null) {
        break missingId;
      }

      id = R.id.register_step_2_lpi;
      LinearProgressIndicator registerStep2Lpi = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2Lpi == null) {
        break missingId;
      }

      id = R.id.register_step_3_lpi;
      LinearProgressIndicator registerStep3Lpi = ViewBindings.findChildViewById(rootView, id);
      if (registerStep3Lpi == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing indicator is reported before a
      // wrong root type would be.
      return new RegisterStepViewBinding((ConstraintLayout) rootView, registerStep1Lpi,
          registerStep2Lpi, registerStep3Lpi);
    }
    // id always holds the id of the lookup that failed, since each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
