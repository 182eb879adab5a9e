/*
 * Wraps the view_shop_sub layout in a holder of eleven required views: two Barriers, a Guideline,
 * a TabLayout, two badge views, an indicator and four NexaBold tab labels, two of which have names
 * ending in Hidden. Either inflate overload creates the tree from the layout resource and may add
 * it to a parent. bind then finds each child by id under the root and passes all of them, with the
 * root cast to ConstraintLayout, to the private constructor. The first id that has no matching
 * view stops the lookup and is reported in a NullPointerException.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewShopSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barriers and the Guideline are ConstraintLayout helpers, but bind requires them like any
   * other child, so removing them from the layout or renaming their ids makes bind fail.
   */
  @NonNull
  public final Barrier shopBarrierTabEnd;

  @NonNull
  public final Barrier shopBarrierTabStart;

  @NonNull
  public final Guideline shopGuidelineCenterTab;

  /**
   * The badges and the indicator are typed as plain View, so any view class in the layout
   * satisfies their lookup.
   */
  @NonNull
  public final View shopSubAnnuallyBadge;

  @NonNull
  public final NexaBold shopSubAnnuallyTab;

  @NonNull
  public final NexaBold shopSubAnnuallyTabHidden;

  @NonNull
  public final View shopSubIndicator;

  @NonNull
  public final View shopSubMonthlyBadge;

  @NonNull
  public final NexaBold shopSubMonthlyTab;

  @NonNull
  public final NexaBold shopSubMonthlyTabHidden;

  /**
   * Must be a Material Components TabLayout, or a subclass, in the layout; any other class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TabLayout shopSubTablayout;

  /**
   * Only stores the references. Callers reach it through bind, which passes it only non-null
   * views.
   */
  private ViewShopSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier shopBarrierTabEnd, @NonNull Barrier shopBarrierTabStart,
      @NonNull Guideline shopGuidelineCenterTab, @NonNull View shopSubAnnuallyBadge,
      @NonNull NexaBold shopSubAnnuallyTab, @NonNull NexaBold shopSubAnnuallyTabHidden,
      @NonNull View shopSubIndicator, @NonNull View shopSubMonthlyBadge,
      @NonNull NexaBold shopSubMonthlyTab, @NonNull NexaBold shopSubMonthlyTabHidden,
      @NonNull TabLayout shopSubTablayout) {
    this.rootView = rootView;
    this.shopBarrierTabEnd = shopBarrierTabEnd;
    this.shopBarrierTabStart = shopBarrierTabStart;
    this.shopGuidelineCenterTab = shopGuidelineCenterTab;
    this.shopSubAnnuallyBadge = shopSubAnnuallyBadge;
    this.shopSubAnnuallyTab = shopSubAnnuallyTab;
    this.shopSubAnnuallyTabHidden = shopSubAnnuallyTabHidden;
    this.shopSubIndicator = shopSubIndicator;
    this.shopSubMonthlyBadge = shopSubMonthlyBadge;
    this.shopSubMonthlyTab = shopSubMonthlyTab;
    this.shopSubMonthlyTabHidden = shopSubMonthlyTabHidden;
    this.shopSubTablayout = shopSubTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; parent, when given,
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_shop_sub, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing view, and later
    // views are not searched. For example, if shop_sub_indicator is absent, the six lookups before
    // it succeed, the seventh breaks with id still equal to R.id.shop_sub_indicator, and the four
    // after it are never attempted.
    missingId: {
      id = R.id.shop_barrier_tab_end;
      // The lookup result is cast to Barrier on assignment; a view with this id but of another
      // class fails here with ClassCastException.
      Barrier shopBarrierTabEnd = ViewBindings.findChildViewById(rootView, id);
      if (shopBarrierTabEnd == null) {
        break missingId;
      }

      id = R.id.shop_barrier_tab_start;
      Barrier shopBarrierTabStart = ViewBindings.findChildViewById(rootView, id);
      if (shopBarrierTabStart == null) {
        break missingId;
      }

      id = R.id.shop_guideline_center_tab;
      Guideline shopGuidelineCenterTab = ViewBindings.findChildViewById(rootView, id);
      if (shopGuidelineCenterTab == null) {
        break missingId;
      }

      id = R.id.shop_sub_annually_badge;
      View shopSubAnnuallyBadge = ViewBindings.findChildViewById(rootView, id);
      if (shopSubAnnuallyBadge == null) {
        break missingId;
      }

      id = R.id.shop_sub_annually_tab;
      NexaBold shopSubAnnuallyTab = ViewBindings.findChildViewById(rootView, id);
      if (shopSubAnnuallyTab == null) {
        break missingId;
      }

      id = R.id.shop_sub_annually_tab_hidden;
      NexaBold shopSubAnnuallyTabHidden = ViewBindings.findChildViewById(rootView, id);
      if (shopSubAnnuallyTabHidden == null) {
        break missingId;
      }

      id = R.id.shop_sub_indicator;
      View shopSubIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shopSubIndicator == null) {
        break missingId;
      }

      id = R.id.shop_sub_monthly_badge;
      View shopSubMonthlyBadge = ViewBindings.findChildViewById(rootView, id);
      if (shopSubMonthlyBadge == null) {
        break missingId;
      }

      id = R.id.shop_sub_monthly_tab;
      NexaBold shopSubMonthlyTab = ViewBindings.findChildViewById(rootView, id);
      if (shopSubMonthlyTab == null) {
        break missingId;
      }

      id = R.id.shop_sub_monthly_tab_hidden;
      NexaBold shopSubMonthlyTabHidden = ViewBindings.findChildViewById(rootView, id);
      if (shopSubMonthlyTabHidden == null) {
        break missingId;
      }

      id = R.id.shop_sub_tablayout;
      TabLayout shopSubTablayout = ViewBindings.findChildViewById(rootView, id);
      if (shopSubTablayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast then requires rootView to be a
      // ConstraintLayout.
      return new ViewShopSubBinding((ConstraintLayout) rootView, shopBarrierTabEnd,
          shopBarrierTabStart, shopGuidelineCenterTab, shopSubAnnuallyBadge, shopSubAnnuallyTab,
          shopSubAnnuallyTabHidden, shopSubIndicator, shopSubMonthlyBadge, shopSubMonthlyTab,
          shopSubMonthlyTabHidden, shopSubTablayout);
    }
    // The message carries the full resource name of the first missing id, as given by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
