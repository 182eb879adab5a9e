/*
 * Wraps the activity_create_account_success layout, whose root must be a ConstraintLayout. That
 * root is stored twice: once as the binding root and once as createAccountSuccessMain. Bind
 * therefore searches for no children and fails only on a null or wrongly typed root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

/**
 * A view binding class for the layout at {@code R.layout.activity_create_account_success}.
 */
public final class ActivityCreateAccountSuccessBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createAccountSuccessMain;

  private ActivityCreateAccountSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createAccountSuccessMain) {
    this.rootView = rootView;
    this.createAccountSuccessMain = createAccountSuccessMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so it takes its layout params from the parent;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_create_account_success, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountSuccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the createAccountSuccessMain view, so the cast throws
    // ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout createAccountSuccessMain = (ConstraintLayout) rootView;

    return new ActivityCreateAccountSuccessBinding((ConstraintLayout) rootView,
        createAccountSuccessMain);
  }
}
