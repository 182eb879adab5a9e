/*
 * Binds the shop_product_item layout: a CardView with an advantages LinearLayout, a
 * LinearLayoutButton, and button text, price, price suffix, sub title and title texts. inflate
 * creates the tree, then bind finds the seven children by id in a fixed order. Any missing one
 * stops the search and raises a NullPointerException carrying its resource name.
 * ShopProductsGroupBinding also calls bind on each of its included item views, so these ids must
 * be present inside every included copy.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ShopProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout productAdvantages;

  @NonNull
  public final LinearLayoutButton productButton;

  @NonNull
  public final NexaXBold productButtonTxt;

  @NonNull
  public final NexaXBold productPrice;

  @NonNull
  public final NexaXBold productPriceSuffix;

  @NonNull
  public final NexaXBold productSubTitle;

  @NonNull
  public final NexaXBold productTitle;

  private ShopProductItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout productAdvantages,
      @NonNull LinearLayoutButton productButton,
      @NonNull NexaXBold productButtonTxt,
      @NonNull NexaXBold productPrice,
      @NonNull NexaXBold productPriceSuffix,
      @NonNull NexaXBold productSubTitle,
      @NonNull NexaXBold productTitle) {
    this.rootView = rootView;
    this.productAdvantages = productAdvantages;
    this.productButton = productButton;
    this.productButtonTxt = productButtonTxt;
    this.productPrice = productPrice;
    this.productPriceSuffix = productPriceSuffix;
    this.productSubTitle = productSubTitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the card gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps parent's layout params on the card and lets
    // bind receive the card. addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.shop_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProductItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks to the throw with id set to that view. For example, a missing
    // product_price_suffix leaves id at product_price_suffix after four successful lookups.
    missingId: {
      id = R.id.product_advantages;
      LinearLayout productAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (productAdvantages == null) {
        break missingId;
      }

      id = R.id.product_button;
      LinearLayoutButton productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.product_button_txt;
      NexaXBold productButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (productButtonTxt == null) {
        break missingId;
      }

      id = R.id.product_price;
      NexaXBold productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_suffix;
      NexaXBold productPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (productPriceSuffix == null) {
        break missingId;
      }

      id = R.id.product_sub_title;
      NexaXBold productSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubTitle == null) {
        break missingId;
      }

      id = R.id.product_title;
      NexaXBold productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      return new ShopProductItemBinding((CardView) rootView, productAdvantages, productButton,
          productButtonTxt, productPrice, productPriceSuffix, productSubTitle, productTitle);
    }
    // getResourceName resolves the int id to its full resource name, so the message identifies the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
