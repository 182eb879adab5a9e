/*
 * Wraps the series_nomessages layout in a binding that only exposes its LinearLayout root. inflate
 * creates the view tree, and bind checks the root for null and casts it.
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

public final class SeriesNomessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SeriesNomessagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesNomessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesNomessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's own root as the returned view while still generating
    // layout params from the parent.
    View root = inflater.inflate(R.layout.series_nomessages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesNomessagesBinding bind(@NonNull View rootView) {
    // Needed because the cast below lets null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SeriesNomessagesBinding((LinearLayout) rootView);
  }
}
