/*
 * Wraps the view_chip_tablet layout, whose root is a single Material Chip. inflate optionally adds
 * that root to a parent, and bind only checks it for null and casts it, since there are no child
 * views to look up.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.seldalin.funbridge.R;

public final class ViewChipTabletBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewChipTabletBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the chip is returned detached, and its root layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chip_tablet, parent, false);
    // A true attachToParent with a null parent makes the addView call below throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipTabletBinding bind(@NonNull View rootView) {
    // This is the only check on rootView. A view of another type passes it and then fails at the
    // Chip cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewChipTabletBinding((Chip) rootView);
  }
}
