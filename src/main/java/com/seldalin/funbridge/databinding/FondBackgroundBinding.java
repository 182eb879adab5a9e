/*
 * Binds a RelativeLayout layout with no child ids, so the binding holds only its root. inflate and
 * bind work as in the other bindings, but bind has no lookups.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class FondBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FondBackgroundBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FondBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FondBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fond_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FondBackgroundBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard against a null rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new FondBackgroundBinding((RelativeLayout) rootView);
  }
}
