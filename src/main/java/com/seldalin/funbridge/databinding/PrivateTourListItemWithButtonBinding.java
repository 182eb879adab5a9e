/*
 * Wraps one inflated list row and exposes its five child views as final fields, so callers reach
 * them without repeated id lookups. Both inflate overloads lead into bind, which looks up each
 * required child by id and wraps the details child in its own PrivateTourListItemBinding. Only
 * after every lookup succeeds does bind call the private constructor. A binding therefore never
 * has a null field, because a missing view stops bind with a NullPointerException that names the
 * first absent id.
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
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class PrivateTourListItemWithButtonBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the view it receives to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton btnAddRemoveToFavorite;

  @NonNull
  public final LinearLayoutButton clickZone;

  /**
   * Holds a binding, not a view: the details child is passed to PrivateTourListItemBinding.bind,
   * and its own children are reached through that object.
   */
  @NonNull
  public final PrivateTourListItemBinding details;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final NexaRegular time;

  private PrivateTourListItemWithButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton btnAddRemoveToFavorite, @NonNull LinearLayoutButton clickZone,
      @NonNull PrivateTourListItemBinding details, @NonNull ImageView rightArrow,
      @NonNull NexaRegular time) {
    this.rootView = rootView;
    this.btnAddRemoveToFavorite = btnAddRemoveToFavorite;
    this.clickZone = clickZone;
    this.details = details;
    this.rightArrow = rightArrow;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourListItemWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourListItemWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent only lends layout parameters. When attachToParent is true,
    // addView does the attaching, and a null parent then throws there.
    View root = inflater.inflate(R.layout.private_tour_list_item_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourListItemWithButtonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in `id`.
    int id;
    missingId: {
      id = R.id.btn_add_remove_to_favorite;
      ImageViewButton btnAddRemoveToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRemoveToFavorite == null) {
        break missingId;
      }

      id = R.id.click_zone;
      LinearLayoutButton clickZone = ViewBindings.findChildViewById(rootView, id);
      if (clickZone == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      PrivateTourListItemBinding binding_details = PrivateTourListItemBinding.bind(details);

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.time;
      NexaRegular time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new PrivateTourListItemWithButtonBinding((LinearLayout) rootView,
          btnAddRemoveToFavorite, clickZone, binding_details, rightArrow, time);
    }
    // Reached only by a break, with id still holding the lookup that failed, so only the first
    // missing view is reported. Example: with click_zone absent, btn_add_remove_to_favorite is
    // found, id becomes R.id.click_zone, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
