/*
 * Binds the shop_products_group layout, a LinearLayout holding six included product items and an
 * or-separator. bind finds each item_N view under the root and passes it to
 * ShopProductItemBinding.bind, so each entry is a nested binding rather than a raw view; then it
 * finds or_separator. Errors come from two levels: this class reports a missing item_N or
 * or_separator, while the nested bind reports a missing view inside an item with that inner id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ShopProductsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * item0 to item5 each wrap one included copy of shop_product_item. Their getRoot values are the
   * views found by ids item_0 to item_5.
   */
  @NonNull
  public final ShopProductItemBinding item0;

  @NonNull
  public final ShopProductItemBinding item1;

  @NonNull
  public final ShopProductItemBinding item2;

  @NonNull
  public final ShopProductItemBinding item3;

  @NonNull
  public final ShopProductItemBinding item4;

  @NonNull
  public final ShopProductItemBinding item5;

  @NonNull
  public final LinearLayout orSeparator;

  private ShopProductsGroupBinding(@NonNull LinearLayout rootView, @NonNull ShopProductItemBinding item0,
      @NonNull ShopProductItemBinding item1, @NonNull ShopProductItemBinding item2,
      @NonNull ShopProductItemBinding item3, @NonNull ShopProductItemBinding item4,
      @NonNull ShopProductItemBinding item5, @NonNull LinearLayout orSeparator) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.orSeparator = orSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProductsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProductsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The group root is inflated with parent's layout params but not attached, so bind sees the
    // LinearLayout itself. attachToParent true calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_products_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProductsGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_0;
      // Looked up as a plain View because the nested bind checks the included layout's root type
      // with its cast to CardView.
      View item0 = ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }
      // Runs the full nested lookup at once, so a broken item fails before later items are
      // searched. For example, item_2 lacking product_price throws naming product_price, not
      // item_2.
      ShopProductItemBinding binding_item0 = ShopProductItemBinding.bind(item0);

      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      ShopProductItemBinding binding_item1 = ShopProductItemBinding.bind(item1);

      id = R.id.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ShopProductItemBinding binding_item2 = ShopProductItemBinding.bind(item2);

      id = R.id.item_3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ShopProductItemBinding binding_item3 = ShopProductItemBinding.bind(item3);

      id = R.id.item_4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ShopProductItemBinding binding_item4 = ShopProductItemBinding.bind(item4);

      id = R.id.item_5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      ShopProductItemBinding binding_item5 = ShopProductItemBinding.bind(item5);

      // Checked last, after all six items are bound, so a missing separator is reported only when
      // every item is complete.
      id = R.id.or_separator;
      LinearLayout orSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orSeparator == null) {
        break missingId;
      }

      return new ShopProductsGroupBinding((LinearLayout) rootView, binding_item0, binding_item1,
          binding_item2, binding_item3, binding_item4, binding_item5, orSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
