/*
 * Holds typed references to the views of the holder_interclub_my_tour layout, whose root is a
 * ConstraintLayout holding four NexaBold views and one plain divider View. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up every child by id and calls the
 * private constructor only once all five are found, so a returned instance never holds a null
 * view. bind can also be called directly on a tree inflated elsewhere, provided its root is a
 * ConstraintLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderInterclubMyTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold holderInterclubTourDate;

  @NonNull
  public final View holderInterclubTourDivider;

  @NonNull
  public final NexaBold holderInterclubTourPoint;

  @NonNull
  public final NexaBold holderInterclubTourRank;

  @NonNull
  public final NexaBold holderInterclubTourResult;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private HolderInterclubMyTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold holderInterclubTourDate, @NonNull View holderInterclubTourDivider,
      @NonNull NexaBold holderInterclubTourPoint, @NonNull NexaBold holderInterclubTourRank,
      @NonNull NexaBold holderInterclubTourResult) {
    this.rootView = rootView;
    this.holderInterclubTourDate = holderInterclubTourDate;
    this.holderInterclubTourDivider = holderInterclubTourDivider;
    this.holderInterclubTourPoint = holderInterclubTourPoint;
    this.holderInterclubTourRank = holderInterclubTourRank;
    this.holderInterclubTourResult = holderInterclubTourResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInterclubMyTourBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML have no parent to build layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInterclubMyTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. attachToRoot is
    // always false here, and attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.holder_interclub_my_tour, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInterclubMyTourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first one that returns null leaves the block. For
    // example, if the date view is present but the divider is absent, id still holds
    // R.id.holder_interclub_tour_divider when control reaches the throw.
    missingId: {
      id = R.id.holder_interclub_tour_date;
      NexaBold holderInterclubTourDate = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTourDate == null) {
        break missingId;
      }

      id = R.id.holder_interclub_tour_divider;
      View holderInterclubTourDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTourDivider == null) {
        break missingId;
      }

      id = R.id.holder_interclub_tour_point;
      NexaBold holderInterclubTourPoint = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTourPoint == null) {
        break missingId;
      }

      id = R.id.holder_interclub_tour_rank;
      NexaBold holderInterclubTourRank = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTourRank == null) {
        break missingId;
      }

      id = R.id.holder_interclub_tour_result;
      NexaBold holderInterclubTourResult = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTourResult == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new HolderInterclubMyTourBinding((ConstraintLayout) rootView, holderInterclubTourDate,
          holderInterclubTourDivider, holderInterclubTourPoint, holderInterclubTourRank,
          holderInterclubTourResult);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
