/*
 * Turns the medium button layout into typed view references: each inflate overload builds the view
 * tree from R.layout.view_medium_button and hands its root to bind. bind looks up each required
 * child by id in a fixed order, and it either builds the binding or throws. The ConstraintLayout
 * root is stored twice, as the private value returned by getRoot and as the public llMediumButton
 * field, so both name the same object. Every field is final and is set once in the private
 * constructor, so a binding only exists when all six children were found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMediumButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, because bind casts the root itself into this field
   * instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout llMediumButton;

  @NonNull
  public final ImageView mediumButtonArrow;

  @NonNull
  public final Barrier mediumButtonBarrier;

  @NonNull
  public final BebasNeueBold mediumButtonCounter;

  @NonNull
  public final ImageView mediumButtonIcon;

  @NonNull
  public final NexaBold mediumButtonSubtitle;

  @NonNull
  public final NexaXBold mediumButtonTitle;

  private ViewMediumButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llMediumButton, @NonNull ImageView mediumButtonArrow,
      @NonNull Barrier mediumButtonBarrier, @NonNull BebasNeueBold mediumButtonCounter,
      @NonNull ImageView mediumButtonIcon, @NonNull NexaBold mediumButtonSubtitle,
      @NonNull NexaXBold mediumButtonTitle) {
    this.rootView = rootView;
    this.llMediumButton = llMediumButton;
    this.mediumButtonArrow = mediumButtonArrow;
    this.mediumButtonBarrier = mediumButtonBarrier;
    this.mediumButtonCounter = mediumButtonCounter;
    this.mediumButtonIcon = mediumButtonIcon;
    this.mediumButtonSubtitle = mediumButtonSubtitle;
    this.mediumButtonTitle = mediumButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the layout root's own layout attributes into
   * LayoutParams, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewMediumButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediumButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by hand below, so root is always the layout's own root and never the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_medium_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediumButtonBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // failed. Lookups stop at the first miss: if the arrow is absent, the barrier and every later
    // id are never checked.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout llMediumButton = (ConstraintLayout) rootView;

      id = R.id.medium_button_arrow;
      ImageView mediumButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonArrow == null) {
        break missingId;
      }

      id = R.id.medium_button_barrier;
      Barrier mediumButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonBarrier == null) {
        break missingId;
      }

      id = R.id.medium_button_counter;
      // The generic lookup result is checked against the declared local type on assignment, so a
      // view of another class under this id throws ClassCastException here.
      BebasNeueBold mediumButtonCounter = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonCounter == null) {
        break missingId;
      }

      id = R.id.medium_button_icon;
      ImageView mediumButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonIcon == null) {
        break missingId;
      }

      id = R.id.medium_button_subtitle;
      NexaBold mediumButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.medium_button_title;
      NexaXBold mediumButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumButtonTitle == null) {
        break missingId;
      }

      return new ViewMediumButtonBinding((ConstraintLayout) rootView, llMediumButton,
          mediumButtonArrow, mediumButtonBarrier, mediumButtonCounter, mediumButtonIcon,
          mediumButtonSubtitle, mediumButtonTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
