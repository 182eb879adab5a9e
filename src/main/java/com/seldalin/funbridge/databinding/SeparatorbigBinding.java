/*
 * Wraps the separatorbig layout and keeps its root as a plain View, so bind accepts any view type
 * and never casts.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class SeparatorbigBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorbigBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorbigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorbigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. If attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.separatorbig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorbigBinding bind(@NonNull View rootView) {
    // The only validation in bind, since nothing is looked up or cast; without it a null root
    // would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorbigBinding(rootView);
  }
}
