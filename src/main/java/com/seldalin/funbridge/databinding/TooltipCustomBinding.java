/*
 * Binds a tooltip whose LinearLayout root holds one TextView, found by id. Both inflate overloads
 * pass the inflated root to bind. bind either returns a binding with that TextView or, if the
 * TextView is absent, throws a NullPointerException naming its id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class TooltipCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tooltipCustomText;

  private TooltipCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView tooltipCustomText) {
    this.rootView = rootView;
    this.tooltipCustomText = tooltipCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipCustomBinding bind(@NonNull View rootView) {
    // The labeled block reaches its return only when the lookup succeeds; breaking out leaves id
    // set for the error message below.
    int id;
    missingId: {
      id = R.id.tooltip_custom_text;
      TextView tooltipCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCustomText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new TooltipCustomBinding((LinearLayout) rootView, tooltipCustomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
