/*
 * Binds the holder_private_home_header layout to typed view references. inflate builds the tree
 * from that layout and hands its root to bind, which finds each required child by id and passes
 * all of them to the private constructor. The binding holds nine public view fields, one of them
 * the root itself, all final and set once. A root that is not a ConstraintLayout, or a tree
 * lacking any looked-up child, makes bind throw instead of returning a partial binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderPrivateHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView holderPrivateHeaderCreate;

  @NonNull
  public final LinearLayoutButton holderPrivateHeaderFilter;

  @NonNull
  public final BebasNeueBold holderPrivateHeaderFilterCount;

  @NonNull
  public final NexaXBold holderPrivateHeaderLabel;

  @NonNull
  public final NexaBold holderPrivateHeaderReset;

  @NonNull
  public final TextInputEditText holderPrivateHeaderTiet;

  @NonNull
  public final TextInputLayout holderPrivateHeaderTil;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout holderPrivateHomeCs;

  @NonNull
  public final ImageView imageView15;

  private HolderPrivateHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView holderPrivateHeaderCreate,
      @NonNull LinearLayoutButton holderPrivateHeaderFilter,
      @NonNull BebasNeueBold holderPrivateHeaderFilterCount,
      @NonNull NexaXBold holderPrivateHeaderLabel, @NonNull NexaBold holderPrivateHeaderReset,
      @NonNull TextInputEditText holderPrivateHeaderTiet,
      @NonNull TextInputLayout holderPrivateHeaderTil,
      @NonNull ConstraintLayout holderPrivateHomeCs, @NonNull ImageView imageView15) {
    this.rootView = rootView;
    this.holderPrivateHeaderCreate = holderPrivateHeaderCreate;
    this.holderPrivateHeaderFilter = holderPrivateHeaderFilter;
    this.holderPrivateHeaderFilterCount = holderPrivateHeaderFilterCount;
    this.holderPrivateHeaderLabel = holderPrivateHeaderLabel;
    this.holderPrivateHeaderReset = holderPrivateHeaderReset;
    this.holderPrivateHeaderTiet = holderPrivateHeaderTiet;
    this.holderPrivateHeaderTil = holderPrivateHeaderTil;
    this.holderPrivateHomeCs = holderPrivateHomeCs;
    this.imageView15 = imageView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPrivateHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPrivateHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can give the root layout
    // parameters suited to parent without adding it. The result is therefore always the layout's
    // own root, and any attach happens below.
    View root = inflater.inflate(R.layout.holder_private_home_header, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPrivateHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id naming the
    // first missing view and skips every later lookup and the constructor.
    missingId: {
      id = R.id.holder_private_header_create;
      CardView holderPrivateHeaderCreate = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderCreate == null) {
        break missingId;
      }

      id = R.id.holder_private_header_filter;
      LinearLayoutButton holderPrivateHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderFilter == null) {
        break missingId;
      }

      id = R.id.holder_private_header_filter_count;
      BebasNeueBold holderPrivateHeaderFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderFilterCount == null) {
        break missingId;
      }

      id = R.id.holder_private_header_label;
      NexaXBold holderPrivateHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderLabel == null) {
        break missingId;
      }

      id = R.id.holder_private_header_reset;
      NexaBold holderPrivateHeaderReset = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderReset == null) {
        break missingId;
      }

      id = R.id.holder_private_header_tiet;
      TextInputEditText holderPrivateHeaderTiet = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderTiet == null) {
        break missingId;
      }

      id = R.id.holder_private_header_til;
      TextInputLayout holderPrivateHeaderTil = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHeaderTil == null) {
        break missingId;
      }

      // Cast after the seven lookups above, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all seven were found.
      ConstraintLayout holderPrivateHomeCs = (ConstraintLayout) rootView;

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      return new HolderPrivateHomeHeaderBinding((ConstraintLayout) rootView,
          holderPrivateHeaderCreate, holderPrivateHeaderFilter, holderPrivateHeaderFilterCount,
          holderPrivateHeaderLabel, holderPrivateHeaderReset, holderPrivateHeaderTiet,
          holderPrivateHeaderTil, holderPrivateHomeCs, imageView15);
    }
    // Example: if holder_private_header_reset is absent, the four lookups before it succeed and id
    // holds the reset id at the break. getResourceName then turns it into a full name of the form
    // package:id/holder_private_header_reset for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
