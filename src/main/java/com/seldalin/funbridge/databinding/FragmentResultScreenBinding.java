/*
 * Gives a fragment typed, non-null references to every view of the result screen layout, found
 * once instead of by repeated id lookups. A caller gets an instance from inflate, which inflates
 * the layout, optionally adds it to a parent and then binds it, or from bind, given a view already
 * inflated from that layout. bind looks up each required id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor. After construction the instance only holds the
 * references and changes nothing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every public field is final and set once, so a binding stays tied to the one view tree it was
 * built from; a newly inflated tree needs a new instance.
 */
public final class FragmentResultScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the bound view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields can be marked non-null because bind never reaches the constructor while any
   * lookup returned null, so a layout lacking one of these ids cannot be bound at all.
   */
  @NonNull
  public final FrameLayout resultScreenBtnContainer;

  @NonNull
  public final View resultScreenBtnShadow;

  @NonNull
  public final HeaderView resultScreenHeader;

  @NonNull
  public final ImageView resultScreenInfoIv;

  @NonNull
  public final NexaXBold resultScreenInfoTv;

  @NonNull
  public final NexaBold resultScreenPointsExpertTv;

  @NonNull
  public final NexaBold resultScreenRankingDealsPlayedTv;

  @NonNull
  public final View resultScreenRankingFirstSeparator;

  @NonNull
  public final ConstraintLayout resultScreenRankingHeaderContainer;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderContract;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderDeal;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderDecl;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderLev;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderRank;

  @NonNull
  public final NexaXBold resultScreenRankingHeaderResult;

  @NonNull
  public final ConstraintLayout resultScreenRankingHeaderResultContainer;

  @NonNull
  public final View resultScreenRankingHeaderResultEmpty;

  @NonNull
  public final NexaBold resultScreenRankingResultTv;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on it, so the
   * caller has to attach them.
   */
  @NonNull
  public final RecyclerView resultScreenRankingRv;

  @NonNull
  public final View resultScreenRankingSecondSeparator;

  @NonNull
  public final MaterialCardView resultScreenRankingTournamentBtn;

  @NonNull
  public final ImageView resultScreenRankingTournamentIv;

  @NonNull
  public final NexaBold resultScreenRankingTournamentRankTv;

  @NonNull
  public final NexaXBold resultScreenRankingTournamentTv;

  @NonNull
  public final NexaBoldButton resultScreenResumeBtn;

  @NonNull
  public final NexaBold resultScreenTimeTv;

  @NonNull
  public final MaterialCardView resultScreenTournamentContainer;

  /**
   * Private, so instances come only from bind, and bind's checks are what back the non-null
   * promise on the fields. The arguments are positional, so adding or reordering a view means
   * changing this list, the assignments and the call in bind together; otherwise two views of the
   * same type could land in each other's fields without any error.
   */
  private FragmentResultScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout resultScreenBtnContainer, @NonNull View resultScreenBtnShadow,
      @NonNull HeaderView resultScreenHeader, @NonNull ImageView resultScreenInfoIv,
      @NonNull NexaXBold resultScreenInfoTv, @NonNull NexaBold resultScreenPointsExpertTv,
      @NonNull NexaBold resultScreenRankingDealsPlayedTv,
      @NonNull View resultScreenRankingFirstSeparator,
      @NonNull ConstraintLayout resultScreenRankingHeaderContainer,
      @NonNull NexaXBold resultScreenRankingHeaderContract,
      @NonNull NexaXBold resultScreenRankingHeaderDeal,
      @NonNull NexaXBold resultScreenRankingHeaderDecl,
      @NonNull NexaXBold resultScreenRankingHeaderLev,
      @NonNull NexaXBold resultScreenRankingHeaderRank,
      @NonNull NexaXBold resultScreenRankingHeaderResult,
      @NonNull ConstraintLayout resultScreenRankingHeaderResultContainer,
      @NonNull View resultScreenRankingHeaderResultEmpty,
      @NonNull NexaBold resultScreenRankingResultTv, @NonNull RecyclerView resultScreenRankingRv,
      @NonNull View resultScreenRankingSecondSeparator,
      @NonNull MaterialCardView resultScreenRankingTournamentBtn,
      @NonNull ImageView resultScreenRankingTournamentIv,
      @NonNull NexaBold resultScreenRankingTournamentRankTv,
      @NonNull NexaXBold resultScreenRankingTournamentTv,
      @NonNull NexaBoldButton resultScreenResumeBtn, @NonNull NexaBold resultScreenTimeTv,
      @NonNull MaterialCardView resultScreenTournamentContainer) {
    this.rootView = rootView;
    this.resultScreenBtnContainer = resultScreenBtnContainer;
    this.resultScreenBtnShadow = resultScreenBtnShadow;
    this.resultScreenHeader = resultScreenHeader;
    this.resultScreenInfoIv = resultScreenInfoIv;
    this.resultScreenInfoTv = resultScreenInfoTv;
    this.resultScreenPointsExpertTv = resultScreenPointsExpertTv;
    this.resultScreenRankingDealsPlayedTv = resultScreenRankingDealsPlayedTv;
    this.resultScreenRankingFirstSeparator = resultScreenRankingFirstSeparator;
    this.resultScreenRankingHeaderContainer = resultScreenRankingHeaderContainer;
    this.resultScreenRankingHeaderContract = resultScreenRankingHeaderContract;
    this.resultScreenRankingHeaderDeal = resultScreenRankingHeaderDeal;
    this.resultScreenRankingHeaderDecl = resultScreenRankingHeaderDecl;
    this.resultScreenRankingHeaderLev = resultScreenRankingHeaderLev;
    this.resultScreenRankingHeaderRank = resultScreenRankingHeaderRank;
    this.resultScreenRankingHeaderResult = resultScreenRankingHeaderResult;
    this.resultScreenRankingHeaderResultContainer = resultScreenRankingHeaderResultContainer;
    this.resultScreenRankingHeaderResultEmpty = resultScreenRankingHeaderResultEmpty;
    this.resultScreenRankingResultTv = resultScreenRankingResultTv;
    this.resultScreenRankingRv = resultScreenRankingRv;
    this.resultScreenRankingSecondSeparator = resultScreenRankingSecondSeparator;
    this.resultScreenRankingTournamentBtn = resultScreenRankingTournamentBtn;
    this.resultScreenRankingTournamentIv = resultScreenRankingTournamentIv;
    this.resultScreenRankingTournamentRankTv = resultScreenRankingTournamentRankTv;
    this.resultScreenRankingTournamentTv = resultScreenRankingTournamentTv;
    this.resultScreenResumeBtn = resultScreenResumeBtn;
    this.resultScreenTimeTv = resultScreenTimeTv;
    this.resultScreenTournamentContainer = resultScreenTournamentContainer;
  }

  /**
   * Returns the same object bind received, which is the top of the inflated tree and the view a
   * host shows or removes.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container's layout params are applied and the root is not
   * attached anywhere; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true LayoutInflater.inflate returns the
    // parent instead of the new root, and bind would then search and cast the wrong view. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_result_screen, parent, false);
    // The attach is done here instead, which requires a parent: passing true with a null parent
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, the root has already been added to the
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_result_screen, for example one a fragment already
   * holds. ViewBindings.findChildViewById searches the children of rootView and their descendants,
   * so the root's own id never satisfies a lookup.
   */
  @NonNull
  public static FragmentResultScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order of the field list, and each one sets id before its lookup so that a
    // break carries the id being checked. For example, if the first two views are present and
    // result_screen_header is absent, the third check breaks with id set to
    // R.id.result_screen_header and the later views are never looked up. The exception then names
    // only that id, even if others are missing too.
    missingId: {
      id = R.id.result_screen_btn_container;
      // findChildViewById is generic, so its result is cast to the type of the variable it is
      // assigned to. A view that has this id but another class throws ClassCastException here
      // instead of causing a break.
      FrameLayout resultScreenBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenBtnContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_btn_shadow;
      View resultScreenBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenBtnShadow == null) {
        break missingId;
      }

      id = R.id.result_screen_header;
      HeaderView resultScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenHeader == null) {
        break missingId;
      }

      id = R.id.result_screen_info_iv;
      ImageView resultScreenInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenInfoIv == null) {
        break missingId;
      }

      id = R.id.result_screen_info_tv;
      NexaXBold resultScreenInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenInfoTv == null) {
        break missingId;
      }

      id = R.id.result_screen_points_expert_tv;
      NexaBold resultScreenPointsExpertTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenPointsExpertTv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_deals_played_tv;
      NexaBold resultScreenRankingDealsPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingDealsPlayedTv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_first_separator;
      View resultScreenRankingFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingFirstSeparator == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_container;
      ConstraintLayout resultScreenRankingHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_contract;
      NexaXBold resultScreenRankingHeaderContract = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderContract == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_deal;
      NexaXBold resultScreenRankingHeaderDeal = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderDeal == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_decl;
      NexaXBold resultScreenRankingHeaderDecl = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderDecl == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_lev;
      NexaXBold resultScreenRankingHeaderLev = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderLev == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_rank;
      NexaXBold resultScreenRankingHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderRank == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_result;
      NexaXBold resultScreenRankingHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderResult == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_result_container;
      ConstraintLayout resultScreenRankingHeaderResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderResultContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_header_result_empty;
      View resultScreenRankingHeaderResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingHeaderResultEmpty == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_result_tv;
      NexaBold resultScreenRankingResultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingResultTv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_rv;
      RecyclerView resultScreenRankingRv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingRv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_second_separator;
      View resultScreenRankingSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingSecondSeparator == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_tournament_btn;
      MaterialCardView resultScreenRankingTournamentBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingTournamentBtn == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_tournament_iv;
      ImageView resultScreenRankingTournamentIv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingTournamentIv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_tournament_rank_tv;
      NexaBold resultScreenRankingTournamentRankTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingTournamentRankTv == null) {
        break missingId;
      }

      id = R.id.result_screen_ranking_tournament_tv;
      NexaXBold resultScreenRankingTournamentTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenRankingTournamentTv == null) {
        break missingId;
      }

      id = R.id.result_screen_resume_btn;
      NexaBoldButton resultScreenResumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenResumeBtn == null) {
        break missingId;
      }

      id = R.id.result_screen_time_tv;
      NexaBold resultScreenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenTimeTv == null) {
        break missingId;
      }

      id = R.id.result_screen_tournament_container;
      MaterialCardView resultScreenTournamentContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenTournamentContainer == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a view whose root is not a
      // ConstraintLayout passes all the lookups and then fails here with a ClassCastException
      // instead of the missing-view message.
      return new FragmentResultScreenBinding((ConstraintLayout) rootView, resultScreenBtnContainer,
          resultScreenBtnShadow, resultScreenHeader, resultScreenInfoIv, resultScreenInfoTv,
          resultScreenPointsExpertTv, resultScreenRankingDealsPlayedTv,
          resultScreenRankingFirstSeparator, resultScreenRankingHeaderContainer,
          resultScreenRankingHeaderContract, resultScreenRankingHeaderDeal,
          resultScreenRankingHeaderDecl, resultScreenRankingHeaderLev,
          resultScreenRankingHeaderRank, resultScreenRankingHeaderResult,
          resultScreenRankingHeaderResultContainer, resultScreenRankingHeaderResultEmpty,
          resultScreenRankingResultTv, resultScreenRankingRv, resultScreenRankingSecondSeparator,
          resultScreenRankingTournamentBtn, resultScreenRankingTournamentIv,
          resultScreenRankingTournamentRankTv, resultScreenRankingTournamentTv,
          resultScreenResumeBtn, resultScreenTimeTv, resultScreenTournamentContainer);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name (package, type and entry), so the message shows which id in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: a caller gets either a complete binding or this
    // exception, which is thrown before any instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
