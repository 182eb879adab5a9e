/*
 * Keeps typed references to the views of the holder_shop_product layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up nine child ids in a fixed order and calls the private constructor only once every
 * one is found. bind can also be called on a root that was inflated elsewhere. Every reference is
 * final and set once, so a binding always points at the tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderShopProductBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBoldButton holderProductButton;

  @NonNull
  public final MaterialCardView holderProductCard;

  @NonNull
  public final NexaBold holderProductFlag;

  /**
   * Typed as a plain View, so any view class found under this id is accepted.
   */
  @NonNull
  public final View holderProductFlagAnchor;

  @NonNull
  public final ImageView holderProductImage;

  @NonNull
  public final NexaXBold holderProductName;

  @NonNull
  public final NexaBold holderProductPreviousPrice;

  @NonNull
  public final NexaBold holderProductPrice;

  /**
   * Like the flag anchor, a plain View, so the lookup places no class requirement on it.
   */
  @NonNull
  public final View view3;

  private HolderShopProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBoldButton holderProductButton, @NonNull MaterialCardView holderProductCard,
      @NonNull NexaBold holderProductFlag, @NonNull View holderProductFlagAnchor,
      @NonNull ImageView holderProductImage, @NonNull NexaXBold holderProductName,
      @NonNull NexaBold holderProductPreviousPrice, @NonNull NexaBold holderProductPrice,
      @NonNull View view3) {
    this.rootView = rootView;
    this.holderProductButton = holderProductButton;
    this.holderProductCard = holderProductCard;
    this.holderProductFlag = holderProductFlag;
    this.holderProductFlagAnchor = holderProductFlagAnchor;
    this.holderProductImage = holderProductImage;
    this.holderProductName = holderProductName;
    this.holderProductPreviousPrice = holderProductPreviousPrice;
    this.holderProductPrice = holderProductPrice;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // attaching the view. Attaching is done below, so root stays the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.holder_shop_product, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShopProductBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in this order. The first one not found stops the scan, so later ids
      // are never checked and only that one is reported. The generic lookup result is cast on
      // assignment, so a view of another class under this id throws ClassCastException.
      id = R.id.holder_product_button;
      NexaBoldButton holderProductButton = ViewBindings.findChildViewById(rootView, id);
      if (holderProductButton == null) {
        break missingId;
      }

      id = R.id.holder_product_card;
      MaterialCardView holderProductCard = ViewBindings.findChildViewById(rootView, id);
      if (holderProductCard == null) {
        break missingId;
      }

      id = R.id.holder_product_flag;
      NexaBold holderProductFlag = ViewBindings.findChildViewById(rootView, id);
      if (holderProductFlag == null) {
        break missingId;
      }

      id = R.id.holder_product_flag_anchor;
      View holderProductFlagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (holderProductFlagAnchor == null) {
        break missingId;
      }

      id = R.id.holder_product_image;
      ImageView holderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (holderProductImage == null) {
        break missingId;
      }

      id = R.id.holder_product_name;
      NexaXBold holderProductName = ViewBindings.findChildViewById(rootView, id);
      if (holderProductName == null) {
        break missingId;
      }

      id = R.id.holder_product_previous_price;
      NexaBold holderProductPreviousPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderProductPreviousPrice == null) {
        break missingId;
      }

      id = R.id.holder_product_price;
      NexaBold holderProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderProductPrice == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; otherwise it throws ClassCastException.
      return new HolderShopProductBinding((ConstraintLayout) rootView, holderProductButton,
          holderProductCard, holderProductFlag, holderProductFlagAnchor, holderProductImage,
          holderProductName, holderProductPreviousPrice, holderProductPrice, view3);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // card was the first view missing, the message ends in id/holder_product_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
