/*
 * Inflates or accepts the root of the fragment_federation_trnmt_home layout, finds twenty-eight
 * child views by id, and passes them to a private constructor that stores them in public final
 * fields next to the root. Both inflate overloads end in bind, and bind is the only caller of the
 * constructor. So an instance either has every field non-null or is never created; a missing view
 * ends in a NullPointerException naming its resource. Once built, the binding only holds
 * references and keeps no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.federation.home.FederationTrnmtHomeSubHeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, since the constructor is private; getRoot hands back the same
 * ConstraintLayout that bind received.
 */
public final class FragmentFederationTrnmtHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the cast layout root,
   * not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields follow the order of the lookups in bind, which run alphabetically by
   * resource id; none is reassigned after construction.
   */
  @NonNull
  public final ConstraintLayout federationTrnmtArchivesContainer;

  @NonNull
  public final NexaXBold federationTrnmtArchivesPointLabel;

  @NonNull
  public final NexaXBold federationTrnmtArchivesRankLabel;

  @NonNull
  public final NexaXBold federationTrnmtArchivesResultLabel;

  @NonNull
  public final RecyclerView federationTrnmtArchivesRv;

  @NonNull
  public final NexaXBold federationTrnmtArchivesTournamentLabel;

  @NonNull
  public final ImageView federationTrnmtFreeLicenceCloseIv;

  @NonNull
  public final NexaBold federationTrnmtFreeLicenceContent;

  @NonNull
  public final ImageView federationTrnmtFreeLicenceIv;

  @NonNull
  public final MaterialCardView federationTrnmtFreeLicenceMcv;

  @NonNull
  public final NexaBoldButton federationTrnmtFreeLicenceNotNowBtn;

  @NonNull
  public final NexaBoldButton federationTrnmtFreeLicenceOkBtn;

  @NonNull
  public final View federationTrnmtFreeLicenceSeparator;

  @NonNull
  public final NexaXBold federationTrnmtFreeLicenceTitle;

  @NonNull
  public final View federationTrnmtHomeEmptyView;

  @NonNull
  public final HeaderView federationTrnmtHomeHeader;

  @NonNull
  public final ImageView federationTrnmtHomeHelp;

  @NonNull
  public final ViewPager federationTrnmtHomePager;

  @NonNull
  public final FederationTrnmtHomeSubHeaderView federationTrnmtHomeSubHeader;

  @NonNull
  public final NexaBold federationTrnmtHomeTab1;

  @NonNull
  public final NexaBold federationTrnmtHomeTab2;

  @NonNull
  public final NexaBold federationTrnmtHomeTab3;

  @NonNull
  public final TabLayout federationTrnmtHomeTablayout;

  @NonNull
  public final View federationTrnmtHomeTablayoutIndicator;

  @NonNull
  public final RecyclerView federationTrnmtTournamentsComingRv;

  @NonNull
  public final RecyclerView federationTrnmtTournamentsInProgressRv;

  @NonNull
  public final NestedScrollView federationTrnmtTournamentsNsv;

  /**
   * A ConstraintLayout Group sets its own visibility on the views it references, so hiding or
   * showing this one also hides or shows those views; which views it names comes from the layout.
   */
  @NonNull
  public final Group federationTrnmtVpContainerGroup;

  private FragmentFederationTrnmtHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout federationTrnmtArchivesContainer,
      @NonNull NexaXBold federationTrnmtArchivesPointLabel,
      @NonNull NexaXBold federationTrnmtArchivesRankLabel,
      @NonNull NexaXBold federationTrnmtArchivesResultLabel,
      @NonNull RecyclerView federationTrnmtArchivesRv,
      @NonNull NexaXBold federationTrnmtArchivesTournamentLabel,
      @NonNull ImageView federationTrnmtFreeLicenceCloseIv,
      @NonNull NexaBold federationTrnmtFreeLicenceContent,
      @NonNull ImageView federationTrnmtFreeLicenceIv,
      @NonNull MaterialCardView federationTrnmtFreeLicenceMcv,
      @NonNull NexaBoldButton federationTrnmtFreeLicenceNotNowBtn,
      @NonNull NexaBoldButton federationTrnmtFreeLicenceOkBtn,
      @NonNull View federationTrnmtFreeLicenceSeparator,
      @NonNull NexaXBold federationTrnmtFreeLicenceTitle,
      @NonNull View federationTrnmtHomeEmptyView, @NonNull HeaderView federationTrnmtHomeHeader,
      @NonNull ImageView federationTrnmtHomeHelp, @NonNull ViewPager federationTrnmtHomePager,
      @NonNull FederationTrnmtHomeSubHeaderView federationTrnmtHomeSubHeader,
      @NonNull NexaBold federationTrnmtHomeTab1, @NonNull NexaBold federationTrnmtHomeTab2,
      @NonNull NexaBold federationTrnmtHomeTab3, @NonNull TabLayout federationTrnmtHomeTablayout,
      @NonNull View federationTrnmtHomeTablayoutIndicator,
      @NonNull RecyclerView federationTrnmtTournamentsComingRv,
      @NonNull RecyclerView federationTrnmtTournamentsInProgressRv,
      @NonNull NestedScrollView federationTrnmtTournamentsNsv,
      @NonNull Group federationTrnmtVpContainerGroup) {
    this.rootView = rootView;
    this.federationTrnmtArchivesContainer = federationTrnmtArchivesContainer;
    this.federationTrnmtArchivesPointLabel = federationTrnmtArchivesPointLabel;
    this.federationTrnmtArchivesRankLabel = federationTrnmtArchivesRankLabel;
    this.federationTrnmtArchivesResultLabel = federationTrnmtArchivesResultLabel;
    this.federationTrnmtArchivesRv = federationTrnmtArchivesRv;
    this.federationTrnmtArchivesTournamentLabel = federationTrnmtArchivesTournamentLabel;
    this.federationTrnmtFreeLicenceCloseIv = federationTrnmtFreeLicenceCloseIv;
    this.federationTrnmtFreeLicenceContent = federationTrnmtFreeLicenceContent;
    this.federationTrnmtFreeLicenceIv = federationTrnmtFreeLicenceIv;
    this.federationTrnmtFreeLicenceMcv = federationTrnmtFreeLicenceMcv;
    this.federationTrnmtFreeLicenceNotNowBtn = federationTrnmtFreeLicenceNotNowBtn;
    this.federationTrnmtFreeLicenceOkBtn = federationTrnmtFreeLicenceOkBtn;
    this.federationTrnmtFreeLicenceSeparator = federationTrnmtFreeLicenceSeparator;
    this.federationTrnmtFreeLicenceTitle = federationTrnmtFreeLicenceTitle;
    this.federationTrnmtHomeEmptyView = federationTrnmtHomeEmptyView;
    this.federationTrnmtHomeHeader = federationTrnmtHomeHeader;
    this.federationTrnmtHomeHelp = federationTrnmtHomeHelp;
    this.federationTrnmtHomePager = federationTrnmtHomePager;
    this.federationTrnmtHomeSubHeader = federationTrnmtHomeSubHeader;
    this.federationTrnmtHomeTab1 = federationTrnmtHomeTab1;
    this.federationTrnmtHomeTab2 = federationTrnmtHomeTab2;
    this.federationTrnmtHomeTab3 = federationTrnmtHomeTab3;
    this.federationTrnmtHomeTablayout = federationTrnmtHomeTablayout;
    this.federationTrnmtHomeTablayoutIndicator = federationTrnmtHomeTablayoutIndicator;
    this.federationTrnmtTournamentsComingRv = federationTrnmtTournamentsComingRv;
    this.federationTrnmtTournamentsInProgressRv = federationTrnmtTournamentsInProgressRv;
    this.federationTrnmtTournamentsNsv = federationTrnmtTournamentsNsv;
    this.federationTrnmtVpContainerGroup = federationTrnmtVpContainerGroup;
  }

  /**
   * Returns the same instance on every call, so callers can use it repeatedly without inflating
   * again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentFederationTrnmtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; with false, parent may be null and, if given, only supplies the layout params for
   * the root.
   */
  @NonNull
  public static FragmentFederationTrnmtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the returned View equal to the layout
    // root; inflating with attach set to true would return the parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_federation_trnmt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from root whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one a caller already holds.
   * rootView itself must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException, and only after all lookups have passed.
   */
  @NonNull
  public static FragmentFederationTrnmtHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Every failed check breaks out of this labelled block, and the block's only normal exit is
    // the return at its end, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.federation_trnmt_archives_container;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no descendant carries the id.
      ConstraintLayout federationTrnmtArchivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesContainer == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_archives_point_label;
      // The lookup is generic, so if a view with this id exists but is not a NexaXBold, the
      // assignment throws ClassCastException instead of breaking to the missing-view path.
      NexaXBold federationTrnmtArchivesPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesPointLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_archives_rank_label;
      NexaXBold federationTrnmtArchivesRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesRankLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_archives_result_label;
      NexaXBold federationTrnmtArchivesResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesResultLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_archives_rv;
      RecyclerView federationTrnmtArchivesRv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesRv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_archives_tournament_label;
      NexaXBold federationTrnmtArchivesTournamentLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtArchivesTournamentLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_close_iv;
      ImageView federationTrnmtFreeLicenceCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceCloseIv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_content;
      NexaBold federationTrnmtFreeLicenceContent = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceContent == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_iv;
      ImageView federationTrnmtFreeLicenceIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceIv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_mcv;
      MaterialCardView federationTrnmtFreeLicenceMcv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceMcv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_not_now_btn;
      NexaBoldButton federationTrnmtFreeLicenceNotNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceNotNowBtn == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_ok_btn;
      NexaBoldButton federationTrnmtFreeLicenceOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceOkBtn == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_separator;
      View federationTrnmtFreeLicenceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceSeparator == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_free_licence_title;
      NexaXBold federationTrnmtFreeLicenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtFreeLicenceTitle == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_empty_view;
      View federationTrnmtHomeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeEmptyView == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_header;
      HeaderView federationTrnmtHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeHeader == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_help;
      ImageView federationTrnmtHomeHelp = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeHelp == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_pager;
      // A null here stops the chain like every other check: the later ids, such as the sub header
      // and the tabs, are never looked up, and only this id is reported.
      ViewPager federationTrnmtHomePager = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomePager == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header;
      FederationTrnmtHomeSubHeaderView federationTrnmtHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeader == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_tab_1;
      NexaBold federationTrnmtHomeTab1 = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeTab1 == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_tab_2;
      NexaBold federationTrnmtHomeTab2 = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeTab2 == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_tab_3;
      NexaBold federationTrnmtHomeTab3 = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeTab3 == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_tablayout;
      TabLayout federationTrnmtHomeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeTablayout == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_tablayout_indicator;
      View federationTrnmtHomeTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_tournaments_coming_rv;
      RecyclerView federationTrnmtTournamentsComingRv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtTournamentsComingRv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_tournaments_in_progress_rv;
      RecyclerView federationTrnmtTournamentsInProgressRv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtTournamentsInProgressRv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_tournaments_nsv;
      NestedScrollView federationTrnmtTournamentsNsv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtTournamentsNsv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_vp_container_group;
      // Last lookup; reaching the return below means all twenty-eight children were found.
      Group federationTrnmtVpContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtVpContainerGroup == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every child lookup has
      // succeeded.
      return new FragmentFederationTrnmtHomeBinding((ConstraintLayout) rootView,
          federationTrnmtArchivesContainer, federationTrnmtArchivesPointLabel,
          federationTrnmtArchivesRankLabel, federationTrnmtArchivesResultLabel,
          federationTrnmtArchivesRv, federationTrnmtArchivesTournamentLabel,
          federationTrnmtFreeLicenceCloseIv, federationTrnmtFreeLicenceContent,
          federationTrnmtFreeLicenceIv, federationTrnmtFreeLicenceMcv,
          federationTrnmtFreeLicenceNotNowBtn, federationTrnmtFreeLicenceOkBtn,
          federationTrnmtFreeLicenceSeparator, federationTrnmtFreeLicenceTitle,
          federationTrnmtHomeEmptyView, federationTrnmtHomeHeader, federationTrnmtHomeHelp,
          federationTrnmtHomePager, federationTrnmtHomeSubHeader, federationTrnmtHomeTab1,
          federationTrnmtHomeTab2, federationTrnmtHomeTab3, federationTrnmtHomeTablayout,
          federationTrnmtHomeTablayoutIndicator, federationTrnmtTournamentsComingRv,
          federationTrnmtTournamentsInProgressRv, federationTrnmtTournamentsNsv,
          federationTrnmtVpContainerGroup);
    }
    // id still holds the value set just before the failed lookup. Example: if the archives
    // container is found but no view has federation_trnmt_archives_point_label, the second check
    // breaks out with id set to that resource. getResourceName then gives its full
    // package:type/entry name, com.seldalin.funbridge:id/federation_trnmt_archives_point_label.
    // The local missingId does not clash with the label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; if several are absent, restoring this
    // one lets the next one surface on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
