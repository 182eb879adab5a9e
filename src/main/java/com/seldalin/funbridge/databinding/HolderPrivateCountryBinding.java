/*
 * Binds the holder_private_country layout, a ConstraintLayout root, to five typed fields: a
 * TextInputEditText, a TextInputLayout, an ImageView, a plain background View and a title. inflate
 * creates the tree and passes its root to bind. bind looks up each child in turn and throws with
 * the resource name of the first one that is absent.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderPrivateCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the edit text itself. Its id has no suffix, unlike the other four children.
   */
  @NonNull
  public final TextInputEditText holderPrivateCountry;

  @NonNull
  public final View holderPrivateCountryBackground;

  @NonNull
  public final ImageView holderPrivateCountryImage;

  @NonNull
  public final TextInputLayout holderPrivateCountryTil;

  @NonNull
  public final NexaXBold holderPrivateCountryTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private HolderPrivateCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText holderPrivateCountry,
      @NonNull View holderPrivateCountryBackground, @NonNull ImageView holderPrivateCountryImage,
      @NonNull TextInputLayout holderPrivateCountryTil,
      @NonNull NexaXBold holderPrivateCountryTitle) {
    this.rootView = rootView;
    this.holderPrivateCountry = holderPrivateCountry;
    this.holderPrivateCountryBackground = holderPrivateCountryBackground;
    this.holderPrivateCountryImage = holderPrivateCountryImage;
    this.holderPrivateCountryTil = holderPrivateCountryTil;
    this.holderPrivateCountryTitle = holderPrivateCountryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the caller must attach getRoot() and supply its layout params.
   */
  @NonNull
  public static HolderPrivateCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPrivateCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.holder_private_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all five ids somewhere below it.
   */
  @NonNull
  public static HolderPrivateCountryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This id names the text field, not the root. The root is never looked up, only cast when
      // the binding is built.
      id = R.id.holder_private_country;
      TextInputEditText holderPrivateCountry = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateCountry == null) {
        break missingId;
      }

      id = R.id.holder_private_country_background;
      View holderPrivateCountryBackground = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateCountryBackground == null) {
        break missingId;
      }

      id = R.id.holder_private_country_image;
      ImageView holderPrivateCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateCountryImage == null) {
        break missingId;
      }

      id = R.id.holder_private_country_til;
      TextInputLayout holderPrivateCountryTil = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateCountryTil == null) {
        break missingId;
      }

      id = R.id.holder_private_country_title;
      NexaXBold holderPrivateCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateCountryTitle == null) {
        break missingId;
      }

      // Built only when all five lookups succeeded.
      return new HolderPrivateCountryBinding((ConstraintLayout) rootView, holderPrivateCountry,
          holderPrivateCountryBackground, holderPrivateCountryImage, holderPrivateCountryTil,
          holderPrivateCountryTitle);
    }
    // id still holds the last id tried, so the message names exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
