/*
 * Wraps the fb_nested_back_button layout, whose root must be a LinearLayoutButton and which
 * exposes no child views. The inflate overloads create the root, optionally add it to a parent,
 * and hand it to bind for a null check and a cast; getRoot then returns it typed as
 * LinearLayoutButton.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;

public final class FbNestedBackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutButton rootView;

  private FbNestedBackButtonBinding(@NonNull LinearLayoutButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FbNestedBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FbNestedBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attaching out of the inflation itself; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fb_nested_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbNestedBackButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayoutButton.
    return new FbNestedBackButtonBinding((LinearLayoutButton) rootView);
  }
}
