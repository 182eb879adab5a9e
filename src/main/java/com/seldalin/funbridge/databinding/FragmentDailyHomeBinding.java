/*
 * Gives typed access to the views of the fragment_daily_home layout. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind finds each child by id
 * and throws a NullPointerException naming the first missing required view; otherwise it hands
 * every found view to the private constructor. Twelve views are required, while the seven
 * annotated @Nullable are looked up without a check and stay null when the tree lacks them. The
 * object only holds references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDailyHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView dailyHomeHeader;

  @NonNull
  public final NexaBold dailyHomeTab1;

  @NonNull
  public final NexaBold dailyHomeTab2;

  @NonNull
  public final NexaBold dailyHomeTab3;

  @NonNull
  public final NexaBold dailyHomeTab4;

  @NonNull
  public final TabLayout dailyHomeTablayout;

  @NonNull
  public final View dailyHomeTablayoutIndicator;

  @NonNull
  public final CardView dailyHomeTopCv;

  @Nullable
  public final ConstraintLayout dailyHomeTournamentHistoryContainer;

  @NonNull
  public final CardView dailyHomeTournamentHistoryCv;

  @Nullable
  public final NexaXBold dailyHomeTournamentHistoryDate;

  @NonNull
  public final ImageView dailyHomeTournamentHistoryIv;

  @NonNull
  public final NexaBold dailyHomeTournamentHistoryLabel;

  @Nullable
  public final NexaBold dailyHomeTournamentHistoryLabelDetail;

  @Nullable
  public final NexaXBold dailyHomeTournamentHistoryRank;

  @Nullable
  public final NexaXBold dailyHomeTournamentHistoryResult;

  @Nullable
  public final RecyclerView dailyHomeTournamentHistoryRv;

  @Nullable
  public final NexaXBold dailyHomeTournamentHistoryZone;

  @NonNull
  public final ViewPager dailyHomeViewPager;

  private FragmentDailyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView dailyHomeHeader, @NonNull NexaBold dailyHomeTab1,
      @NonNull NexaBold dailyHomeTab2, @NonNull NexaBold dailyHomeTab3,
      @NonNull NexaBold dailyHomeTab4, @NonNull TabLayout dailyHomeTablayout,
      @NonNull View dailyHomeTablayoutIndicator, @NonNull CardView dailyHomeTopCv,
      @Nullable ConstraintLayout dailyHomeTournamentHistoryContainer,
      @NonNull CardView dailyHomeTournamentHistoryCv,
      @Nullable NexaXBold dailyHomeTournamentHistoryDate,
      @NonNull ImageView dailyHomeTournamentHistoryIv,
      @NonNull NexaBold dailyHomeTournamentHistoryLabel,
      @Nullable NexaBold dailyHomeTournamentHistoryLabelDetail,
      @Nullable NexaXBold dailyHomeTournamentHistoryRank,
      @Nullable NexaXBold dailyHomeTournamentHistoryResult,
      @Nullable RecyclerView dailyHomeTournamentHistoryRv,
      @Nullable NexaXBold dailyHomeTournamentHistoryZone, @NonNull ViewPager dailyHomeViewPager) {
    this.rootView = rootView;
    this.dailyHomeHeader = dailyHomeHeader;
    this.dailyHomeTab1 = dailyHomeTab1;
    this.dailyHomeTab2 = dailyHomeTab2;
    this.dailyHomeTab3 = dailyHomeTab3;
    this.dailyHomeTab4 = dailyHomeTab4;
    this.dailyHomeTablayout = dailyHomeTablayout;
    this.dailyHomeTablayoutIndicator = dailyHomeTablayoutIndicator;
    this.dailyHomeTopCv = dailyHomeTopCv;
    this.dailyHomeTournamentHistoryContainer = dailyHomeTournamentHistoryContainer;
    this.dailyHomeTournamentHistoryCv = dailyHomeTournamentHistoryCv;
    this.dailyHomeTournamentHistoryDate = dailyHomeTournamentHistoryDate;
    this.dailyHomeTournamentHistoryIv = dailyHomeTournamentHistoryIv;
    this.dailyHomeTournamentHistoryLabel = dailyHomeTournamentHistoryLabel;
    this.dailyHomeTournamentHistoryLabelDetail = dailyHomeTournamentHistoryLabelDetail;
    this.dailyHomeTournamentHistoryRank = dailyHomeTournamentHistoryRank;
    this.dailyHomeTournamentHistoryResult = dailyHomeTournamentHistoryResult;
    this.dailyHomeTournamentHistoryRv = dailyHomeTournamentHistoryRv;
    this.dailyHomeTournamentHistoryZone = dailyHomeTournamentHistoryZone;
    this.dailyHomeViewPager = dailyHomeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view this binding was built from; after an inflate call it is the freshly
    // inflated layout root, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentDailyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and the XML layout parameters of the
    // root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
    // return the parent instead of the layout root, and bind needs the root; the parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_daily_home, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup stores its id first, so a break carries the id of the view that failed;
    // reaching the return at the end of the block means all twelve required views were found.
    missingId: {
      id = R.id.daily_home_header;
      HeaderView dailyHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeHeader == null) {
        break missingId;
      }

      id = R.id.daily_home_tab_1;
      NexaBold dailyHomeTab1 = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTab1 == null) {
        break missingId;
      }

      id = R.id.daily_home_tab_2;
      NexaBold dailyHomeTab2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTab2 == null) {
        break missingId;
      }

      id = R.id.daily_home_tab_3;
      NexaBold dailyHomeTab3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTab3 == null) {
        break missingId;
      }

      id = R.id.daily_home_tab_4;
      NexaBold dailyHomeTab4 = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTab4 == null) {
        break missingId;
      }

      id = R.id.daily_home_tablayout;
      TabLayout dailyHomeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTablayout == null) {
        break missingId;
      }

      id = R.id.daily_home_tablayout_indicator;
      View dailyHomeTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.daily_home_top_cv;
      CardView dailyHomeTopCv = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTopCv == null) {
        break missingId;
      }

      // Optional view: its id is passed directly and no break follows, so a missing view yields a
      // null field instead of an exception.
      ConstraintLayout dailyHomeTournamentHistoryContainer = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_container);

      id = R.id.daily_home_tournament_history_cv;
      CardView dailyHomeTournamentHistoryCv = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTournamentHistoryCv == null) {
        break missingId;
      }

      // Same optional pattern as the container lookup; the result may be null and is passed on
      // unchanged.
      NexaXBold dailyHomeTournamentHistoryDate = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_date);

      id = R.id.daily_home_tournament_history_iv;
      ImageView dailyHomeTournamentHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTournamentHistoryIv == null) {
        break missingId;
      }

      id = R.id.daily_home_tournament_history_label;
      NexaBold dailyHomeTournamentHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeTournamentHistoryLabel == null) {
        break missingId;
      }

      // These five lookups are also optional, so a tree with none of them still binds as long as
      // the required views exist.
      NexaBold dailyHomeTournamentHistoryLabelDetail = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_label_detail);

      NexaXBold dailyHomeTournamentHistoryRank = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_rank);

      NexaXBold dailyHomeTournamentHistoryResult = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_result);

      RecyclerView dailyHomeTournamentHistoryRv = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_rv);

      NexaXBold dailyHomeTournamentHistoryZone = ViewBindings.findChildViewById(rootView, R.id.daily_home_tournament_history_zone);

      id = R.id.daily_home_view_pager;
      ViewPager dailyHomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeViewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, even when all required views were found.
      return new FragmentDailyHomeBinding((ConstraintLayout) rootView, dailyHomeHeader,
          dailyHomeTab1, dailyHomeTab2, dailyHomeTab3, dailyHomeTab4, dailyHomeTablayout,
          dailyHomeTablayoutIndicator, dailyHomeTopCv, dailyHomeTournamentHistoryContainer,
          dailyHomeTournamentHistoryCv, dailyHomeTournamentHistoryDate, dailyHomeTournamentHistoryIv,
          dailyHomeTournamentHistoryLabel, dailyHomeTournamentHistoryLabelDetail,
          dailyHomeTournamentHistoryRank, dailyHomeTournamentHistoryResult,
          dailyHomeTournamentHistoryRv, dailyHomeTournamentHistoryZone, dailyHomeViewPager);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tabs 1 and
    // 2 exist but daily_home_tab_3 does not, id still holds R.id.daily_home_tab_3 and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a required
    // field left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
