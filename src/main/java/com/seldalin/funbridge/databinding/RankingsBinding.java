/*
 * Binds the rankings layout, holding thirty-five child references plus the root so callers reach
 * the list, refresh layout, buttons and text views through fields instead of id lookups. Either
 * inflate overload creates the root and calls bind, which looks up each child by id in
 * alphabetical id order. bind wraps the list_spinner view in a MiniPleaseWaitBinding and builds
 * the object only when every lookup succeeds. The first missing id aborts bind with a
 * NullPointerException carrying that id's resource name, so no instance ever has a null field.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

public final class RankingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it receives to LinearLayout
   * before construction, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the required lookups in bind; if its id is absent, bind fails before checking any
   * other child.
   */
  @NonNull
  public final NexaRegularButton allPeriodsTab;

  /**
   * centerOnPlayerBtn and goToTopBtn share the FBFloatingActionButton type but have distinct ids,
   * and each is checked separately.
   */
  @NonNull
  public final FBFloatingActionButton centerOnPlayerBtn;

  @NonNull
  public final LinearLayout countriesFilterLegend;

  @NonNull
  public final LinearLayout countriesSearchFilters;

  /**
   * Three NexaRegularButton fields in a row, which bind resolves one after another; with all three
   * ids absent, only countries_search_more_than_100 is reported.
   */
  @NonNull
  public final NexaRegularButton countriesSearchMoreThan100;

  @NonNull
  public final NexaRegularButton countriesSearchMoreThan5;

  @NonNull
  public final NexaRegularButton countriesSearchNofilter;

  /**
   * currentPeriodTab, previousPeriodTab and allPeriodsTab are separate button fields, and
   * periodTabLayout is a LinearLayout field of its own; bind does not check whether one sits
   * inside another.
   */
  @NonNull
  public final NexaRegularButton currentPeriodTab;

  @NonNull
  public final LinearLayout defaultLegend;

  @NonNull
  public final NexaRegular defaultLegendRightText;

  @NonNull
  public final NexaXBold emptyListView;

  /**
   * Its type comes from the separate swipyrefreshlayout package, not from the viewutils classes
   * used for the other custom widgets.
   */
  @NonNull
  public final SwipyRefreshLayout equipesClassementsSwipyRefreshLayout;

  @NonNull
  public final NexaRegular fbPointsInfoText;

  @NonNull
  public final LinearLayout fbPointsInfoZone;

  /**
   * filterAllTabV1 through filterFriendsTabV2 are five NexaRegularButton fields, and the V1 and V2
   * groups also have LinearLayout fields, filterTabV1Layout and filterTabV2Layout; all seven must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final NexaRegularButton filterAllTabV1;

  @NonNull
  public final NexaRegularButton filterAllTabV2;

  @NonNull
  public final NexaRegularButton filterCountryTabV1;

  @NonNull
  public final NexaRegularButton filterFriendsTabV1;

  @NonNull
  public final NexaRegularButton filterFriendsTabV2;

  @NonNull
  public final LinearLayout filterTabV1Layout;

  @NonNull
  public final LinearLayout filterTabV2Layout;

  @NonNull
  public final FBFloatingActionButton goToTopBtn;

  @NonNull
  public final NexaRegularButton help;

  /**
   * Holds a MiniPleaseWaitBinding rather than a view; it is built by MiniPleaseWaitBinding.bind
   * from the view found under R.id.list_spinner, so its children are reached through that binding.
   */
  @NonNull
  public final MiniPleaseWaitBinding listSpinner;

  @NonNull
  public final LinearLayout periodTabLayout;

  /**
   * A NexaRegular text view; this class stores it without setting any text.
   */
  @NonNull
  public final NexaRegular playersCount;

  @NonNull
  public final NexaRegularButton previousPeriodTab;

  /**
   * Plain androidx RecyclerView; this class sets neither an adapter nor a layout manager, so
   * callers attach those after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollButtonsLayout;

  /**
   * serieCurrentPeriodTab and seriePreviousPeriodTab are buttons, while seriePeriodTab is typed
   * LinearLayout, not a button.
   */
  @NonNull
  public final NexaRegularButton serieCurrentPeriodTab;

  @NonNull
  public final LinearLayout seriePeriodTab;

  @NonNull
  public final NexaRegularButton seriePreviousPeriodTab;

  /**
   * typeSelectorIcon and typeSelectorTxt are looked up under the root, not inside typeSelector.
   * Because findChildViewById returns the first match in child order, a duplicated id anywhere in
   * the layout would bind to whichever copy comes first.
   */
  @NonNull
  public final LinearLayoutButton typeSelector;

  /**
   * An AppCompatImageView, the only appcompat widget among the fields.
   */
  @NonNull
  public final AppCompatImageView typeSelectorIcon;

  @NonNull
  public final NexaRegular typeSelectorTxt;

  /**
   * Private, so instances come only from bind after every argument has been found; it stores each
   * reference without checking it.
   */
  private RankingsBinding(@NonNull LinearLayout rootView, @NonNull NexaRegularButton allPeriodsTab,
      @NonNull FBFloatingActionButton centerOnPlayerBtn,
      @NonNull LinearLayout countriesFilterLegend,
      @NonNull LinearLayout countriesSearchFilters,
      @NonNull NexaRegularButton countriesSearchMoreThan100,
      @NonNull NexaRegularButton countriesSearchMoreThan5,
      @NonNull NexaRegularButton countriesSearchNofilter,
      @NonNull NexaRegularButton currentPeriodTab,
      @NonNull LinearLayout defaultLegend,
      @NonNull NexaRegular defaultLegendRightText,
      @NonNull NexaXBold emptyListView,
      @NonNull SwipyRefreshLayout equipesClassementsSwipyRefreshLayout,
      @NonNull NexaRegular fbPointsInfoText,
      @NonNull LinearLayout fbPointsInfoZone,
      @NonNull NexaRegularButton filterAllTabV1,
      @NonNull NexaRegularButton filterAllTabV2,
      @NonNull NexaRegularButton filterCountryTabV1,
      @NonNull NexaRegularButton filterFriendsTabV1,
      @NonNull NexaRegularButton filterFriendsTabV2,
      @NonNull LinearLayout filterTabV1Layout,
      @NonNull LinearLayout filterTabV2Layout,
      @NonNull FBFloatingActionButton goToTopBtn,
      @NonNull NexaRegularButton help,
      @NonNull MiniPleaseWaitBinding listSpinner,
      @NonNull LinearLayout periodTabLayout,
      @NonNull NexaRegular playersCount,
      @NonNull NexaRegularButton previousPeriodTab,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scrollButtonsLayout,
      @NonNull NexaRegularButton serieCurrentPeriodTab,
      @NonNull LinearLayout seriePeriodTab,
      @NonNull NexaRegularButton seriePreviousPeriodTab,
      @NonNull LinearLayoutButton typeSelector,
      @NonNull AppCompatImageView typeSelectorIcon,
      @NonNull NexaRegular typeSelectorTxt) {
    this.rootView = rootView;
    this.allPeriodsTab = allPeriodsTab;
    this.centerOnPlayerBtn = centerOnPlayerBtn;
    this.countriesFilterLegend = countriesFilterLegend;
    this.countriesSearchFilters = countriesSearchFilters;
    this.countriesSearchMoreThan100 = countriesSearchMoreThan100;
    this.countriesSearchMoreThan5 = countriesSearchMoreThan5;
    this.countriesSearchNofilter = countriesSearchNofilter;
    this.currentPeriodTab = currentPeriodTab;
    this.defaultLegend = defaultLegend;
    this.defaultLegendRightText = defaultLegendRightText;
    this.emptyListView = emptyListView;
    this.equipesClassementsSwipyRefreshLayout = equipesClassementsSwipyRefreshLayout;
    this.fbPointsInfoText = fbPointsInfoText;
    this.fbPointsInfoZone = fbPointsInfoZone;
    this.filterAllTabV1 = filterAllTabV1;
    this.filterAllTabV2 = filterAllTabV2;
    this.filterCountryTabV1 = filterCountryTabV1;
    this.filterFriendsTabV1 = filterFriendsTabV1;
    this.filterFriendsTabV2 = filterFriendsTabV2;
    this.filterTabV1Layout = filterTabV1Layout;
    this.filterTabV2Layout = filterTabV2Layout;
    this.goToTopBtn = goToTopBtn;
    this.help = help;
    this.listSpinner = listSpinner;
    this.periodTabLayout = periodTabLayout;
    this.playersCount = playersCount;
    this.previousPeriodTab = previousPeriodTab;
    this.recyclerView = recyclerView;
    this.scrollButtonsLayout = scrollButtonsLayout;
    this.serieCurrentPeriodTab = serieCurrentPeriodTab;
    this.seriePeriodTab = seriePeriodTab;
    this.seriePreviousPeriodTab = seriePreviousPeriodTab;
    this.typeSelector = typeSelector;
    this.typeSelectorIcon = typeSelectorIcon;
    this.typeSelectorTxt = typeSelectorTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction. ViewBinding only promises a View, and the narrower
    // LinearLayout return type lets callers use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static RankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind requires,
    // rather than parent. Attaching is done separately below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in `id`.
    int id;
    // Lookups run in alphabetical id order, which also decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.all_periods_tab;
      // findChildViewById returns an unchecked generic type, so a view under this id that is not a
      // NexaRegularButton throws ClassCastException on assignment instead of reaching the null
      // check.
      NexaRegularButton allPeriodsTab = ViewBindings.findChildViewById(rootView, id);
      if (allPeriodsTab == null) {
        break missingId;
      }

      id = R.id.center_on_player_btn;
      FBFloatingActionButton centerOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.countries_filter_legend;
      LinearLayout countriesFilterLegend = ViewBindings.findChildViewById(rootView, id);
      if (countriesFilterLegend == null) {
        break missingId;
      }

      id = R.id.countries_search_filters;
      LinearLayout countriesSearchFilters = ViewBindings.findChildViewById(rootView, id);
      if (countriesSearchFilters == null) {
        break missingId;
      }

      id = R.id.countries_search_more_than_100;
      NexaRegularButton countriesSearchMoreThan100 = ViewBindings.findChildViewById(rootView, id);
      if (countriesSearchMoreThan100 == null) {
        break missingId;
      }

      id = R.id.countries_search_more_than_5;
      NexaRegularButton countriesSearchMoreThan5 = ViewBindings.findChildViewById(rootView, id);
      if (countriesSearchMoreThan5 == null) {
        break missingId;
      }

      id = R.id.countries_search_nofilter;
      NexaRegularButton countriesSearchNofilter = ViewBindings.findChildViewById(rootView, id);
      if (countriesSearchNofilter == null) {
        break missingId;
      }

      id = R.id.current_period_tab;
      NexaRegularButton currentPeriodTab = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodTab == null) {
        break missingId;
      }

      id = R.id.default_legend;
      LinearLayout defaultLegend = ViewBindings.findChildViewById(rootView, id);
      if (defaultLegend == null) {
        break missingId;
      }

      id = R.id.default_legend_right_text;
      NexaRegular defaultLegendRightText = ViewBindings.findChildViewById(rootView, id);
      if (defaultLegendRightText == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      NexaXBold emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.equipes_classements_swipy_refresh_layout;
      SwipyRefreshLayout equipesClassementsSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fb_points_info_text;
      NexaRegular fbPointsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fbPointsInfoText == null) {
        break missingId;
      }

      id = R.id.fb_points_info_zone;
      LinearLayout fbPointsInfoZone = ViewBindings.findChildViewById(rootView, id);
      if (fbPointsInfoZone == null) {
        break missingId;
      }

      id = R.id.filter_all_tab_v1;
      NexaRegularButton filterAllTabV1 = ViewBindings.findChildViewById(rootView, id);
      if (filterAllTabV1 == null) {
        break missingId;
      }

      id = R.id.filter_all_tab_v2;
      NexaRegularButton filterAllTabV2 = ViewBindings.findChildViewById(rootView, id);
      if (filterAllTabV2 == null) {
        break missingId;
      }

      id = R.id.filter_country_tab_v1;
      NexaRegularButton filterCountryTabV1 = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryTabV1 == null) {
        break missingId;
      }

      id = R.id.filter_friends_tab_v1;
      NexaRegularButton filterFriendsTabV1 = ViewBindings.findChildViewById(rootView, id);
      if (filterFriendsTabV1 == null) {
        break missingId;
      }

      id = R.id.filter_friends_tab_v2;
      NexaRegularButton filterFriendsTabV2 = ViewBindings.findChildViewById(rootView, id);
      if (filterFriendsTabV2 == null) {
        break missingId;
      }

      id = R.id.filter_tab_v1_layout;
      LinearLayout filterTabV1Layout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabV1Layout == null) {
        break missingId;
      }

      id = R.id.filter_tab_v2_layout;
      LinearLayout filterTabV2Layout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabV2Layout == null) {
        break missingId;
      }

      id = R.id.go_to_top_btn;
      FBFloatingActionButton goToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToTopBtn == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.list_spinner;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View listSpinner = ViewBindings.findChildViewById(rootView, id);
      if (listSpinner == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, before the remaining lookups; what
      // happens with a missing inner view is up to MiniPleaseWaitBinding.bind.
      MiniPleaseWaitBinding binding_listSpinner = MiniPleaseWaitBinding.bind(listSpinner);

      id = R.id.period_tab_layout;
      LinearLayout periodTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodTabLayout == null) {
        break missingId;
      }

      id = R.id.players_count;
      NexaRegular playersCount = ViewBindings.findChildViewById(rootView, id);
      if (playersCount == null) {
        break missingId;
      }

      id = R.id.previous_period_tab;
      NexaRegularButton previousPeriodTab = ViewBindings.findChildViewById(rootView, id);
      if (previousPeriodTab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_buttons_layout;
      LinearLayout scrollButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollButtonsLayout == null) {
        break missingId;
      }

      id = R.id.serie_current_period_tab;
      NexaRegularButton serieCurrentPeriodTab = ViewBindings.findChildViewById(rootView, id);
      if (serieCurrentPeriodTab == null) {
        break missingId;
      }

      id = R.id.serie_period_tab;
      LinearLayout seriePeriodTab = ViewBindings.findChildViewById(rootView, id);
      if (seriePeriodTab == null) {
        break missingId;
      }

      id = R.id.serie_previous_period_tab;
      NexaRegularButton seriePreviousPeriodTab = ViewBindings.findChildViewById(rootView, id);
      if (seriePreviousPeriodTab == null) {
        break missingId;
      }

      id = R.id.type_selector;
      LinearLayoutButton typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.type_selector_icon;
      AppCompatImageView typeSelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorIcon == null) {
        break missingId;
      }

      id = R.id.type_selector_txt;
      NexaRegular typeSelectorTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorTxt == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups pass; the cast throws ClassCastException if the
      // root is not a LinearLayout. Argument order must match the constructor exactly, since many
      // neighbours share a type and a swap would still compile.
      return new RankingsBinding((LinearLayout) rootView, allPeriodsTab, centerOnPlayerBtn,
          countriesFilterLegend, countriesSearchFilters, countriesSearchMoreThan100,
          countriesSearchMoreThan5, countriesSearchNofilter, currentPeriodTab, defaultLegend,
          defaultLegendRightText, emptyListView, equipesClassementsSwipyRefreshLayout,
          fbPointsInfoText, fbPointsInfoZone, filterAllTabV1, filterAllTabV2, filterCountryTabV1,
          filterFriendsTabV1, filterFriendsTabV2, filterTabV1Layout, filterTabV2Layout, goToTopBtn,
          help, binding_listSpinner, periodTabLayout, playersCount, previousPeriodTab, recyclerView,
          scrollButtonsLayout, serieCurrentPeriodTab, seriePeriodTab, seriePreviousPeriodTab,
          typeSelector, typeSelectorIcon, typeSelectorTxt);
    }
    // Reached only by a break, with id holding the failed lookup. Example: with help absent, the
    // twenty-two lookups before it succeed, id is R.id.help, and the message ends with that id's
    // resource name. getResourceName throws Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
