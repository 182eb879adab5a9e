/*
 * Binds the ranking screen's layout to one typed final field per child view, so callers reach each
 * child without their own findViewById calls. Both inflate methods inflate
 * R.layout.fragment_ranking and pass the root to bind. bind looks up every child by ID, stops at
 * the first required one that is absent and throws a NullPointerException naming it. When all are
 * found, bind passes them, with the root cast to ConstraintLayout, to the private constructor,
 * which stores them for the life of the instance. The two legend barriers are looked up without a
 * check and may be null; every other field is non-null once an instance exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * Instances hold nothing but references fixed in the constructor, so one binding belongs to one
 * inflated view tree. Inflating again creates new view objects and therefore a new binding.
 */
public final class FragmentRankingBinding implements ViewBinding {
  /**
   * Requires view to be the root of a fragment_ranking hierarchy. Lookups search only its
   * descendants, and the root itself is cast to ConstraintLayout at the end. Passing some other
   * view therefore fails with a NullPointerException for the first absent child, or with a
   * ClassCastException on the cast.
   */
  public static FragmentRankingBinding bind(@NonNull final View view) {
    // Declared outside the labelled block so that, after any break, it still holds the ID of the
    // lookup that failed. Each checked lookup writes it just before searching.
    int id;
    // Every required lookup ends in break missingId when its result is null. The break skips the
    // return and falls through to the error code after the block, so the block exits normally only
    // through that return.
    missingId: {
      id = R.id.fragment_ranking_center_on_player_btn;
      // findChildViewById walks the descendants of view and returns the match cast to the type of
      // the local through its generic return. A view that has this ID but a different class
      // therefore surfaces as a ClassCastException here, not as a missing ID.
      final AvatarView fragmentRankingCenterOnPlayerBtn = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCenterOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_country_legend_average_performance;
      final NexaXBold fragmentRankingCountryLegendAveragePerformance = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCountryLegendAveragePerformance == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_country_legend_empty;
      // Declared as plain View, so a widget of any class carrying this ID satisfies the lookup;
      // only its presence is checked.
      final View fragmentRankingCountryLegendEmpty = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCountryLegendEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_country_legend_group;
      // A ConstraintLayout Group sets the visibility of every view it references. Callers can
      // therefore show or hide a whole legend row or filter row through this one field instead of
      // touching each child.
      final Group fragmentRankingCountryLegendGroup = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCountryLegendGroup == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_country_legend_name;
      final NexaXBold fragmentRankingCountryLegendName = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCountryLegendName == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_country_legend_players_number;
      final NexaXBold fragmentRankingCountryLegendPlayersNumber = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingCountryLegendPlayersNumber == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_default_legend_group;
      final Group fragmentRankingDefaultLegendGroup = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingDefaultLegendGroup == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_default_legend_point;
      final NexaXBold fragmentRankingDefaultLegendPoint = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingDefaultLegendPoint == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_default_legend_rank;
      final NexaXBold fragmentRankingDefaultLegendRank = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingDefaultLegendRank == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_empty_view;
      // Required like the others, so the screen cannot bind without its empty-state text even if
      // it never shows it.
      final NexaXBold fragmentRankingEmptyView = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingEmptyView == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_filter_country_group;
      final Group fragmentRankingFilterCountryGroup = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingFilterCountryGroup == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_filter_v1_group;
      final Group fragmentRankingFilterV1Group = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingFilterV1Group == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_filter_v2_group;
      final Group fragmentRankingFilterV2Group = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingFilterV2Group == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_go_to_top_btn;
      final FBFloatingActionButton fragmentRankingGoToTopBtn = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_header;
      // The lookup checks only presence; the class is enforced by the cast to HeaderView when the
      // result is assigned.
      final HeaderView fragmentRankingHeader = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingHeader == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_help;
      final ImageView fragmentRankingHelp = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingHelp == null) {
        break missingId;
      }

      // The two barriers are read without a null check and without updating id, so a layout that
      // lacks either still binds. A later missing required view still reports its own ID, never a
      // barrier's.
      final Barrier fragmentRankingLegendBottomBarrier = ViewBindings.findChildViewById(view, R.id.fragment_ranking_legend_bottom_barrier);

      final Barrier fragmentRankingLegendTopBarrier = ViewBindings.findChildViewById(view, R.id.fragment_ranking_legend_top_barrier);

      // The checked pattern resumes here, and lookups follow the constructor's parameter order
      // rather than the screen's visual order. That order decides which ID is reported when
      // several are absent. For example, if both the header and the list are missing, the header
      // is looked up first, so its ID is the one named.
      id = R.id.fragment_ranking_period_group;
      final Group fragmentRankingPeriodGroup = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingPeriodGroup == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_rv;
      // A layout without fragment_ranking_rv fails here with that ID in the message, even when
      // every earlier view was found.
      final RecyclerView fragmentRankingRv = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingRv == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_serie_period_group;
      final Group fragmentRankingSeriePeriodGroup = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingSeriePeriodGroup == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_swipy_refresh_layout;
      final SwipyRefreshLayout fragmentRankingSwipyRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_all_filter_v1;
      final NexaBold fragmentRankingTabAllFilterV1 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabAllFilterV1 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_all_filter_v2;
      final NexaBold fragmentRankingTabAllFilterV2 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabAllFilterV2 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_all_period;
      final NexaBold fragmentRankingTabAllPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabAllPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_country_filter_v1;
      final NexaBold fragmentRankingTabCountryFilterV1 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabCountryFilterV1 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_current_period;
      final NexaBold fragmentRankingTabCurrentPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabCurrentPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_friends_filter_v1;
      final NexaBold fragmentRankingTabFriendsFilterV1 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabFriendsFilterV1 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_friends_filter_v2;
      final NexaBold fragmentRankingTabFriendsFilterV2 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabFriendsFilterV2 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_more_than_100_filter_country;
      final NexaBold fragmentRankingTabMoreThan100FilterCountry = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabMoreThan100FilterCountry == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_more_than_5_filter_country;
      final NexaBold fragmentRankingTabMoreThan5FilterCountry = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabMoreThan5FilterCountry == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_nofilter_filter_country;
      final NexaBold fragmentRankingTabNofilterFilterCountry = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabNofilterFilterCountry == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_previous_period;
      final NexaBold fragmentRankingTabPreviousPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabPreviousPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_serie_current_period;
      final NexaBold fragmentRankingTabSerieCurrentPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabSerieCurrentPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tab_serie_previous_period;
      final NexaBold fragmentRankingTabSeriePreviousPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTabSeriePreviousPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_country;
      // Each TabLayout in this run is followed by its own indicator lookup. A tab bar and its
      // indicator must both exist for binding to succeed.
      final TabLayout fragmentRankingTablayoutFilterCountry = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterCountry == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_country_indicator;
      // Another untyped View: any widget with this ID passes, and only its presence matters.
      final View fragmentRankingTablayoutFilterCountryIndicator = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterCountryIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_v1;
      final TabLayout fragmentRankingTablayoutFilterV1 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterV1 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_v1_indicator;
      final View fragmentRankingTablayoutFilterV1Indicator = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterV1Indicator == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_v2;
      final TabLayout fragmentRankingTablayoutFilterV2 = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterV2 == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_filter_v2_indicator;
      final View fragmentRankingTablayoutFilterV2Indicator = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutFilterV2Indicator == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_period;
      final TabLayout fragmentRankingTablayoutPeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutPeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_period_indicator;
      final View fragmentRankingTablayoutPeriodIndicator = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutPeriodIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_serie_period;
      final TabLayout fragmentRankingTablayoutSeriePeriod = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutSeriePeriod == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_tablayout_serie_period_indicator;
      final View fragmentRankingTablayoutSeriePeriodIndicator = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTablayoutSeriePeriodIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_type_selector;
      final LinearLayoutButton fragmentRankingTypeSelector = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTypeSelector == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_type_selector_icon;
      final ImageView fragmentRankingTypeSelectorIcon = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTypeSelectorIcon == null) {
        break missingId;
      }

