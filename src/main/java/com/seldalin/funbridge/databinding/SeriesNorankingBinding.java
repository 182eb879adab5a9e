/*
 * Wraps the series_noranking layout in a binding that only exposes its LinearLayout root. inflate
 * builds the view tree, and bind null-checks and casts it.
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

public final class SeriesNorankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SeriesNorankingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesNorankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesNorankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment, when requested, is done by addView so
    // that bind sees this layout's root.
    View root = inflater.inflate(R.layout.series_noranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesNorankingBinding bind(@NonNull View rootView) {
    // Required because casting null succeeds in Java and would leave the binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new SeriesNorankingBinding((LinearLayout) rootView);
  }
}
