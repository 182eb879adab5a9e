/*
 * Gives typed access to the ten child views of the view_general_ranking layout and to its
 * MaterialCardView root. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when every lookup succeeds. If one fails, it throws an exception that names the
 * first id it could not find. The final fields are set once, in a private constructor that only
 * bind calls.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.WrapContentViewPager;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewGeneralRankingBinding implements ViewBinding {
  /**
   * Kept private and typed as MaterialCardView so that getRoot can return the narrower type
   * instead of a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View viewGeneralRankingFirstSeparator;

  @NonNull
  public final RecyclerView viewGeneralRankingFriendsRv;

  @NonNull
  public final WrapContentViewPager viewGeneralRankingPager;

  @NonNull
  public final NexaBold viewGeneralRankingSeeAll;

  @NonNull
  public final RecyclerView viewGeneralRankingSerieRv;

  @NonNull
  public final NexaBold viewGeneralRankingTab1;

  @NonNull
  public final NexaBold viewGeneralRankingTab2;

  @NonNull
  public final TabLayout viewGeneralRankingTablayout;

  @NonNull
  public final View viewGeneralRankingTablayoutIndicator;

  @NonNull
  public final NexaXBold viewGeneralRankingTv;

  private ViewGeneralRankingBinding(@NonNull MaterialCardView rootView,
      @NonNull View viewGeneralRankingFirstSeparator,
      @NonNull RecyclerView viewGeneralRankingFriendsRv,
      @NonNull WrapContentViewPager viewGeneralRankingPager,
      @NonNull NexaBold viewGeneralRankingSeeAll,
      @NonNull RecyclerView viewGeneralRankingSerieRv, @NonNull NexaBold viewGeneralRankingTab1,
      @NonNull NexaBold viewGeneralRankingTab2, @NonNull TabLayout viewGeneralRankingTablayout,
      @NonNull View viewGeneralRankingTablayoutIndicator, @NonNull NexaXBold viewGeneralRankingTv) {
    this.rootView = rootView;
    this.viewGeneralRankingFirstSeparator = viewGeneralRankingFirstSeparator;
    this.viewGeneralRankingFriendsRv = viewGeneralRankingFriendsRv;
    this.viewGeneralRankingPager = viewGeneralRankingPager;
    this.viewGeneralRankingSeeAll = viewGeneralRankingSeeAll;
    this.viewGeneralRankingSerieRv = viewGeneralRankingSerieRv;
    this.viewGeneralRankingTab1 = viewGeneralRankingTab1;
    this.viewGeneralRankingTab2 = viewGeneralRankingTab2;
    this.viewGeneralRankingTablayout = viewGeneralRankingTablayout;
    this.viewGeneralRankingTablayoutIndicator = viewGeneralRankingTablayoutIndicator;
    this.viewGeneralRankingTv = viewGeneralRankingTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached, and its layout attributes are not resolved
    // against any container, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: when attaching, LayoutInflater.inflate returns the parent rather
    // than the new view, and bind needs the layout's own root. The parent is still passed so that
    // layout params are generated for it.
    View root = inflater.inflate(R.layout.view_general_ranking, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null one fails right here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralRankingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the error below can report it.
    int id;
    // Any break skips the constructor, so a binding is returned only when all ten views are found.
    // Lookups run in field order: if both the pager and the tab layout are missing, the pager's id
    // is the one reported.
    missingId: {
      id = R.id.view_general_ranking_first_separator;
      View viewGeneralRankingFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingFirstSeparator == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_friends_rv;
      RecyclerView viewGeneralRankingFriendsRv = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingFriendsRv == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_pager;
      WrapContentViewPager viewGeneralRankingPager = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingPager == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_see_all;
      NexaBold viewGeneralRankingSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingSeeAll == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_serie_rv;
      RecyclerView viewGeneralRankingSerieRv = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingSerieRv == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_tab_1;
      NexaBold viewGeneralRankingTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingTab1 == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_tab_2;
      NexaBold viewGeneralRankingTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingTab2 == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_tablayout;
      TabLayout viewGeneralRankingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingTablayout == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_tablayout_indicator;
      View viewGeneralRankingTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.view_general_ranking_tv;
      NexaXBold viewGeneralRankingTv = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralRankingTv == null) {
        break missingId;
      }

      // Assumes the root is a MaterialCardView. Any other root type throws ClassCastException
      // here, after all the children were found.
      return new ViewGeneralRankingBinding((MaterialCardView) rootView,
          viewGeneralRankingFirstSeparator, viewGeneralRankingFriendsRv, viewGeneralRankingPager,
          viewGeneralRankingSeeAll, viewGeneralRankingSerieRv, viewGeneralRankingTab1,
          viewGeneralRankingTab2, viewGeneralRankingTablayout, viewGeneralRankingTablayoutIndicator,
          viewGeneralRankingTv);
    }
    // The id is turned into its resource name so the exception message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
