/*
 * Binds the views of the tournament_result_view layout to typed final fields, so callers reach
 * sixteen child views without doing their own lookups. Either inflate overload creates the layout
 * and hands its root to bind. bind looks up each child by id in a fixed order and builds the
 * object only when every lookup has succeeded. The root must be a MaterialCardView, which getRoot
 * returns, and each child must have the type its field declares. A missing id ends bind with a
 * NullPointerException that names that id, so no half-filled instance can exist.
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

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances never change after creation: every field is final and set once in the private
 * constructor, and the only way to get one is through bind or the inflate methods.
 */
public final class TournamentResultViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView. bind casts the given view to this type only after every child was found, so
   * a layout whose root is another class fails with ClassCastException at the very end.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up in bind by R.id.tournament_result_info_iv. Like every public field here it is never
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView tournamentResultInfoIv;

  @NonNull
  public final NexaXBold tournamentResultInfoTv;

  @NonNull
  public final NexaBold tournamentResultRankingDealsPlayedTv;

  @NonNull
  public final View tournamentResultRankingFirstSeparator;

  /**
   * Lookups search the whole subtree below the root, so this container and the views held in the
   * other fields do not need to be direct children of the card.
   */
  @NonNull
  public final ConstraintLayout tournamentResultRankingHeaderContainer;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderContract;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderDeal;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderDecl;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderLev;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderRank;

  @NonNull
  public final NexaXBold tournamentResultRankingHeaderResult;

  @NonNull
  public final ConstraintLayout tournamentResultRankingHeaderResultContainer;

  /**
   * Declared as plain View, so the lookup accepts a widget of any class under this id; the same
   * holds for both separator fields.
   */
  @NonNull
  public final View tournamentResultRankingHeaderResultEmpty;

  @NonNull
  public final NexaBold tournamentResultRankingResultTv;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView tournamentResultRankingRv;

  @NonNull
  public final View tournamentResultRankingSecondSeparator;

  /**
   * Only stores the references and checks nothing; it relies on bind having found every argument,
   * which is why callers never see a null field.
   */
  private TournamentResultViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView tournamentResultInfoIv, @NonNull NexaXBold tournamentResultInfoTv,
      @NonNull NexaBold tournamentResultRankingDealsPlayedTv,
      @NonNull View tournamentResultRankingFirstSeparator,
      @NonNull ConstraintLayout tournamentResultRankingHeaderContainer,
      @NonNull NexaXBold tournamentResultRankingHeaderContract,
      @NonNull NexaXBold tournamentResultRankingHeaderDeal,
      @NonNull NexaXBold tournamentResultRankingHeaderDecl,
      @NonNull NexaXBold tournamentResultRankingHeaderLev,
      @NonNull NexaXBold tournamentResultRankingHeaderRank,
      @NonNull NexaXBold tournamentResultRankingHeaderResult,
      @NonNull ConstraintLayout tournamentResultRankingHeaderResultContainer,
      @NonNull View tournamentResultRankingHeaderResultEmpty,
      @NonNull NexaBold tournamentResultRankingResultTv,
      @NonNull RecyclerView tournamentResultRankingRv,
      @NonNull View tournamentResultRankingSecondSeparator) {
    this.rootView = rootView;
    this.tournamentResultInfoIv = tournamentResultInfoIv;
    this.tournamentResultInfoTv = tournamentResultInfoTv;
    this.tournamentResultRankingDealsPlayedTv = tournamentResultRankingDealsPlayedTv;
    this.tournamentResultRankingFirstSeparator = tournamentResultRankingFirstSeparator;
    this.tournamentResultRankingHeaderContainer = tournamentResultRankingHeaderContainer;
    this.tournamentResultRankingHeaderContract = tournamentResultRankingHeaderContract;
    this.tournamentResultRankingHeaderDeal = tournamentResultRankingHeaderDeal;
    this.tournamentResultRankingHeaderDecl = tournamentResultRankingHeaderDecl;
    this.tournamentResultRankingHeaderLev = tournamentResultRankingHeaderLev;
    this.tournamentResultRankingHeaderRank = tournamentResultRankingHeaderRank;
    this.tournamentResultRankingHeaderResult = tournamentResultRankingHeaderResult;
    this.tournamentResultRankingHeaderResultContainer = tournamentResultRankingHeaderResultContainer;
    this.tournamentResultRankingHeaderResultEmpty = tournamentResultRankingHeaderResultEmpty;
    this.tournamentResultRankingResultTv = tournamentResultRankingResultTv;
    this.tournamentResultRankingRv = tournamentResultRankingRv;
    this.tournamentResultRankingSecondSeparator = tournamentResultRankingSecondSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent, if given, only
    // supplies layout params during inflation. Attaching is done separately so that the inflater
    // returns the layout root rather than the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.tournament_result_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, provided it has the same ids and view types. Example: if
   * the third lookup, tournament_result_ranking_deals_played_tv, returns null, id still holds that
   * value, control leaves the block, and the exception message ends with that resource's full
   * name.
   */
  @NonNull
  public static TournamentResultViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The throw below can only be reached by leaving this labeled block with break; a pass in
    // which every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.tournament_result_info_iv;
      // findChildViewById returns null for a missing id, and its generic result is cast to the
      // declared type on assignment. A view of another class therefore throws ClassCastException
      // rather than being reported as missing.
      ImageView tournamentResultInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultInfoIv == null) {
        break missingId;
      }

      id = R.id.tournament_result_info_tv;
      NexaXBold tournamentResultInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultInfoTv == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_deals_played_tv;
      NexaBold tournamentResultRankingDealsPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingDealsPlayedTv == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_first_separator;
      View tournamentResultRankingFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingFirstSeparator == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_container;
      ConstraintLayout tournamentResultRankingHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_contract;
      NexaXBold tournamentResultRankingHeaderContract = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderContract == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_deal;
      NexaXBold tournamentResultRankingHeaderDeal = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderDeal == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_decl;
      NexaXBold tournamentResultRankingHeaderDecl = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderDecl == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_lev;
      NexaXBold tournamentResultRankingHeaderLev = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderLev == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_rank;
      NexaXBold tournamentResultRankingHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderRank == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_result;
      NexaXBold tournamentResultRankingHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderResult == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_result_container;
      ConstraintLayout tournamentResultRankingHeaderResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderResultContainer == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_header_result_empty;
      View tournamentResultRankingHeaderResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingHeaderResultEmpty == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_result_tv;
      NexaBold tournamentResultRankingResultTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingResultTv == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_rv;
      RecyclerView tournamentResultRankingRv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingRv == null) {
        break missingId;
      }

      id = R.id.tournament_result_ranking_second_separator;
      View tournamentResultRankingSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tournamentResultRankingSecondSeparator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the NexaXBold type,
      // so swapping two of them would still compile but would put labels in the wrong fields.
      return new TournamentResultViewBinding((MaterialCardView) rootView, tournamentResultInfoIv,
          tournamentResultInfoTv, tournamentResultRankingDealsPlayedTv,
          tournamentResultRankingFirstSeparator, tournamentResultRankingHeaderContainer,
          tournamentResultRankingHeaderContract, tournamentResultRankingHeaderDeal,
          tournamentResultRankingHeaderDecl, tournamentResultRankingHeaderLev,
          tournamentResultRankingHeaderRank, tournamentResultRankingHeaderResult,
          tournamentResultRankingHeaderResultContainer, tournamentResultRankingHeaderResultEmpty,
          tournamentResultRankingResultTv, tournamentResultRankingRv,
          tournamentResultRankingSecondSeparator);
    }
    // getResourceName turns the id recorded before the failing lookup into its package:type/entry
    // form, so the message names the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind, and so of both inflate
    // methods, true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
