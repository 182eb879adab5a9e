/*
 * Wraps the equipes_recap_layout_legend_tour layout, which exposes no child views, so the binding
 * only gives typed access to its LinearLayout root. Both inflate overloads funnel into bind, which
 * checks for null and casts.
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

public final class EquipesRecapLayoutLegendTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EquipesRecapLayoutLegendTourBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesRecapLayoutLegendTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRecapLayoutLegendTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.equipes_recap_layout_legend_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRecapLayoutLegendTourBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and
    // returned by getRoot; a non-LinearLayout root instead throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EquipesRecapLayoutLegendTourBinding((LinearLayout) rootView);
  }
}
