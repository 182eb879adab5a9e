/*
 * Keeps typed references to the sixteen child views of the holder_shop_subscription layout. Both
 * inflate overloads build that layout and hand its root to bind. bind looks up each id in turn and
 * builds the binding only after every lookup succeeds; if one fails, it throws an exception naming
 * that id. The root and all child references are final, so one binding is tied to one inflated
 * tree for its whole life. A caller that already holds an inflated root can skip inflate and call
 * bind directly.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderShopSubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which holds only because bind casts the root to
   * that class before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderSubBadge;

  @NonNull
  public final NexaBoldButton holderSubButton;

  @NonNull
  public final MaterialCardView holderSubCard;

  @NonNull
  public final ImageView holderSubCrown;

  @NonNull
  public final NexaBold holderSubFlag;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View holderSubFlagAnchor;

  @NonNull
  public final NexaXBold holderSubFunbridge;

  @NonNull
  public final NexaBold holderSubId;

  @NonNull
  public final NexaBold holderSubPreviousPrice;

  @NonNull
  public final NexaBold holderSubPriceInfo;

  @NonNull
  public final NexaBold holderSubPricePeriodicity;

  /**
   * Only the RecyclerView itself is bound here. This class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView holderSubRecycler;

  @NonNull
  public final NexaRegular holderSubSeeMore;

  /**
   * A ConstraintLayout Group acts on the views it references rather than holding them as children.
   * bind still requires it to be present under this id like any other view.
   */
  @NonNull
  public final Group holderSubSeeMoreGroup;

  @NonNull
  public final ImageView holderSubSeeMoreIcon;

  /**
   * A plain View, so the lookup puts no class requirement on it.
   */
  @NonNull
  public final View view3;

  private HolderShopSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderSubBadge, @NonNull NexaBoldButton holderSubButton,
      @NonNull MaterialCardView holderSubCard, @NonNull ImageView holderSubCrown,
      @NonNull NexaBold holderSubFlag, @NonNull View holderSubFlagAnchor,
      @NonNull NexaXBold holderSubFunbridge, @NonNull NexaBold holderSubId,
      @NonNull NexaBold holderSubPreviousPrice, @NonNull NexaBold holderSubPriceInfo,
      @NonNull NexaBold holderSubPricePeriodicity, @NonNull RecyclerView holderSubRecycler,
      @NonNull NexaRegular holderSubSeeMore, @NonNull Group holderSubSeeMoreGroup,
      @NonNull ImageView holderSubSeeMoreIcon, @NonNull View view3) {
    this.rootView = rootView;
    this.holderSubBadge = holderSubBadge;
    this.holderSubButton = holderSubButton;
    this.holderSubCard = holderSubCard;
    this.holderSubCrown = holderSubCrown;
    this.holderSubFlag = holderSubFlag;
    this.holderSubFlagAnchor = holderSubFlagAnchor;
    this.holderSubFunbridge = holderSubFunbridge;
    this.holderSubId = holderSubId;
    this.holderSubPreviousPrice = holderSubPreviousPrice;
    this.holderSubPriceInfo = holderSubPriceInfo;
    this.holderSubPricePeriodicity = holderSubPricePeriodicity;
    this.holderSubRecycler = holderSubRecycler;
    this.holderSubSeeMore = holderSubSeeMore;
    this.holderSubSeeMoreGroup = holderSubSeeMoreGroup;
    this.holderSubSeeMoreIcon = holderSubSeeMoreIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShopSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to be resolved against, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShopSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives layout parameters that suit parent while keeping
    // root as the layout's own root. That matters because bind must receive this root and not
    // parent.
    View root = inflater.inflate(R.layout.holder_shop_subscription, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShopSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in this fixed order. Whichever id is missing first stops the scan, so
      // later ids are never checked and are not reported. Each result is cast to the declared type
      // on assignment, so a view of another class under an id throws ClassCastException.
      id = R.id.holder_sub_badge;
      ImageView holderSubBadge = ViewBindings.findChildViewById(rootView, id);
      if (holderSubBadge == null) {
        break missingId;
      }

      id = R.id.holder_sub_button;
      NexaBoldButton holderSubButton = ViewBindings.findChildViewById(rootView, id);
      if (holderSubButton == null) {
        break missingId;
      }

      id = R.id.holder_sub_card;
      MaterialCardView holderSubCard = ViewBindings.findChildViewById(rootView, id);
      if (holderSubCard == null) {
        break missingId;
      }

      id = R.id.holder_sub_crown;
      ImageView holderSubCrown = ViewBindings.findChildViewById(rootView, id);
      if (holderSubCrown == null) {
        break missingId;
      }

      id = R.id.holder_sub_flag;
      NexaBold holderSubFlag = ViewBindings.findChildViewById(rootView, id);
      if (holderSubFlag == null) {
        break missingId;
      }

      id = R.id.holder_sub_flag_anchor;
      View holderSubFlagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (holderSubFlagAnchor == null) {
        break missingId;
      }

      id = R.id.holder_sub_funbridge;
      NexaXBold holderSubFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (holderSubFunbridge == null) {
        break missingId;
      }

      id = R.id.holder_sub_id;
      NexaBold holderSubId = ViewBindings.findChildViewById(rootView, id);
      if (holderSubId == null) {
        break missingId;
      }

      id = R.id.holder_sub_previous_price;
      NexaBold holderSubPreviousPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderSubPreviousPrice == null) {
        break missingId;
      }

      id = R.id.holder_sub_price_info;
      NexaBold holderSubPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (holderSubPriceInfo == null) {
        break missingId;
      }

      id = R.id.holder_sub_price_periodicity;
      NexaBold holderSubPricePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (holderSubPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.holder_sub_recycler;
      RecyclerView holderSubRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderSubRecycler == null) {
        break missingId;
      }

      id = R.id.holder_sub_see_more;
      NexaRegular holderSubSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (holderSubSeeMore == null) {
        break missingId;
      }

      id = R.id.holder_sub_see_more_group;
      // The Group is looked up by id like any view, so it must carry this id in the layout to pass
      // the check.
      Group holderSubSeeMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderSubSeeMoreGroup == null) {
        break missingId;
      }

      id = R.id.holder_sub_see_more_icon;
      ImageView holderSubSeeMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderSubSeeMoreIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout; any other class throws ClassCastException.
      return new HolderShopSubscriptionBinding((ConstraintLayout) rootView, holderSubBadge,
          holderSubButton, holderSubCard, holderSubCrown, holderSubFlag, holderSubFlagAnchor,
          holderSubFunbridge, holderSubId, holderSubPreviousPrice, holderSubPriceInfo,
          holderSubPricePeriodicity, holderSubRecycler, holderSubSeeMore, holderSubSeeMoreGroup,
          holderSubSeeMoreIcon, view3);
    }
    // Turns the numeric id into its package:type/entry resource name. For example, a layout
    // without the crown view yields a message ending in id/holder_sub_crown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
