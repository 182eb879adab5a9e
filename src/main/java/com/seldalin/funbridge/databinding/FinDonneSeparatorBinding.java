/*
 * Binds a fin_donne_separator layout whose root is a LinearLayout and that has no child views to
 * look up, so bind only checks the root and wraps it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class FinDonneSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so the only way in is bind.
   */
  private FinDonneSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinDonneSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinDonneSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fin_donne_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinDonneSeparatorBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and bind would return a binding whose getRoot
    // yields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new FinDonneSeparatorBinding((LinearLayout) rootView);
  }
}