      id = R.id.fragment_ranking_type_selector_tv;
      // Last required lookup. Reaching the return below means every required view was found and
      // only the two barriers can be null.
      final NexaBold fragmentRankingTypeSelectorTv = ViewBindings.findChildViewById(view, id);
      if (fragmentRankingTypeSelectorTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; because view itself was
      // never searched for an ID, this cast is the only check on it. Arguments are positional, so
      // their order must match the constructor's parameter list exactly. Many share a type, so
      // swapping two NexaBold or two TabLayout arguments would still compile but bind the wrong
      // fields.
      return new FragmentRankingBinding((ConstraintLayout) view, fragmentRankingCenterOnPlayerBtn,
          fragmentRankingCountryLegendAveragePerformance, fragmentRankingCountryLegendEmpty,
          fragmentRankingCountryLegendGroup, fragmentRankingCountryLegendName,
          fragmentRankingCountryLegendPlayersNumber, fragmentRankingDefaultLegendGroup,
          fragmentRankingDefaultLegendPoint, fragmentRankingDefaultLegendRank,
          fragmentRankingEmptyView, fragmentRankingFilterCountryGroup, fragmentRankingFilterV1Group,
          fragmentRankingFilterV2Group, fragmentRankingGoToTopBtn, fragmentRankingHeader,
          fragmentRankingHelp, fragmentRankingLegendBottomBarrier,
          fragmentRankingLegendTopBarrier, fragmentRankingPeriodGroup, fragmentRankingRv,
          fragmentRankingSeriePeriodGroup, fragmentRankingSwipyRefreshLayout,
          fragmentRankingTabAllFilterV1, fragmentRankingTabAllFilterV2, fragmentRankingTabAllPeriod,
          fragmentRankingTabCountryFilterV1, fragmentRankingTabCurrentPeriod,
          fragmentRankingTabFriendsFilterV1, fragmentRankingTabFriendsFilterV2,
          fragmentRankingTabMoreThan100FilterCountry, fragmentRankingTabMoreThan5FilterCountry,
          fragmentRankingTabNofilterFilterCountry, fragmentRankingTabPreviousPeriod,
          fragmentRankingTabSerieCurrentPeriod, fragmentRankingTabSeriePreviousPeriod,
          fragmentRankingTablayoutFilterCountry, fragmentRankingTablayoutFilterCountryIndicator,
          fragmentRankingTablayoutFilterV1, fragmentRankingTablayoutFilterV1Indicator,
          fragmentRankingTablayoutFilterV2, fragmentRankingTablayoutFilterV2Indicator,
          fragmentRankingTablayoutPeriod, fragmentRankingTablayoutPeriodIndicator,
          fragmentRankingTablayoutSeriePeriod, fragmentRankingTablayoutSeriePeriodIndicator,
          fragmentRankingTypeSelector, fragmentRankingTypeSelectorIcon,
          fragmentRankingTypeSelectorTv);
    }
    // Reached only through a break, with id holding the failing lookup's ID. getResourceName turns
    // it into a package:type/entry string. For example, if the help icon is absent, the name ends
    // in id/fragment_ranking_help.
    final String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly bound result. The label and this local can both be named missingId because
    // Java keeps labels in a separate namespace from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment. The layout attributes on the XML root therefore
   * have no container to be resolved against, which suits a caller that attaches the view itself
   * later.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below dereferences null.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is passed as false even when attachment is requested. A non-null parent is
    // still used to build the root's layout params. With false, the inflater returns the inflated
    // view itself rather than the parent, and that view is what bind must receive.
    final View view = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps view as the root handed to bind. addView without an
      // index appends it after parent's existing children.
      parent.addView(view);
    }
    // bind runs after addView, so if it throws, the inflated view remains attached to parent
    // although no binding is returned.
    return bind(view);
  }

  @NonNull
  public final AvatarView fragmentRankingCenterOnPlayerBtn;

  @NonNull
  public final NexaXBold fragmentRankingCountryLegendAveragePerformance;

  @NonNull
  public final View fragmentRankingCountryLegendEmpty;

  @NonNull
  public final Group fragmentRankingCountryLegendGroup;

  @NonNull
  public final NexaXBold fragmentRankingCountryLegendName;

  @NonNull
  public final NexaXBold fragmentRankingCountryLegendPlayersNumber;

  @NonNull
  public final Group fragmentRankingDefaultLegendGroup;

  @NonNull
  public final NexaXBold fragmentRankingDefaultLegendPoint;

  @NonNull
  public final NexaXBold fragmentRankingDefaultLegendRank;

  /**
   * Typed as a NexaXBold text view rather than a container, so callers set its text or visibility
   * directly.
   */
  @NonNull
  public final NexaXBold fragmentRankingEmptyView;

  @NonNull
  public final Group fragmentRankingFilterCountryGroup;

  @NonNull
  public final Group fragmentRankingFilterV1Group;

  @NonNull
  public final Group fragmentRankingFilterV2Group;

  @NonNull
  public final FBFloatingActionButton fragmentRankingGoToTopBtn;

  @NonNull
  public final HeaderView fragmentRankingHeader;

  @NonNull
  public final ImageView fragmentRankingHelp;

  /**
   * Nullable because bind does not require this barrier, so any code reading it must check for
   * null first.
   */
  @Nullable
  public final Barrier fragmentRankingLegendBottomBarrier;

  /**
   * Same rule as the bottom barrier: it is null when the layout has no view with that ID.
   */
  @Nullable
  public final Barrier fragmentRankingLegendTopBarrier;

  @NonNull
  public final Group fragmentRankingPeriodGroup;

  /**
   * This class sets no adapter or layout manager on the list, so the owning screen must install
   * them before any rows appear.
   */
  @NonNull
  public final RecyclerView fragmentRankingRv;

  @NonNull
  public final Group fragmentRankingSeriePeriodGroup;

  @NonNull
  public final SwipyRefreshLayout fragmentRankingSwipyRefreshLayout;

  @NonNull
  public final NexaBold fragmentRankingTabAllFilterV1;

  @NonNull
  public final NexaBold fragmentRankingTabAllFilterV2;

  @NonNull
  public final NexaBold fragmentRankingTabAllPeriod;

  @NonNull
  public final NexaBold fragmentRankingTabCountryFilterV1;

  @NonNull
  public final NexaBold fragmentRankingTabCurrentPeriod;

  @NonNull
  public final NexaBold fragmentRankingTabFriendsFilterV1;

  @NonNull
  public final NexaBold fragmentRankingTabFriendsFilterV2;

  @NonNull
  public final NexaBold fragmentRankingTabMoreThan100FilterCountry;

  @NonNull
  public final NexaBold fragmentRankingTabMoreThan5FilterCountry;

  @NonNull
  public final NexaBold fragmentRankingTabNofilterFilterCountry;

  @NonNull
  public final NexaBold fragmentRankingTabPreviousPeriod;

  @NonNull
  public final NexaBold fragmentRankingTabSerieCurrentPeriod;

  @NonNull
  public final NexaBold fragmentRankingTabSeriePreviousPeriod;

  /**
   * TabLayout fields are bound as plain view references. This class creates no tabs, listeners or
   * selection, so all of that is the caller's job.
   */
  @NonNull
  public final TabLayout fragmentRankingTablayoutFilterCountry;

  @NonNull
  public final View fragmentRankingTablayoutFilterCountryIndicator;

  @NonNull
  public final TabLayout fragmentRankingTablayoutFilterV1;

  @NonNull
  public final View fragmentRankingTablayoutFilterV1Indicator;

  @NonNull
  public final TabLayout fragmentRankingTablayoutFilterV2;

  @NonNull
  public final View fragmentRankingTablayoutFilterV2Indicator;

  @NonNull
  public final TabLayout fragmentRankingTablayoutPeriod;

  @NonNull
  public final View fragmentRankingTablayoutPeriodIndicator;

  @NonNull
  public final TabLayout fragmentRankingTablayoutSeriePeriod;

  @NonNull
  public final View fragmentRankingTablayoutSeriePeriodIndicator;

  @NonNull
  public final LinearLayoutButton fragmentRankingTypeSelector;

  @NonNull
  public final ImageView fragmentRankingTypeSelectorIcon;

  @NonNull
  public final NexaBold fragmentRankingTypeSelectorTv;

  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires. It is the
   * same object passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRankingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AvatarView fragmentRankingCenterOnPlayerBtn,
      @NonNull final NexaXBold fragmentRankingCountryLegendAveragePerformance,
      @NonNull final View fragmentRankingCountryLegendEmpty,
      @NonNull final Group fragmentRankingCountryLegendGroup,
      @NonNull final NexaXBold fragmentRankingCountryLegendName,
      @NonNull final NexaXBold fragmentRankingCountryLegendPlayersNumber,
      @NonNull final Group fragmentRankingDefaultLegendGroup,
      @NonNull final NexaXBold fragmentRankingDefaultLegendPoint,
      @NonNull final NexaXBold fragmentRankingDefaultLegendRank,
      @NonNull final NexaXBold fragmentRankingEmptyView,
      @NonNull final Group fragmentRankingFilterCountryGroup,
      @NonNull final Group fragmentRankingFilterV1Group,
      @NonNull final Group fragmentRankingFilterV2Group,
      @NonNull final FBFloatingActionButton fragmentRankingGoToTopBtn,
      @NonNull final HeaderView fragmentRankingHeader, @NonNull final ImageView fragmentRankingHelp,
      @Nullable final Barrier fragmentRankingLegendBottomBarrier,
      @Nullable final Barrier fragmentRankingLegendTopBarrier,
      @NonNull final Group fragmentRankingPeriodGroup, @NonNull final RecyclerView fragmentRankingRv,
      @NonNull final Group fragmentRankingSeriePeriodGroup,
      @NonNull final SwipyRefreshLayout fragmentRankingSwipyRefreshLayout,
      @NonNull final NexaBold fragmentRankingTabAllFilterV1,
      @NonNull final NexaBold fragmentRankingTabAllFilterV2,
      @NonNull final NexaBold fragmentRankingTabAllPeriod,
      @NonNull final NexaBold fragmentRankingTabCountryFilterV1,
      @NonNull final NexaBold fragmentRankingTabCurrentPeriod,
      @NonNull final NexaBold fragmentRankingTabFriendsFilterV1,
      @NonNull final NexaBold fragmentRankingTabFriendsFilterV2,
      @NonNull final NexaBold fragmentRankingTabMoreThan100FilterCountry,
      @NonNull final NexaBold fragmentRankingTabMoreThan5FilterCountry,
      @NonNull final NexaBold fragmentRankingTabNofilterFilterCountry,
      @NonNull final NexaBold fragmentRankingTabPreviousPeriod,
      @NonNull final NexaBold fragmentRankingTabSerieCurrentPeriod,
      @NonNull final NexaBold fragmentRankingTabSeriePreviousPeriod,
      @NonNull final TabLayout fragmentRankingTablayoutFilterCountry,
      @NonNull final View fragmentRankingTablayoutFilterCountryIndicator,
      @NonNull final TabLayout fragmentRankingTablayoutFilterV1,
      @NonNull final View fragmentRankingTablayoutFilterV1Indicator,
      @NonNull final TabLayout fragmentRankingTablayoutFilterV2,
      @NonNull final View fragmentRankingTablayoutFilterV2Indicator,
      @NonNull final TabLayout fragmentRankingTablayoutPeriod,
      @NonNull final View fragmentRankingTablayoutPeriodIndicator,
      @NonNull final TabLayout fragmentRankingTablayoutSeriePeriod,
      @NonNull final View fragmentRankingTablayoutSeriePeriodIndicator,
      @NonNull final LinearLayoutButton fragmentRankingTypeSelector,
      @NonNull final ImageView fragmentRankingTypeSelectorIcon,
      @NonNull final NexaBold fragmentRankingTypeSelectorTv) {
    // Assignment order does not matter, because each field is independent and final and nothing
    // reads them before the constructor returns.
    this.rootView = rootView;
    this.fragmentRankingCenterOnPlayerBtn = fragmentRankingCenterOnPlayerBtn;
    this.fragmentRankingCountryLegendAveragePerformance = fragmentRankingCountryLegendAveragePerformance;
    this.fragmentRankingCountryLegendEmpty = fragmentRankingCountryLegendEmpty;
    this.fragmentRankingCountryLegendGroup = fragmentRankingCountryLegendGroup;
    this.fragmentRankingCountryLegendName = fragmentRankingCountryLegendName;
    this.fragmentRankingCountryLegendPlayersNumber = fragmentRankingCountryLegendPlayersNumber;
    this.fragmentRankingDefaultLegendGroup = fragmentRankingDefaultLegendGroup;
    this.fragmentRankingDefaultLegendPoint = fragmentRankingDefaultLegendPoint;
    this.fragmentRankingDefaultLegendRank = fragmentRankingDefaultLegendRank;
    this.fragmentRankingEmptyView = fragmentRankingEmptyView;
    this.fragmentRankingFilterCountryGroup = fragmentRankingFilterCountryGroup;
    this.fragmentRankingFilterV1Group = fragmentRankingFilterV1Group;
    this.fragmentRankingFilterV2Group = fragmentRankingFilterV2Group;
    this.fragmentRankingGoToTopBtn = fragmentRankingGoToTopBtn;
    this.fragmentRankingHeader = fragmentRankingHeader;
    this.fragmentRankingHelp = fragmentRankingHelp;
    // Copied as given, possibly null, to match the @Nullable field.
    this.fragmentRankingLegendBottomBarrier = fragmentRankingLegendBottomBarrier;
    this.fragmentRankingLegendTopBarrier = fragmentRankingLegendTopBarrier;
    this.fragmentRankingPeriodGroup = fragmentRankingPeriodGroup;
    this.fragmentRankingRv = fragmentRankingRv;
    this.fragmentRankingSeriePeriodGroup = fragmentRankingSeriePeriodGroup;
    this.fragmentRankingSwipyRefreshLayout = fragmentRankingSwipyRefreshLayout;
    this.fragmentRankingTabAllFilterV1 = fragmentRankingTabAllFilterV1;
    this.fragmentRankingTabAllFilterV2 = fragmentRankingTabAllFilterV2;
    this.fragmentRankingTabAllPeriod = fragmentRankingTabAllPeriod;
    this.fragmentRankingTabCountryFilterV1 = fragmentRankingTabCountryFilterV1;
    this.fragmentRankingTabCurrentPeriod = fragmentRankingTabCurrentPeriod;
    this.fragmentRankingTabFriendsFilterV1 = fragmentRankingTabFriendsFilterV1;
    this.fragmentRankingTabFriendsFilterV2 = fragmentRankingTabFriendsFilterV2;
    this.fragmentRankingTabMoreThan100FilterCountry = fragmentRankingTabMoreThan100FilterCountry;
    this.fragmentRankingTabMoreThan5FilterCountry = fragmentRankingTabMoreThan5FilterCountry;
    this.fragmentRankingTabNofilterFilterCountry = fragmentRankingTabNofilterFilterCountry;
    this.fragmentRankingTabPreviousPeriod = fragmentRankingTabPreviousPeriod;
    this.fragmentRankingTabSerieCurrentPeriod = fragmentRankingTabSerieCurrentPeriod;
    this.fragmentRankingTabSeriePreviousPeriod = fragmentRankingTabSeriePreviousPeriod;
    this.fragmentRankingTablayoutFilterCountry = fragmentRankingTablayoutFilterCountry;
    this.fragmentRankingTablayoutFilterCountryIndicator = fragmentRankingTablayoutFilterCountryIndicator;
    this.fragmentRankingTablayoutFilterV1 = fragmentRankingTablayoutFilterV1;
    this.fragmentRankingTablayoutFilterV1Indicator = fragmentRankingTablayoutFilterV1Indicator;
    this.fragmentRankingTablayoutFilterV2 = fragmentRankingTablayoutFilterV2;
    this.fragmentRankingTablayoutFilterV2Indicator = fragmentRankingTablayoutFilterV2Indicator;
    this.fragmentRankingTablayoutPeriod = fragmentRankingTablayoutPeriod;
    this.fragmentRankingTablayoutPeriodIndicator = fragmentRankingTablayoutPeriodIndicator;
    this.fragmentRankingTablayoutSeriePeriod = fragmentRankingTablayoutSeriePeriod;
    this.fragmentRankingTablayoutSeriePeriodIndicator = fragmentRankingTablayoutSeriePeriodIndicator;
    this.fragmentRankingTypeSelector = fragmentRankingTypeSelector;
    this.fragmentRankingTypeSelectorIcon = fragmentRankingTypeSelectorIcon;
    // After this line every final field is definitely assigned, which Java requires before the
    // constructor can complete.
    this.fragmentRankingTypeSelectorTv = fragmentRankingTypeSelectorTv;
  }

  /**
   * Returns the exact view that was passed to bind, so a fragment can hand it back as its content
   * view while every field still refers to descendants of that same root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
