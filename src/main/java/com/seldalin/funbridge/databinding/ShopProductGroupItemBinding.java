/*
 * Binds the shop_product_group_item layout, whose root is a CardView containing an advantages
 * LinearLayout and four NexaXBold texts: pre title, price, sub title and title. bind looks these
 * five up by id in that order under the root. It either returns a binding holding all of them or
 * throws naming the first missing id, and both inflate overloads end in bind.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ShopProductGroupItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout advantages;

  @NonNull
  public final NexaXBold preTitle;

  @NonNull
  public final NexaXBold price;

  @NonNull
  public final NexaXBold subTitle;

  @NonNull
  public final NexaXBold title;

  private ShopProductGroupItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout advantages,
      @NonNull NexaXBold preTitle,
      @NonNull NexaXBold price,
      @NonNull NexaXBold subTitle,
      @NonNull NexaXBold title) {
    this.rootView = rootView;
    this.advantages = advantages;
    this.preTitle = preTitle;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProductGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProductGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment happens through addView, so the inflated
    // CardView, not parent, reaches bind.
    View root = inflater.inflate(R.layout.shop_product_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProductGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing view breaks out with id still set to it. If title were the only one absent, the
    // four earlier lookups pass and the error names title.
    missingId: {
      id = R.id.advantages;
      LinearLayout advantages = ViewBindings.findChildViewById(rootView, id);
      if (advantages == null) {
        break missingId;
      }

      id = R.id.pre_title;
      NexaXBold preTitle = ViewBindings.findChildViewById(rootView, id);
      if (preTitle == null) {
        break missingId;
      }

      id = R.id.price;
      NexaXBold price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sub_title;
      NexaXBold subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      NexaXBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView. Any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ShopProductGroupItemBinding((CardView) rootView, advantages, preTitle, price,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
