/*
 * Holds typed references to the views of the holder_iobc_tour layout, whose root is a
 * LinearLayout. The children are three NexaBold views, a NexaHeavy label, an ImageView and a
 * nested LinearLayout. Both inflate overloads end in bind, which resolves all six children by id
 * before building an instance, so every public field is non-null once an instance exists. Callers
 * read the public fields directly, and getRoot hands back the root that was given to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class HolderIobcTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaBold holderIobcTourDate;

  @NonNull
  public final ImageView holderIobcTourHeaderImage;

  @NonNull
  public final NexaHeavy holderIobcTourHeaderLabel;

  /**
   * A nested LinearLayout found by its own id. It is a different object from the root LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout holderIobcTourHeaderLayout;

  @NonNull
  public final NexaBold holderIobcTourRank;

  @NonNull
  public final NexaBold holderIobcTourResult;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * passed.
   */
  private HolderIobcTourBinding(@NonNull LinearLayout rootView,
      @NonNull NexaBold holderIobcTourDate, @NonNull ImageView holderIobcTourHeaderImage,
      @NonNull NexaHeavy holderIobcTourHeaderLabel,
      @NonNull LinearLayout holderIobcTourHeaderLayout, @NonNull NexaBold holderIobcTourRank,
      @NonNull NexaBold holderIobcTourResult) {
    this.rootView = rootView;
    this.holderIobcTourDate = holderIobcTourDate;
    this.holderIobcTourHeaderImage = holderIobcTourHeaderImage;
    this.holderIobcTourHeaderLabel = holderIobcTourHeaderLabel;
    this.holderIobcTourHeaderLayout = holderIobcTourHeaderLayout;
    this.holderIobcTourRank = holderIobcTourRank;
    this.holderIobcTourResult = holderIobcTourResult;
  }

  /**
   * Returns the same view passed to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderIobcTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderIobcTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.holder_iobc_tour, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderIobcTourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The six lookups run in a fixed order, and the first null one breaks out. If the header image
    // and rank are both absent, only the header image id is reported, because it is checked first.
    missingId: {
      id = R.id.holder_iobc_tour_date;
      NexaBold holderIobcTourDate = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourDate == null) {
        break missingId;
      }

      id = R.id.holder_iobc_tour_header_image;
      ImageView holderIobcTourHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourHeaderImage == null) {
        break missingId;
      }

      id = R.id.holder_iobc_tour_header_label;
      NexaHeavy holderIobcTourHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourHeaderLabel == null) {
        break missingId;
      }

      id = R.id.holder_iobc_tour_header_layout;
      // Looked up under the same rule as every other child, so a missing header layout also aborts
      // the bind.
      LinearLayout holderIobcTourHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourHeaderLayout == null) {
        break missingId;
      }

      id = R.id.holder_iobc_tour_rank;
      NexaBold holderIobcTourRank = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourRank == null) {
        break missingId;
      }

      id = R.id.holder_iobc_tour_result;
      NexaBold holderIobcTourResult = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcTourResult == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout, even when all children
      // were found.
      return new HolderIobcTourBinding((LinearLayout) rootView, holderIobcTourDate,
          holderIobcTourHeaderImage, holderIobcTourHeaderLabel, holderIobcTourHeaderLayout,
          holderIobcTourRank, holderIobcTourResult);
    }
    // Reached only through a break. id holds the first id that was not found, and getResourceName
    // renders it as a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
