/*
 * Holds typed references to the nine identified children of the holder_premium_plus layout, whose
 * root is a ConstraintLayout. inflate builds the tree and delegates to bind. bind resolves each id
 * in field order and builds the binding only when every child is found; otherwise it throws with
 * the name of the first missing id. The numbered Image1–3 and Info1–3 fields are separate members
 * with no array or index behind them, so code that walks them as a series must name each field.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding with getRoot narrowed to ConstraintLayout. Every public field is final
 * and set once by the constructor.
 */
public final class HolderPremiumPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderPremiumPlusBadge;

  @NonNull
  public final ImageView holderPremiumPlusCrownImage;

  @NonNull
  public final NexaXBold holderPremiumPlusFunbridge;

  @NonNull
  public final ImageView holderPremiumPlusImage1;

  @NonNull
  public final ImageView holderPremiumPlusImage2;

  @NonNull
  public final ImageView holderPremiumPlusImage3;

  @NonNull
  public final NexaBold holderPremiumPlusInfo1;

  @NonNull
  public final NexaBold holderPremiumPlusInfo2;

  @NonNull
  public final NexaBold holderPremiumPlusInfo3;

  /**
   * Private, so instances exist only after bind has checked every argument for null.
   */
  private HolderPremiumPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderPremiumPlusBadge, @NonNull ImageView holderPremiumPlusCrownImage,
      @NonNull NexaXBold holderPremiumPlusFunbridge, @NonNull ImageView holderPremiumPlusImage1,
      @NonNull ImageView holderPremiumPlusImage2, @NonNull ImageView holderPremiumPlusImage3,
      @NonNull NexaBold holderPremiumPlusInfo1, @NonNull NexaBold holderPremiumPlusInfo2,
      @NonNull NexaBold holderPremiumPlusInfo3) {
    this.rootView = rootView;
    this.holderPremiumPlusBadge = holderPremiumPlusBadge;
    this.holderPremiumPlusCrownImage = holderPremiumPlusCrownImage;
    this.holderPremiumPlusFunbridge = holderPremiumPlusFunbridge;
    this.holderPremiumPlusImage1 = holderPremiumPlusImage1;
    this.holderPremiumPlusImage2 = holderPremiumPlusImage2;
    this.holderPremiumPlusImage3 = holderPremiumPlusImage3;
    this.holderPremiumPlusInfo1 = holderPremiumPlusInfo1;
    this.holderPremiumPlusInfo2 = holderPremiumPlusInfo2;
    this.holderPremiumPlusInfo3 = holderPremiumPlusInfo3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static HolderPremiumPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static HolderPremiumPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root, which bind needs. Attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.holder_premium_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all nine ids. The root itself is cast, not
   * looked up.
   */
  @NonNull
  public static HolderPremiumPlusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks to the throw below, with id still set to the id just tried. So if
    // only info_3 is absent, the first eight lookups succeed and the message names info_3.
    missingId: {
      id = R.id.holder_premium_plus_badge;
      ImageView holderPremiumPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusBadge == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_crown_image;
      ImageView holderPremiumPlusCrownImage = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusCrownImage == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_funbridge;
      NexaXBold holderPremiumPlusFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusFunbridge == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_image_1;
      ImageView holderPremiumPlusImage1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusImage1 == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_image_2;
      ImageView holderPremiumPlusImage2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusImage2 == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_image_3;
      ImageView holderPremiumPlusImage3 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusImage3 == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_info_1;
      NexaBold holderPremiumPlusInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusInfo1 == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_info_2;
      NexaBold holderPremiumPlusInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusInfo2 == null) {
        break missingId;
      }

      id = R.id.holder_premium_plus_info_3;
      NexaBold holderPremiumPlusInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (holderPremiumPlusInfo3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The cast fails with
      // ClassCastException if the root is some other view type.
      return new HolderPremiumPlusBinding((ConstraintLayout) rootView, holderPremiumPlusBadge,
          holderPremiumPlusCrownImage, holderPremiumPlusFunbridge, holderPremiumPlusImage1,
          holderPremiumPlusImage2, holderPremiumPlusImage3, holderPremiumPlusInfo1,
          holderPremiumPlusInfo2, holderPremiumPlusInfo3);
    }
    // Resolves the integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
