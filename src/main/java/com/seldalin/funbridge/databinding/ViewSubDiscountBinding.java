/*
 * Binds the view_sub_discount layout, whose root is a CardView, and exposes its two images and one
 * label as typed fields. inflate creates the layout detached, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up each child and throws on the first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * A view binding object class for the layout file R.layout.view_sub_discount.
 */
public final class ViewSubDiscountBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that type. A root of any other type fails
   * with ClassCastException inside bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final NexaBold viewDiscountLabel;

  private ViewSubDiscountBinding(@NonNull CardView rootView, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull NexaBold viewDiscountLabel) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.viewDiscountLabel = viewDiscountLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the result is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params,
    // while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.view_sub_discount, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubDiscountBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // id holds the failing id whenever a lookup breaks out of this block.
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.view_discount_label;
      NexaBold viewDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscountLabel == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a missing child is reported
      // before a wrong root type.
      return new ViewSubDiscountBinding((CardView) rootView, imageView12, imageView13,
          viewDiscountLabel);
    }
    // Example: if only imageView13 is absent, id ends as R.id.imageView13, and the message carries
    // its resource name ending in id/imageView13.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
