/*
 * Binds the views of the team tournament player research layout to typed final fields, grouped
 * under friends and research prefixes, plus a header, a pager, a tab layout, two tab labels and an
 * indicator. Both inflate overloads build the tree from
 * R.layout.fragment_team_tournament_research_player and pass its root to bind. bind looks up
 * twenty-four IDs in field order and builds the instance through the private constructor.
 * Twenty-three of those lookups are required, and the first one that fails ends binding with a
 * NullPointerException naming its ID. The filter icon lookup may fail without error, which leaves
 * only that field null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the fields are public
 * and final, written once by the constructor and never reassigned.
 */
public final class FragmentTeamTournamentResearchPlayerBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it is given to ConstraintLayout, so
   * binding a tree whose root has another type throws ClassCastException before any instance is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold researchPlayerFriendsAveragePerfLabel;

  @NonNull
  public final ConstraintLayout researchPlayerFriendsContainer;

  /**
   * The empty-label fields are typed as plain View, so View members such as visibility work
   * directly, but anything specific to a text view would need a cast.
   */
  @NonNull
  public final View researchPlayerFriendsEmptyLabel;

  @NonNull
  public final NexaXBold researchPlayerFriendsPlayerLabel;

  @NonNull
  public final RecyclerView researchPlayerFriendsRv;

  @NonNull
  public final NexaXBold researchPlayerFriendsSerieLabel;

  @NonNull
  public final HeaderView researchPlayerHeader;

  /**
   * The pager and the tab layout are separate fields, and nothing in this class links them, so any
   * wiring between tabs and pages is left to the caller.
   */
  @NonNull
  public final ViewPager researchPlayerPager;

  @NonNull
  public final NexaXBold researchPlayerResearchAveragePerfLabel;

  @NonNull
  public final ConstraintLayout researchPlayerResearchContainer;

  @NonNull
  public final View researchPlayerResearchEmptyLabel;

  @NonNull
  public final LinearLayoutButton researchPlayerResearchFilterContainer;

  @NonNull
  public final ImageView researchPlayerResearchFilterFlagIv;

  @Nullable
  public final ImageView researchPlayerResearchFilterIv;

  @NonNull
  public final NexaBold researchPlayerResearchFilterTv;

  @NonNull
  public final NexaXBold researchPlayerResearchPlayerLabel;

  @NonNull
  public final RecyclerView researchPlayerResearchRv;

  @NonNull
  public final TextInputEditText researchPlayerResearchSearchTiet;

  @NonNull
  public final TextInputLayout researchPlayerResearchSearchTil;

  @NonNull
  public final NexaXBold researchPlayerResearchSerieLabel;

  @NonNull
  public final NexaBold researchPlayerTab1;

  @NonNull
  public final NexaBold researchPlayerTab2;

  @NonNull
  public final TabLayout researchPlayerTablayout;

  @NonNull
  public final View researchPlayerTablayoutIndicator;

  /**
   * Private so that bind is the only caller; every argument except the filter icon has passed a
   * null check before it arrives here.
   */
  private FragmentTeamTournamentResearchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold researchPlayerFriendsAveragePerfLabel,
      @NonNull ConstraintLayout researchPlayerFriendsContainer,
      @NonNull View researchPlayerFriendsEmptyLabel,
      @NonNull NexaXBold researchPlayerFriendsPlayerLabel,
      @NonNull RecyclerView researchPlayerFriendsRv,
      @NonNull NexaXBold researchPlayerFriendsSerieLabel,
      @NonNull HeaderView researchPlayerHeader, @NonNull ViewPager researchPlayerPager,
      @NonNull NexaXBold researchPlayerResearchAveragePerfLabel,
      @NonNull ConstraintLayout researchPlayerResearchContainer,
      @NonNull View researchPlayerResearchEmptyLabel,
      @NonNull LinearLayoutButton researchPlayerResearchFilterContainer,
      @NonNull ImageView researchPlayerResearchFilterFlagIv,
      @Nullable ImageView researchPlayerResearchFilterIv,
      @NonNull NexaBold researchPlayerResearchFilterTv,
      @NonNull NexaXBold researchPlayerResearchPlayerLabel,
      @NonNull RecyclerView researchPlayerResearchRv,
      @NonNull TextInputEditText researchPlayerResearchSearchTiet,
      @NonNull TextInputLayout researchPlayerResearchSearchTil,
      @NonNull NexaXBold researchPlayerResearchSerieLabel, @NonNull NexaBold researchPlayerTab1,
      @NonNull NexaBold researchPlayerTab2, @NonNull TabLayout researchPlayerTablayout,
      @NonNull View researchPlayerTablayoutIndicator) {
    this.rootView = rootView;
    this.researchPlayerFriendsAveragePerfLabel = researchPlayerFriendsAveragePerfLabel;
    this.researchPlayerFriendsContainer = researchPlayerFriendsContainer;
    this.researchPlayerFriendsEmptyLabel = researchPlayerFriendsEmptyLabel;
    this.researchPlayerFriendsPlayerLabel = researchPlayerFriendsPlayerLabel;
    this.researchPlayerFriendsRv = researchPlayerFriendsRv;
    this.researchPlayerFriendsSerieLabel = researchPlayerFriendsSerieLabel;
    this.researchPlayerHeader = researchPlayerHeader;
    this.researchPlayerPager = researchPlayerPager;
    this.researchPlayerResearchAveragePerfLabel = researchPlayerResearchAveragePerfLabel;
    this.researchPlayerResearchContainer = researchPlayerResearchContainer;
    this.researchPlayerResearchEmptyLabel = researchPlayerResearchEmptyLabel;
    this.researchPlayerResearchFilterContainer = researchPlayerResearchFilterContainer;
    this.researchPlayerResearchFilterFlagIv = researchPlayerResearchFilterFlagIv;
    this.researchPlayerResearchFilterIv = researchPlayerResearchFilterIv;
    this.researchPlayerResearchFilterTv = researchPlayerResearchFilterTv;
    this.researchPlayerResearchPlayerLabel = researchPlayerResearchPlayerLabel;
    this.researchPlayerResearchRv = researchPlayerResearchRv;
    this.researchPlayerResearchSearchTiet = researchPlayerResearchSearchTiet;
    this.researchPlayerResearchSearchTil = researchPlayerResearchSearchTil;
    this.researchPlayerResearchSerieLabel = researchPlayerResearchSerieLabel;
    this.researchPlayerTab1 = researchPlayerTab1;
    this.researchPlayerTab2 = researchPlayerTab2;
    this.researchPlayerTablayout = researchPlayerTablayout;
    this.researchPlayerTablayoutIndicator = researchPlayerTablayoutIndicator;
  }

  /**
   * Returns the root stored at construction, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent layout
   * params and the caller must place it in a hierarchy.
   */
  @NonNull
  public static FragmentTeamTournamentResearchPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the attach branch calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentTeamTournamentResearchPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, because LayoutInflater returns the parent instead of
    // the new root when it attaches; the parent argument still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_team_tournament_research_player, parent, false);
    if (attachToParent) {
      // Adds the root by hand after inflation, so bind receives the layout root whether or not the
      // caller asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree contains the required IDs, independent of how it was
   * inflated.
   */
  @NonNull
  public static FragmentTeamTournamentResearchPlayerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can read the ID of the lookup that broke
    // out.
    int id;
    // Each required lookup that returns null breaks out of this labeled block, which skips the
    // constructor and falls through to the exception. Lookups run in field order, so only the
    // first missing required ID is reported.
    missingId: {
      id = R.id.research_player_friends_average_perf_label;
      // findChildViewById searches the root's descendants and yields null when none has the ID;
      // its generic return type assigns straight into the typed local, so a view of another class
      // throws ClassCastException here.
      NexaXBold researchPlayerFriendsAveragePerfLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsAveragePerfLabel == null) {
        break missingId;
      }

      id = R.id.research_player_friends_container;
      ConstraintLayout researchPlayerFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsContainer == null) {
        break missingId;
      }

      id = R.id.research_player_friends_empty_label;
      View researchPlayerFriendsEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsEmptyLabel == null) {
        break missingId;
      }

      id = R.id.research_player_friends_player_label;
      NexaXBold researchPlayerFriendsPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsPlayerLabel == null) {
        break missingId;
      }

      id = R.id.research_player_friends_rv;
      RecyclerView researchPlayerFriendsRv = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsRv == null) {
        break missingId;
      }

      id = R.id.research_player_friends_serie_label;
      NexaXBold researchPlayerFriendsSerieLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerFriendsSerieLabel == null) {
        break missingId;
      }

      id = R.id.research_player_header;
      HeaderView researchPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerHeader == null) {
        break missingId;
      }

      id = R.id.research_player_pager;
      ViewPager researchPlayerPager = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerPager == null) {
        break missingId;
      }

      id = R.id.research_player_research_average_perf_label;
      NexaXBold researchPlayerResearchAveragePerfLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchAveragePerfLabel == null) {
        break missingId;
      }

      id = R.id.research_player_research_container;
      ConstraintLayout researchPlayerResearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchContainer == null) {
        break missingId;
      }

      id = R.id.research_player_research_empty_label;
      View researchPlayerResearchEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchEmptyLabel == null) {
        break missingId;
      }

      id = R.id.research_player_research_filter_container;
      LinearLayoutButton researchPlayerResearchFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchFilterContainer == null) {
        break missingId;
      }

      // This flag icon is required while the filter icon looked up next is not, so the two image
      // views inside the filter area differ in how their absence is handled.
      id = R.id.research_player_research_filter_flag_iv;
      ImageView researchPlayerResearchFilterFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchFilterFlagIv == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ImageView researchPlayerResearchFilterIv = ViewBindings.findChildViewById(rootView,
          R.id.research_player_research_filter_iv);

      // id was not set for the optional filter icon, so a failure here reports
      // research_player_research_filter_tv, and a missing filter icon can never reach the error
      // path.
      id = R.id.research_player_research_filter_tv;
      NexaBold researchPlayerResearchFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchFilterTv == null) {
        break missingId;
      }

      id = R.id.research_player_research_player_label;
      NexaXBold researchPlayerResearchPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchPlayerLabel == null) {
        break missingId;
      }

      id = R.id.research_player_research_rv;
      RecyclerView researchPlayerResearchRv = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchRv == null) {
        break missingId;
      }

      id = R.id.research_player_research_search_tiet;
      TextInputEditText researchPlayerResearchSearchTiet = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchSearchTiet == null) {
        break missingId;
      }

      id = R.id.research_player_research_search_til;
      TextInputLayout researchPlayerResearchSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchSearchTil == null) {
        break missingId;
      }

      id = R.id.research_player_research_serie_label;
      NexaXBold researchPlayerResearchSerieLabel = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerResearchSerieLabel == null) {
        break missingId;
      }

      // The two tab labels are looked up as separate required views, and a missing second tab
      // stops binding just as a missing first one does.
      id = R.id.research_player_tab_1;
      NexaBold researchPlayerTab1 = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerTab1 == null) {
        break missingId;
      }

      id = R.id.research_player_tab_2;
      NexaBold researchPlayerTab2 = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerTab2 == null) {
        break missingId;
      }

      id = R.id.research_player_tablayout;
      TabLayout researchPlayerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerTablayout == null) {
        break missingId;
      }

      id = R.id.research_player_tablayout_indicator;
      View researchPlayerTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (researchPlayerTablayoutIndicator == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the filter icon is passed as found,
      // possibly null, matching its @Nullable field.
      return new FragmentTeamTournamentResearchPlayerBinding((ConstraintLayout) rootView,
          researchPlayerFriendsAveragePerfLabel, researchPlayerFriendsContainer,
          researchPlayerFriendsEmptyLabel, researchPlayerFriendsPlayerLabel,
          researchPlayerFriendsRv, researchPlayerFriendsSerieLabel, researchPlayerHeader,
          researchPlayerPager, researchPlayerResearchAveragePerfLabel,
          researchPlayerResearchContainer, researchPlayerResearchEmptyLabel,
          researchPlayerResearchFilterContainer, researchPlayerResearchFilterFlagIv,
          researchPlayerResearchFilterIv, researchPlayerResearchFilterTv,
          researchPlayerResearchPlayerLabel, researchPlayerResearchRv,
          researchPlayerResearchSearchTiet, researchPlayerResearchSearchTil,
          researchPlayerResearchSerieLabel, researchPlayerTab1, researchPlayerTab2,
          researchPlayerTablayout, researchPlayerTablayoutIndicator);
    }
    // Example: if research_player_tab_2 is absent while every earlier ID is found, id still holds
    // that value here, and getResourceName gives the package:id/research_player_tab_2 form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
