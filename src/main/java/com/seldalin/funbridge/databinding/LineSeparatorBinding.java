/*
 * Wraps the separator layout, whose root is the only view it exposes; bind does no id lookups and
 * just casts the root to LinearLayout.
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

public final class LineSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LineSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived LayoutParams and stays detached.
   */
  @NonNull
  public static LineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSeparatorBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds, so without it a null root would
    // be wrapped and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LineSeparatorBinding((LinearLayout) rootView);
  }
}
