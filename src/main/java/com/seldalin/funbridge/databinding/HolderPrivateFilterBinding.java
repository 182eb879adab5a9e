/*
 * Binds the holder_private_filter layout to a ChipGroup, a title and its root ConstraintLayout.
 * bind looks up only the two child ids and reuses the root itself as
 * holderPrivateFilterMainLayout, so that field and getRoot() return the same object. A missing
 * child raises NullPointerException naming its resource.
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

import com.google.android.material.chip.ChipGroup;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderPrivateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup holderPrivateFilterChipGroup;

  /**
   * Aliases rootView rather than a separate child, so any change made through this field also
   * changes the view returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout holderPrivateFilterMainLayout;

  @NonNull
  public final NexaXBold holderPrivateFilterTitle;

  /**
   * Private, so the two child references are always ones bind has already checked for null.
   */
  private HolderPrivateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup holderPrivateFilterChipGroup,
      @NonNull ConstraintLayout holderPrivateFilterMainLayout,
      @NonNull NexaXBold holderPrivateFilterTitle) {
    this.rootView = rootView;
    this.holderPrivateFilterChipGroup = holderPrivateFilterChipGroup;
    this.holderPrivateFilterMainLayout = holderPrivateFilterMainLayout;
    this.holderPrivateFilterTitle = holderPrivateFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPrivateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPrivateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that root is the inflated layout and not parent. A true
    // attachToParent with a null parent would fail on the addView call.
    View root = inflater.inflate(R.layout.holder_private_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; it is cast twice below, once as the main layout and once
   * for the root.
   */
  @NonNull
  public static HolderPrivateFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.holder_private_filter_chip_group;
      ChipGroup holderPrivateFilterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateFilterChipGroup == null) {
        break missingId;
      }

      // The main layout is the root view itself.
      ConstraintLayout holderPrivateFilterMainLayout = (ConstraintLayout) rootView;

      // If the chip group was found but this lookup fails, id now holds the title's id, so the
      // exception names the title.
      id = R.id.holder_private_filter_title;
      NexaXBold holderPrivateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateFilterTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the main layout, so both refer to the
      // same instance.
      return new HolderPrivateFilterBinding((ConstraintLayout) rootView,
          holderPrivateFilterChipGroup, holderPrivateFilterMainLayout, holderPrivateFilterTitle);
    }
    // Converts the integer id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
