/*
 * Wraps the cell_podium_name layout, whose root is itself the only bound view. inflate builds it,
 * bind checks and casts that root, and getRoot returns it typed as NexaXBold, so no child lookups
 * happen.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellPodiumNameBinding implements ViewBinding {
  @NonNull
  private final NexaXBold rootView;

  private CellPodiumNameBinding(@NonNull NexaXBold rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NexaXBold getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPodiumNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPodiumNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the text view itself, which bind needs; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.cell_podium_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPodiumNameBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a NexaXBold.
    return new CellPodiumNameBinding((NexaXBold) rootView);
  }
}
