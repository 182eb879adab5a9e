/*
 * Binds the price-tag layout into final fields: a ConstraintLayout root with two BebasNeue texts,
 * an ImageView and a nested ConstraintLayout. inflate creates R.layout.view_price_tag and passes
 * the root to bind. bind checks each child id in turn and either builds the object with all four
 * or throws, naming the first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;

public final class ViewPriceTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BebasNeue priceTagFree;

  @NonNull
  public final ImageView priceTagIcon;

  @NonNull
  public final BebasNeue priceTagLabel;

  /**
   * A ConstraintLayout separate from rootView, looked up by its own id under the root; getRoot
   * returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout priceTagLayout;

  private ViewPriceTagBinding(@NonNull ConstraintLayout rootView, @NonNull BebasNeue priceTagFree,
      @NonNull ImageView priceTagIcon, @NonNull BebasNeue priceTagLabel,
      @NonNull ConstraintLayout priceTagLayout) {
    this.rootView = rootView;
    this.priceTagFree = priceTagFree;
    this.priceTagIcon = priceTagIcon;
    this.priceTagLabel = priceTagLabel;
    this.priceTagLayout = priceTagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, then adds to parent only when attachToParent is true, and that
   * case requires a non-null parent.
   */
  @NonNull
  public static ViewPriceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_price_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the throw after the block can name the child that
      // failed.
      id = R.id.price_tag_free;
      BebasNeue priceTagFree = ViewBindings.findChildViewById(rootView, id);
      if (priceTagFree == null) {
        break missingId;
      }

      id = R.id.price_tag_icon;
      ImageView priceTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceTagIcon == null) {
        break missingId;
      }

      id = R.id.price_tag_label;
      BebasNeue priceTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceTagLabel == null) {
        break missingId;
      }

      id = R.id.price_tag_layout;
      ConstraintLayout priceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTagLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView runs only after all four children are found, so a
      // missing child is reported before a wrong root class.
      return new ViewPriceTagBinding((ConstraintLayout) rootView, priceTagFree, priceTagIcon,
          priceTagLabel, priceTagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
