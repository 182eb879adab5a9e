/*
 * Gives typed access to the five views of one last-tournaments gauge item layout, whose root is a
 * ConstraintLayout. inflate builds the layout, optionally adds it to a parent, and passes the
 * layout's own root to bind. bind looks the IDs up in a fixed order and throws with the first
 * missing one's resource name. Each instance is tied to the single root passed to bind, so every
 * separately inflated root needs its own binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.VerticalTextView;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;

public final class ViewLastTournoisGaugeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lastTournoisGauge;

  @NonNull
  public final View lastTournoisGaugeBack;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility and elevation to the
   * views it references. Hiding this Group therefore also hides those views, even if they were
   * made visible one by one.
   */
  @NonNull
  public final Group lastTournoisGaugeGroup;

  @NonNull
  public final VerticalTextView lastTournoisGaugeResult;

  @NonNull
  public final BebasNeueBold lastTournoisGaugeStep;

  private ViewLastTournoisGaugeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lastTournoisGauge, @NonNull View lastTournoisGaugeBack,
      @NonNull Group lastTournoisGaugeGroup, @NonNull VerticalTextView lastTournoisGaugeResult,
      @NonNull BebasNeueBold lastTournoisGaugeStep) {
    this.rootView = rootView;
    this.lastTournoisGauge = lastTournoisGauge;
    this.lastTournoisGaugeBack = lastTournoisGaugeBack;
    this.lastTournoisGaugeGroup = lastTournoisGaugeGroup;
    this.lastTournoisGaugeResult = lastTournoisGaugeResult;
    this.lastTournoisGaugeStep = lastTournoisGaugeStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastTournoisGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastTournoisGaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own ConstraintLayout root, which bind
    // then casts. Attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.view_last_tournois_gauge, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true makes this line throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastTournoisGaugeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break id still holds the ID of the first view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.last_tournois_gauge;
      View lastTournoisGauge = ViewBindings.findChildViewById(rootView, id);
      if (lastTournoisGauge == null) {
        break missingId;
      }

      id = R.id.last_tournois_gauge_back;
      View lastTournoisGaugeBack = ViewBindings.findChildViewById(rootView, id);
      if (lastTournoisGaugeBack == null) {
        break missingId;
      }

      id = R.id.last_tournois_gauge_group;
      // The Group is looked up like any other view. It must be present in the layout, or bind
      // fails with its ID.
      Group lastTournoisGaugeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastTournoisGaugeGroup == null) {
        break missingId;
      }

      id = R.id.last_tournois_gauge_result;
      VerticalTextView lastTournoisGaugeResult = ViewBindings.findChildViewById(rootView, id);
      if (lastTournoisGaugeResult == null) {
        break missingId;
      }

      id = R.id.last_tournois_gauge_step;
      BebasNeueBold lastTournoisGaugeStep = ViewBindings.findChildViewById(rootView, id);
      if (lastTournoisGaugeStep == null) {
        break missingId;
      }

      // The root is cast only once every child has been found. A root of another type throws a
      // ClassCastException here rather than the missing-ID error.
      return new ViewLastTournoisGaugeBinding((ConstraintLayout) rootView, lastTournoisGauge,
          lastTournoisGaugeBack, lastTournoisGaugeGroup, lastTournoisGaugeResult,
          lastTournoisGaugeStep);
    }
    // Reached only when a lookup breaks out of the block. getResourceName throws
    // Resources.NotFoundException if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
