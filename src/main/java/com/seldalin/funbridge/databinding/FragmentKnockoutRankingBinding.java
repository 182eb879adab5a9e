/*
 * Binds the knockout-ranking layout to typed fields: a header, a tab layout with its indicator and
 * two tab labels, a pager, two recycler lists, three legend texts and two floating views. inflate
 * builds the view tree from the layout resource and delegates to bind. bind looks each view up by
 * id in a fixed order and stops at the first required one that is absent. Two lookups, the legend
 * header and view5, are kept as they come and may be null, so callers must check those two fields
 * before use. All other fields are non-null once a binding exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentKnockoutRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FBFloatingActionButton fragKnockoutRankingFab;

  @NonNull
  public final AvatarView fragKnockoutRankingFabOnMe;

  @NonNull
  public final RecyclerView fragKnockoutRankingFriendRv;

  @NonNull
  public final NexaXBold fragKnockoutRankingGainLegend;

  @NonNull
  public final HeaderView fragKnockoutRankingHeaderView;

  /**
   * Null when the inflated tree has no view with this id, because bind never rejects its absence.
   */
  @Nullable
  public final View fragKnockoutRankingLegendHeader;

  @NonNull
  public final ViewPager fragKnockoutRankingPager;

  @NonNull
  public final NexaXBold fragKnockoutRankingPlayerLegend;

  @NonNull
  public final RecyclerView fragKnockoutRankingRv;

  @NonNull
  public final NexaXBold fragKnockoutRankingStatusLegend;

  @NonNull
  public final NexaBold fragKnockoutRankingTab1;

  @NonNull
  public final NexaBold fragKnockoutRankingTab2;

  @NonNull
  public final TabLayout fragKnockoutRankingTablayout;

  @NonNull
  public final View fragKnockoutRankingTablayoutIndicator;

  /**
   * Same contract as the legend header: may be null, and bind does not check it.
   */
  @Nullable
  public final View view5;

  /**
   * Takes views that bind has already found and checks nothing itself, so the non-null promise on
   * the fields rests entirely on bind's checks.
   */
  private FragmentKnockoutRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FBFloatingActionButton fragKnockoutRankingFab,
      @NonNull AvatarView fragKnockoutRankingFabOnMe,
      @NonNull RecyclerView fragKnockoutRankingFriendRv,
      @NonNull NexaXBold fragKnockoutRankingGainLegend,
      @NonNull HeaderView fragKnockoutRankingHeaderView,
      @Nullable View fragKnockoutRankingLegendHeader, @NonNull ViewPager fragKnockoutRankingPager,
      @NonNull NexaXBold fragKnockoutRankingPlayerLegend,
      @NonNull RecyclerView fragKnockoutRankingRv,
      @NonNull NexaXBold fragKnockoutRankingStatusLegend,
      @NonNull NexaBold fragKnockoutRankingTab1, @NonNull NexaBold fragKnockoutRankingTab2,
      @NonNull TabLayout fragKnockoutRankingTablayout,
      @NonNull View fragKnockoutRankingTablayoutIndicator, @Nullable View view5) {
    this.rootView = rootView;
    this.fragKnockoutRankingFab = fragKnockoutRankingFab;
    this.fragKnockoutRankingFabOnMe = fragKnockoutRankingFabOnMe;
    this.fragKnockoutRankingFriendRv = fragKnockoutRankingFriendRv;
    this.fragKnockoutRankingGainLegend = fragKnockoutRankingGainLegend;
    this.fragKnockoutRankingHeaderView = fragKnockoutRankingHeaderView;
    this.fragKnockoutRankingLegendHeader = fragKnockoutRankingLegendHeader;
    this.fragKnockoutRankingPager = fragKnockoutRankingPager;
    this.fragKnockoutRankingPlayerLegend = fragKnockoutRankingPlayerLegend;
    this.fragKnockoutRankingRv = fragKnockoutRankingRv;
    this.fragKnockoutRankingStatusLegend = fragKnockoutRankingStatusLegend;
    this.fragKnockoutRankingTab1 = fragKnockoutRankingTab1;
    this.fragKnockoutRankingTab2 = fragKnockoutRankingTab2;
    this.fragKnockoutRankingTablayout = fragKnockoutRankingTablayout;
    this.fragKnockoutRankingTablayoutIndicator = fragKnockoutRankingTablayoutIndicator;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_knockout_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing required view can be reported by name.
    int id;
    // Each required lookup breaks out of this labeled block on null, which skips the constructor
    // call and falls through to the error path with id naming the failed view.
    missingId: {
      id = R.id.frag_knockout_ranking_fab;
      FBFloatingActionButton fragKnockoutRankingFab = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingFab == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_fab_on_me;
      AvatarView fragKnockoutRankingFabOnMe = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingFabOnMe == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_friend_rv;
      RecyclerView fragKnockoutRankingFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingFriendRv == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_gain_legend;
      NexaXBold fragKnockoutRankingGainLegend = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingGainLegend == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_header_view;
      HeaderView fragKnockoutRankingHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingHeaderView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.frag_knockout_ranking_legend_header;
      // No break follows, and id is overwritten by the next lookup, so a missing legend header can
      // never appear in the error message.
      View fragKnockoutRankingLegendHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frag_knockout_ranking_pager;
      ViewPager fragKnockoutRankingPager = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingPager == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_player_legend;
      NexaXBold fragKnockoutRankingPlayerLegend = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingPlayerLegend == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_rv;
      RecyclerView fragKnockoutRankingRv = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingRv == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_status_legend;
      NexaXBold fragKnockoutRankingStatusLegend = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingStatusLegend == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_tab_1;
      NexaBold fragKnockoutRankingTab1 = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingTab1 == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_tab_2;
      NexaBold fragKnockoutRankingTab2 = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingTab2 == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_tablayout;
      TabLayout fragKnockoutRankingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingTablayout == null) {
        break missingId;
      }

      id = R.id.frag_knockout_ranking_tablayout_indicator;
      View fragKnockoutRankingTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragKnockoutRankingTablayoutIndicator == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.view5;
      // This final lookup cannot break, so once control gets here the block always returns a
      // binding.
      View view5 = ViewBindings.findChildViewById(rootView, id);

      // Argument order must match the constructor's parameter order. Three NexaXBold legends, two
      // NexaBold tabs and two RecyclerViews sit next to each other, so a swap would still compile
      // but bind the wrong views. The cast throws ClassCastException for a non-ConstraintLayout
      // root.
      return new FragmentKnockoutRankingBinding((ConstraintLayout) rootView, fragKnockoutRankingFab,
          fragKnockoutRankingFabOnMe, fragKnockoutRankingFriendRv, fragKnockoutRankingGainLegend,
          fragKnockoutRankingHeaderView, fragKnockoutRankingLegendHeader, fragKnockoutRankingPager,
          fragKnockoutRankingPlayerLegend, fragKnockoutRankingRv, fragKnockoutRankingStatusLegend,
          fragKnockoutRankingTab1, fragKnockoutRankingTab2, fragKnockoutRankingTablayout,
          fragKnockoutRankingTablayoutIndicator, view5);
    }
    // For example, if the pager is absent, id was last set to the pager's id before the break, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
