/*
 * Gives typed access to the views of the series ranking fragment layout, so callers need not look
 * each one up. A caller can inflate the layout with either inflate method or pass an already
 * inflated root to bind. Both paths end in bind, which finds every view by id under the root and
 * hands them to the private constructor. A missing required view makes bind throw, while the two
 * header containers are stored as null when the layout lacks them. The instance holds only these
 * final references, fixed at construction, and keeps no other state.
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

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class FragmentSeriesRankingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field marked NonNull here, this is set only after bind has found the view, so
   * callers can use it without a null check.
   */
  @NonNull
  public final AvatarView seriesRankingCenterOnPlayerBtn;

  @NonNull
  public final RecyclerView seriesRankingFriendsRv;

  @NonNull
  public final FBFloatingActionButton seriesRankingGoToTopBtn;

  @NonNull
  public final HeaderView seriesRankingHeader;

  @NonNull
  public final ViewPager seriesRankingPager;

  @NonNull
  public final ConstraintLayout seriesRankingSerieContainer;

  @NonNull
  public final ConstraintLayout seriesRankingSerieFriendContainer;

  /**
   * May be null, because bind looks this container up but never rejects its absence; any code that
   * touches it must test for null first.
   */
  @Nullable
  public final ConstraintLayout seriesRankingSerieFriendHeaderContainer;

  @NonNull
  public final NexaXBold seriesRankingSerieFriendPlayedTournamentsLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieFriendPlayerLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieFriendRankLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieFriendResultLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieFriendSerieLabel;

  /**
   * Nullable for the same reason as the friend header container: bind performs no null check on
   * it.
   */
  @Nullable
  public final ConstraintLayout seriesRankingSerieHeaderContainer;

  @NonNull
  public final NexaXBold seriesRankingSeriePlayedTournamentsLabel;

  @NonNull
  public final NexaXBold seriesRankingSeriePlayerLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieRankLabel;

  @NonNull
  public final NexaXBold seriesRankingSerieResultLabel;

  @NonNull
  public final RecyclerView seriesRankingSerieRv;

  @NonNull
  public final NexaBold seriesRankingTab1;

  @NonNull
  public final NexaBold seriesRankingTab2;

  @NonNull
  public final TabLayout seriesRankingTablayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View seriesRankingTablayoutIndicator;

  /**
   * Private, so instances come only from bind, which has already checked every required argument.
   * Arguments are matched by position, and many neighbours share the NexaXBold type. Swapping two
   * of them here or in bind's call would still compile but would put the wrong label in a field.
   */
  private FragmentSeriesRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView seriesRankingCenterOnPlayerBtn, @NonNull RecyclerView seriesRankingFriendsRv,
      @NonNull FBFloatingActionButton seriesRankingGoToTopBtn, @NonNull HeaderView seriesRankingHeader,
      @NonNull ViewPager seriesRankingPager, @NonNull ConstraintLayout seriesRankingSerieContainer,
      @NonNull ConstraintLayout seriesRankingSerieFriendContainer,
      @Nullable ConstraintLayout seriesRankingSerieFriendHeaderContainer,
      @NonNull NexaXBold seriesRankingSerieFriendPlayedTournamentsLabel,
      @NonNull NexaXBold seriesRankingSerieFriendPlayerLabel,
      @NonNull NexaXBold seriesRankingSerieFriendRankLabel,
      @NonNull NexaXBold seriesRankingSerieFriendResultLabel,
      @NonNull NexaXBold seriesRankingSerieFriendSerieLabel,
      @Nullable ConstraintLayout seriesRankingSerieHeaderContainer,
      @NonNull NexaXBold seriesRankingSeriePlayedTournamentsLabel,
      @NonNull NexaXBold seriesRankingSeriePlayerLabel, @NonNull NexaXBold seriesRankingSerieRankLabel,
      @NonNull NexaXBold seriesRankingSerieResultLabel, @NonNull RecyclerView seriesRankingSerieRv,
      @NonNull NexaBold seriesRankingTab1, @NonNull NexaBold seriesRankingTab2,
      @NonNull TabLayout seriesRankingTablayout, @NonNull View seriesRankingTablayoutIndicator) {
    this.rootView = rootView;
    this.seriesRankingCenterOnPlayerBtn = seriesRankingCenterOnPlayerBtn;
    this.seriesRankingFriendsRv = seriesRankingFriendsRv;
    this.seriesRankingGoToTopBtn = seriesRankingGoToTopBtn;
    this.seriesRankingHeader = seriesRankingHeader;
    this.seriesRankingPager = seriesRankingPager;
    this.seriesRankingSerieContainer = seriesRankingSerieContainer;
    this.seriesRankingSerieFriendContainer = seriesRankingSerieFriendContainer;
    this.seriesRankingSerieFriendHeaderContainer = seriesRankingSerieFriendHeaderContainer;
    this.seriesRankingSerieFriendPlayedTournamentsLabel = seriesRankingSerieFriendPlayedTournamentsLabel;
    this.seriesRankingSerieFriendPlayerLabel = seriesRankingSerieFriendPlayerLabel;
    this.seriesRankingSerieFriendRankLabel = seriesRankingSerieFriendRankLabel;
    this.seriesRankingSerieFriendResultLabel = seriesRankingSerieFriendResultLabel;
    this.seriesRankingSerieFriendSerieLabel = seriesRankingSerieFriendSerieLabel;
    this.seriesRankingSerieHeaderContainer = seriesRankingSerieHeaderContainer;
    this.seriesRankingSeriePlayedTournamentsLabel = seriesRankingSeriePlayedTournamentsLabel;
    this.seriesRankingSeriePlayerLabel = seriesRankingSeriePlayerLabel;
    this.seriesRankingSerieRankLabel = seriesRankingSerieRankLabel;
    this.seriesRankingSerieResultLabel = seriesRankingSerieResultLabel;
    this.seriesRankingSerieRv = seriesRankingSerieRv;
    this.seriesRankingTab1 = seriesRankingTab1;
    this.seriesRankingTab2 = seriesRankingTab2;
    this.seriesRankingTablayout = seriesRankingTablayout;
    this.seriesRankingTablayoutIndicator = seriesRankingTablayoutIndicator;
  }

  /**
   * Returns the ConstraintLayout that bind received, narrowed from the View return type of
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSeriesRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true, so the inflater returns the root
    // itself rather than the parent. A non-null parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_series_ranking, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is attached before bind runs, so a missing required view throws after the root is
    // already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesRankingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; the header containers are optional.
    int id;
    // The labelled block sends every failed lookup to the single error path below. A complete run
    // returns from inside the block, so control falls past it only after a break.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that failed. For
      // example, if the pager lookup returns null, id equals R.id.series_ranking_pager and the
      // exception names that resource.
      id = R.id.series_ranking_center_on_player_btn;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view of another class under this id would raise ClassCastException here instead of
      // reaching the missing-view path.
      AvatarView seriesRankingCenterOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingCenterOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.series_ranking_friends_rv;
      RecyclerView seriesRankingFriendsRv = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingFriendsRv == null) {
        break missingId;
      }

      id = R.id.series_ranking_go_to_top_btn;
      FBFloatingActionButton seriesRankingGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.series_ranking_header;
      HeaderView seriesRankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingHeader == null) {
        break missingId;
      }

      id = R.id.series_ranking_pager;
      ViewPager seriesRankingPager = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingPager == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_container;
      ConstraintLayout seriesRankingSerieContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieContainer == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_friend_container;
      ConstraintLayout seriesRankingSerieFriendContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendContainer == null) {
        break missingId;
      }

      // No null check follows, so an absent container leaves the local null and passes it to the
      // constructor. Overwriting id here does no harm, because the next lookup overwrites it again
      // before any break can happen.
      id = R.id.series_ranking_serie_friend_header_container;
      ConstraintLayout seriesRankingSerieFriendHeaderContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.series_ranking_serie_friend_played_tournaments_label;
      NexaXBold seriesRankingSerieFriendPlayedTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendPlayedTournamentsLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_friend_player_label;
      NexaXBold seriesRankingSerieFriendPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendPlayerLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_friend_rank_label;
      NexaXBold seriesRankingSerieFriendRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendRankLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_friend_result_label;
      NexaXBold seriesRankingSerieFriendResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendResultLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_friend_serie_label;
      NexaXBold seriesRankingSerieFriendSerieLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieFriendSerieLabel == null) {
        break missingId;
      }

      // Optional, with the same handling as the friend header container.
      id = R.id.series_ranking_serie_header_container;
      ConstraintLayout seriesRankingSerieHeaderContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.series_ranking_serie_played_tournaments_label;
      NexaXBold seriesRankingSeriePlayedTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSeriePlayedTournamentsLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_player_label;
      NexaXBold seriesRankingSeriePlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSeriePlayerLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_rank_label;
      NexaXBold seriesRankingSerieRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieRankLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_result_label;
      NexaXBold seriesRankingSerieResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieResultLabel == null) {
        break missingId;
      }

      id = R.id.series_ranking_serie_rv;
      RecyclerView seriesRankingSerieRv = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingSerieRv == null) {
        break missingId;
      }

      id = R.id.series_ranking_tab_1;
      NexaBold seriesRankingTab1 = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingTab1 == null) {
        break missingId;
      }

      id = R.id.series_ranking_tab_2;
      NexaBold seriesRankingTab2 = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingTab2 == null) {
        break missingId;
      }

      id = R.id.series_ranking_tablayout;
      TabLayout seriesRankingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingTablayout == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local that the constructor marks
      // NonNull holds a view.
      id = R.id.series_ranking_tablayout_indicator;
      View seriesRankingTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingTablayoutIndicator == null) {
        break missingId;
      }

      // The cast reaches the root only after all lookups succeed. A root of another class
      // therefore throws ClassCastException here rather than a missing-view error.
      return new FragmentSeriesRankingBinding((ConstraintLayout) rootView,
          seriesRankingCenterOnPlayerBtn, seriesRankingFriendsRv, seriesRankingGoToTopBtn,
          seriesRankingHeader, seriesRankingPager, seriesRankingSerieContainer,
          seriesRankingSerieFriendContainer, seriesRankingSerieFriendHeaderContainer,
          seriesRankingSerieFriendPlayedTournamentsLabel, seriesRankingSerieFriendPlayerLabel,
          seriesRankingSerieFriendRankLabel, seriesRankingSerieFriendResultLabel,
          seriesRankingSerieFriendSerieLabel, seriesRankingSerieHeaderContainer,
          seriesRankingSeriePlayedTournamentsLabel, seriesRankingSeriePlayerLabel,
          seriesRankingSerieRankLabel, seriesRankingSerieResultLabel, seriesRankingSerieRv,
          seriesRankingTab1, seriesRankingTab2, seriesRankingTablayout,
          seriesRankingTablayoutIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with something like id/series_ranking_pager instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a mismatch between the layout
    // and this class fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
