/*
 * Wraps one inflated duel-detail cell layout in an object whose final fields point at its child
 * views, so callers reach them without repeated id lookups. Creation goes through inflate, which
 * always hands the new root to bind; bind can also be called directly on a root that is already
 * inflated. bind looks up every child id once and fails as soon as any of the twenty required
 * views is absent, while the twenty-nine optional ones may stay null. Every field is set once in
 * the private constructor, and getRoot returns the same ConstraintLayout that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.ResultDuelsView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, since the constructor is private; callers keep one per inflated
 * cell and read its public fields directly.
 */
public final class CellDuelDetailElementBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so a layout whose top
   * element is something else fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields marked Nullable are filled from lookups that bind never checks, so each may be null
   * when the inflated layout variant lacks that id; callers must test them before use.
   */
  @Nullable
  public final View duelDetailElementBackgroundHeader;

  @Nullable
  public final NexaBold duelDetailElementDealNumber;

  @Nullable
  public final View duelDetailElementHeaderFirstSeparator;

  @Nullable
  public final Group duelDetailElementHeaderGroup;

  @Nullable
  public final NexaBold duelDetailElementHeaderLabel;

  /**
   * Fields marked NonNull match the ids bind checks; a binding is returned only when all of them
   * were found, so callers can use these without null checks.
   */
  @NonNull
  public final ResultDuelsView duelDetailElementHeaderResult;

  @Nullable
  public final View duelDetailElementHeaderSecondSeparator;

  @Nullable
  public final AvatarView duelDetailElementPlayer1Avatar;

  @Nullable
  public final ConstraintLayout duelDetailElementPlayer1Container;

  @NonNull
  public final ImageView duelDetailElementPlayer1Contract;

  @Nullable
  public final NexaBold duelDetailElementPlayer1ContractLabel;

  @NonNull
  public final NexaBold duelDetailElementPlayer1Declarer;

  @Nullable
  public final NexaBold duelDetailElementPlayer1DeclarerLabel;

  @Nullable
  public final View duelDetailElementPlayer1Empty;

  @NonNull
  public final ImageView duelDetailElementPlayer1EntameIv;

  @Nullable
  public final NexaBold duelDetailElementPlayer1EntameLabel;

  /**
   * A ConstraintLayout Group draws nothing itself and only applies its visibility and elevation to
   * the views the layout lists in it, so toggling this field shows or hides that whole set at
   * once; the optional header group works the same way.
   */
  @NonNull
  public final Group duelDetailElementPlayer1PlayedGroup;

  @Nullable
  public final NexaXBold duelDetailElementPlayer1Pseudo;

  @NonNull
  public final NexaBold duelDetailElementPlayer1Score;

  @Nullable
  public final NexaBold duelDetailElementPlayer1ScoreLabel;

  @NonNull
  public final ImageView duelDetailElementPlayer1ShowIv;

  @NonNull
  public final NexaBold duelDetailElementPlayer1Tricks;

  @Nullable
  public final NexaBold duelDetailElementPlayer1TricksLabel;

  @NonNull
  public final NexaBold duelDetailElementPlayer1Unplayed;

  @Nullable
  public final AvatarView duelDetailElementPlayer2Avatar;

  @Nullable
  public final ConstraintLayout duelDetailElementPlayer2Container;

  @NonNull
  public final ImageView duelDetailElementPlayer2Contract;

  @Nullable
  public final NexaBold duelDetailElementPlayer2ContractLabel;

  @NonNull
  public final NexaBold duelDetailElementPlayer2Declarer;

  @Nullable
  public final NexaBold duelDetailElementPlayer2DeclarerLabel;

  @Nullable
  public final View duelDetailElementPlayer2Empty;

  @NonNull
  public final ImageView duelDetailElementPlayer2EntameIv;

  @Nullable
  public final NexaBold duelDetailElementPlayer2EntameLabel;

  @NonNull
  public final Group duelDetailElementPlayer2PlayedGroup;

  @Nullable
  public final NexaXBold duelDetailElementPlayer2Pseudo;

  @NonNull
  public final NexaBold duelDetailElementPlayer2Score;

  @Nullable
  public final NexaBold duelDetailElementPlayer2ScoreLabel;

  @NonNull
  public final ImageView duelDetailElementPlayer2ShowIv;

  @NonNull
  public final NexaBold duelDetailElementPlayer2Tricks;

  @Nullable
  public final NexaBold duelDetailElementPlayer2TricksLabel;

  @NonNull
  public final NexaBold duelDetailElementPlayer2Unplayed;

  @Nullable
  public final ConstraintLayout duelDetailElementPlayerPlayedContainer;

  @Nullable
  public final View duelDetailElementPlayerSeparator;

  @Nullable
  public final View duelDetailElementPlayerSeparatorBottom;

  @Nullable
  public final View duelDetailElementPlayerSeparatorBottomHeader;

  @Nullable
  public final View duelDetailElementPlayerSeparatorTopHeader;

  @NonNull
  public final NexaBoldButton duelDetailElementPlayerUnplayedPlayer1Btn;

  @NonNull
  public final NexaBold duelDetailElementPlayerUnplayedPlayer1Tv;

  @NonNull
  public final NexaBold duelDetailElementPlayerUnplayedPlayer2Tv;

  /**
   * Only bind calls this, passing views it has already looked up. The argument order must match
   * the field list exactly: many parameters share a type (NexaBold, View, ImageView), so a swapped
   * pair would still compile but wire the wrong view to a field.
   */
  private CellDuelDetailElementBinding(@NonNull ConstraintLayout rootView,
      @Nullable View duelDetailElementBackgroundHeader,
      @Nullable NexaBold duelDetailElementDealNumber,
      @Nullable View duelDetailElementHeaderFirstSeparator,
      @Nullable Group duelDetailElementHeaderGroup, @Nullable NexaBold duelDetailElementHeaderLabel,
      @NonNull ResultDuelsView duelDetailElementHeaderResult,
      @Nullable View duelDetailElementHeaderSecondSeparator,
      @Nullable AvatarView duelDetailElementPlayer1Avatar,
      @Nullable ConstraintLayout duelDetailElementPlayer1Container,
      @NonNull ImageView duelDetailElementPlayer1Contract,
      @Nullable NexaBold duelDetailElementPlayer1ContractLabel,
      @NonNull NexaBold duelDetailElementPlayer1Declarer,
      @Nullable NexaBold duelDetailElementPlayer1DeclarerLabel,
      @Nullable View duelDetailElementPlayer1Empty,
      @NonNull ImageView duelDetailElementPlayer1EntameIv,
      @Nullable NexaBold duelDetailElementPlayer1EntameLabel,
      @NonNull Group duelDetailElementPlayer1PlayedGroup,
      @Nullable NexaXBold duelDetailElementPlayer1Pseudo,
      @NonNull NexaBold duelDetailElementPlayer1Score,
      @Nullable NexaBold duelDetailElementPlayer1ScoreLabel,
      @NonNull ImageView duelDetailElementPlayer1ShowIv,
      @NonNull NexaBold duelDetailElementPlayer1Tricks,
      @Nullable NexaBold duelDetailElementPlayer1TricksLabel,
      @NonNull NexaBold duelDetailElementPlayer1Unplayed,
      @Nullable AvatarView duelDetailElementPlayer2Avatar,
      @Nullable ConstraintLayout duelDetailElementPlayer2Container,
      @NonNull ImageView duelDetailElementPlayer2Contract,
      @Nullable NexaBold duelDetailElementPlayer2ContractLabel,
      @NonNull NexaBold duelDetailElementPlayer2Declarer,
      @Nullable NexaBold duelDetailElementPlayer2DeclarerLabel,
      @Nullable View duelDetailElementPlayer2Empty,
      @NonNull ImageView duelDetailElementPlayer2EntameIv,
      @Nullable NexaBold duelDetailElementPlayer2EntameLabel,
      @NonNull Group duelDetailElementPlayer2PlayedGroup,
      @Nullable NexaXBold duelDetailElementPlayer2Pseudo,
      @NonNull NexaBold duelDetailElementPlayer2Score,
      @Nullable NexaBold duelDetailElementPlayer2ScoreLabel,
      @NonNull ImageView duelDetailElementPlayer2ShowIv,
      @NonNull NexaBold duelDetailElementPlayer2Tricks,
      @Nullable NexaBold duelDetailElementPlayer2TricksLabel,
      @NonNull NexaBold duelDetailElementPlayer2Unplayed,
      @Nullable ConstraintLayout duelDetailElementPlayerPlayedContainer,
      @Nullable View duelDetailElementPlayerSeparator,
      @Nullable View duelDetailElementPlayerSeparatorBottom,
      @Nullable View duelDetailElementPlayerSeparatorBottomHeader,
      @Nullable View duelDetailElementPlayerSeparatorTopHeader,
      @NonNull NexaBoldButton duelDetailElementPlayerUnplayedPlayer1Btn,
      @NonNull NexaBold duelDetailElementPlayerUnplayedPlayer1Tv,
      @NonNull NexaBold duelDetailElementPlayerUnplayedPlayer2Tv) {
    // Plain assignment with no checks: the NonNull guarantee rests on bind having already broken
    // out for any missing required view before reaching the constructor.
    this.rootView = rootView;
    this.duelDetailElementBackgroundHeader = duelDetailElementBackgroundHeader;
    this.duelDetailElementDealNumber = duelDetailElementDealNumber;
    this.duelDetailElementHeaderFirstSeparator = duelDetailElementHeaderFirstSeparator;
    this.duelDetailElementHeaderGroup = duelDetailElementHeaderGroup;
    this.duelDetailElementHeaderLabel = duelDetailElementHeaderLabel;
    this.duelDetailElementHeaderResult = duelDetailElementHeaderResult;
    this.duelDetailElementHeaderSecondSeparator = duelDetailElementHeaderSecondSeparator;
    this.duelDetailElementPlayer1Avatar = duelDetailElementPlayer1Avatar;
    this.duelDetailElementPlayer1Container = duelDetailElementPlayer1Container;
    this.duelDetailElementPlayer1Contract = duelDetailElementPlayer1Contract;
    this.duelDetailElementPlayer1ContractLabel = duelDetailElementPlayer1ContractLabel;
    this.duelDetailElementPlayer1Declarer = duelDetailElementPlayer1Declarer;
    this.duelDetailElementPlayer1DeclarerLabel = duelDetailElementPlayer1DeclarerLabel;
    this.duelDetailElementPlayer1Empty = duelDetailElementPlayer1Empty;
    this.duelDetailElementPlayer1EntameIv = duelDetailElementPlayer1EntameIv;
    this.duelDetailElementPlayer1EntameLabel = duelDetailElementPlayer1EntameLabel;
    this.duelDetailElementPlayer1PlayedGroup = duelDetailElementPlayer1PlayedGroup;
    this.duelDetailElementPlayer1Pseudo = duelDetailElementPlayer1Pseudo;
    this.duelDetailElementPlayer1Score = duelDetailElementPlayer1Score;
    this.duelDetailElementPlayer1ScoreLabel = duelDetailElementPlayer1ScoreLabel;
    this.duelDetailElementPlayer1ShowIv = duelDetailElementPlayer1ShowIv;
    this.duelDetailElementPlayer1Tricks = duelDetailElementPlayer1Tricks;
    this.duelDetailElementPlayer1TricksLabel = duelDetailElementPlayer1TricksLabel;
    this.duelDetailElementPlayer1Unplayed = duelDetailElementPlayer1Unplayed;
    this.duelDetailElementPlayer2Avatar = duelDetailElementPlayer2Avatar;
    this.duelDetailElementPlayer2Container = duelDetailElementPlayer2Container;
    this.duelDetailElementPlayer2Contract = duelDetailElementPlayer2Contract;
    this.duelDetailElementPlayer2ContractLabel = duelDetailElementPlayer2ContractLabel;
    this.duelDetailElementPlayer2Declarer = duelDetailElementPlayer2Declarer;
    this.duelDetailElementPlayer2DeclarerLabel = duelDetailElementPlayer2DeclarerLabel;
    this.duelDetailElementPlayer2Empty = duelDetailElementPlayer2Empty;
    this.duelDetailElementPlayer2EntameIv = duelDetailElementPlayer2EntameIv;
    this.duelDetailElementPlayer2EntameLabel = duelDetailElementPlayer2EntameLabel;
    this.duelDetailElementPlayer2PlayedGroup = duelDetailElementPlayer2PlayedGroup;
    this.duelDetailElementPlayer2Pseudo = duelDetailElementPlayer2Pseudo;
    this.duelDetailElementPlayer2Score = duelDetailElementPlayer2Score;
    this.duelDetailElementPlayer2ScoreLabel = duelDetailElementPlayer2ScoreLabel;
    this.duelDetailElementPlayer2ShowIv = duelDetailElementPlayer2ShowIv;
    this.duelDetailElementPlayer2Tricks = duelDetailElementPlayer2Tricks;
    this.duelDetailElementPlayer2TricksLabel = duelDetailElementPlayer2TricksLabel;
    this.duelDetailElementPlayer2Unplayed = duelDetailElementPlayer2Unplayed;
    this.duelDetailElementPlayerPlayedContainer = duelDetailElementPlayerPlayedContainer;
    this.duelDetailElementPlayerSeparator = duelDetailElementPlayerSeparator;
    this.duelDetailElementPlayerSeparatorBottom = duelDetailElementPlayerSeparatorBottom;
    this.duelDetailElementPlayerSeparatorBottomHeader = duelDetailElementPlayerSeparatorBottomHeader;
    this.duelDetailElementPlayerSeparatorTopHeader = duelDetailElementPlayerSeparatorTopHeader;
    this.duelDetailElementPlayerUnplayedPlayer1Btn = duelDetailElementPlayerUnplayedPlayer1Btn;
    this.duelDetailElementPlayerUnplayedPlayer1Tv = duelDetailElementPlayerUnplayedPlayer1Tv;
    this.duelDetailElementPlayerUnplayedPlayer2Tv = duelDetailElementPlayerUnplayedPlayer2Tv;
  }

  /**
   * Returns the root stored at construction, which is the view a caller places into a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams and
   * the caller gets a detached view that it must attach later.
   */
  @NonNull
  public static CellDuelDetailElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static CellDuelDetailElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's LayoutParams
    // from parent, but makes inflate return the new root rather than the parent, so bind always
    // receives the cell's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cell_duel_detail_element, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, keeping the LayoutParams created
      // during inflation.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view raises its exception only after the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a ConstraintLayout whose
   * descendants carry these ids with matching view classes.
   */
  @NonNull
  public static CellDuelDetailElementBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants are optional; only the others are required.
    int id;
    // The labeled block gives a single failure exit: every required-view check breaks out of it,
    // skipping the return, and execution falls through to the exception below. id is declared
    // outside the block so it still holds the id being searched for when the break happened.
    missingId: {
      // id is reassigned before every lookup, optional ones included, so at any break it equals
      // the id just searched. Example: if player_2_score is absent, the last assignment before the
      // break is R.id.duel_detail_element_player_2_score, and that is the id reported.
      id = R.id.duel_detail_element_background_header;
      // findChildViewById searches the descendants of rootView rather than rootView itself and
      // returns null instead of throwing when nothing matches, which is what lets optional views
      // be absent.
      View duelDetailElementBackgroundHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_deal_number;
      // The lookup is generic, so its result is assigned to NexaBold without an explicit cast; if
      // a view with this id has an unrelated class, a ClassCastException occurs at this assignment
      // rather than a null result.
      NexaBold duelDetailElementDealNumber = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_header_first_separator;
      View duelDetailElementHeaderFirstSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_header_group;
      Group duelDetailElementHeaderGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_header_label;
      NexaBold duelDetailElementHeaderLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_header_result;
      ResultDuelsView duelDetailElementHeaderResult = ViewBindings.findChildViewById(rootView, id);
      // First required check: a missing header result stops binding here before any player view is
      // looked up, so only the first missing required view in the order written is ever reported,
      // even when several are absent.
      if (duelDetailElementHeaderResult == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_header_second_separator;
      View duelDetailElementHeaderSecondSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_avatar;
      AvatarView duelDetailElementPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_container;
      ConstraintLayout duelDetailElementPlayer1Container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_contract;
      ImageView duelDetailElementPlayer1Contract = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1Contract == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_contract_label;
      NexaBold duelDetailElementPlayer1ContractLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_declarer;
      NexaBold duelDetailElementPlayer1Declarer = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1Declarer == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_declarer_label;
      NexaBold duelDetailElementPlayer1DeclarerLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_empty;
      View duelDetailElementPlayer1Empty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_entame_iv;
      ImageView duelDetailElementPlayer1EntameIv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1EntameIv == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_entame_label;
      NexaBold duelDetailElementPlayer1EntameLabel = ViewBindings.findChildViewById(rootView, id);

      // A required Group is checked like any other view, so the layout must declare it even though
      // it has no visual content of its own.
      id = R.id.duel_detail_element_player_1_played_group;
      Group duelDetailElementPlayer1PlayedGroup = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1PlayedGroup == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_pseudo;
      NexaXBold duelDetailElementPlayer1Pseudo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_score;
      NexaBold duelDetailElementPlayer1Score = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1Score == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_score_label;
      NexaBold duelDetailElementPlayer1ScoreLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_show_iv;
      ImageView duelDetailElementPlayer1ShowIv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1ShowIv == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_tricks;
      NexaBold duelDetailElementPlayer1Tricks = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1Tricks == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_1_tricks_label;
      NexaBold duelDetailElementPlayer1TricksLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_1_unplayed;
      NexaBold duelDetailElementPlayer1Unplayed = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer1Unplayed == null) {
        break missingId;
      }

      // Player 2's lookups mirror player 1's: the same eight required views and the same optional
      // avatar, container, labels, pseudo and empty view, so a layout must provide both players'
      // required views to bind at all.
      id = R.id.duel_detail_element_player_2_avatar;
      AvatarView duelDetailElementPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_container;
      ConstraintLayout duelDetailElementPlayer2Container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_contract;
      ImageView duelDetailElementPlayer2Contract = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2Contract == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_contract_label;
      NexaBold duelDetailElementPlayer2ContractLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_declarer;
      NexaBold duelDetailElementPlayer2Declarer = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2Declarer == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_declarer_label;
      NexaBold duelDetailElementPlayer2DeclarerLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_empty;
      View duelDetailElementPlayer2Empty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_entame_iv;
      ImageView duelDetailElementPlayer2EntameIv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2EntameIv == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_entame_label;
      NexaBold duelDetailElementPlayer2EntameLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_played_group;
      Group duelDetailElementPlayer2PlayedGroup = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2PlayedGroup == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_pseudo;
      NexaXBold duelDetailElementPlayer2Pseudo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_score;
      NexaBold duelDetailElementPlayer2Score = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2Score == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_score_label;
      NexaBold duelDetailElementPlayer2ScoreLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_show_iv;
      ImageView duelDetailElementPlayer2ShowIv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2ShowIv == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_tricks;
      NexaBold duelDetailElementPlayer2Tricks = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2Tricks == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_2_tricks_label;
      NexaBold duelDetailElementPlayer2TricksLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_2_unplayed;
      NexaBold duelDetailElementPlayer2Unplayed = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayer2Unplayed == null) {
        break missingId;
      }

      // These five lookups are unchecked; a layout variant that omits any of the played container
      // or separators still binds, with the matching field left null.
      id = R.id.duel_detail_element_player_played_container;
      ConstraintLayout duelDetailElementPlayerPlayedContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_separator;
      View duelDetailElementPlayerSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_separator_bottom;
      View duelDetailElementPlayerSeparatorBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_separator_bottom_header;
      View duelDetailElementPlayerSeparatorBottomHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duel_detail_element_player_separator_top_header;
      View duelDetailElementPlayerSeparatorTopHeader = ViewBindings.findChildViewById(rootView, id);

      // The last three lookups are all required; the constructor is reached only after the final
      // one passes.
      id = R.id.duel_detail_element_player_unplayed_player1_btn;
      NexaBoldButton duelDetailElementPlayerUnplayedPlayer1Btn = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayerUnplayedPlayer1Btn == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_unplayed_player1_tv;
      NexaBold duelDetailElementPlayerUnplayedPlayer1Tv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayerUnplayedPlayer1Tv == null) {
        break missingId;
      }

      id = R.id.duel_detail_element_player_unplayed_player2_tv;
      NexaBold duelDetailElementPlayerUnplayedPlayer2Tv = ViewBindings.findChildViewById(rootView, id);
      if (duelDetailElementPlayerUnplayedPlayer2Tv == null) {
        break missingId;
      }

      // Reached only when all twenty required lookups returned non-null. The cast assumes the root
      // element is a ConstraintLayout, and optional arguments may still be null here.
      return new CellDuelDetailElementBinding((ConstraintLayout) rootView,
          duelDetailElementBackgroundHeader, duelDetailElementDealNumber,
          duelDetailElementHeaderFirstSeparator, duelDetailElementHeaderGroup,
          duelDetailElementHeaderLabel, duelDetailElementHeaderResult,
          duelDetailElementHeaderSecondSeparator, duelDetailElementPlayer1Avatar,
          duelDetailElementPlayer1Container, duelDetailElementPlayer1Contract,
          duelDetailElementPlayer1ContractLabel, duelDetailElementPlayer1Declarer,
          duelDetailElementPlayer1DeclarerLabel, duelDetailElementPlayer1Empty,
          duelDetailElementPlayer1EntameIv, duelDetailElementPlayer1EntameLabel,
          duelDetailElementPlayer1PlayedGroup, duelDetailElementPlayer1Pseudo,
          duelDetailElementPlayer1Score, duelDetailElementPlayer1ScoreLabel,
          duelDetailElementPlayer1ShowIv, duelDetailElementPlayer1Tricks,
          duelDetailElementPlayer1TricksLabel, duelDetailElementPlayer1Unplayed,
          duelDetailElementPlayer2Avatar, duelDetailElementPlayer2Container,
          duelDetailElementPlayer2Contract, duelDetailElementPlayer2ContractLabel,
          duelDetailElementPlayer2Declarer, duelDetailElementPlayer2DeclarerLabel,
          duelDetailElementPlayer2Empty, duelDetailElementPlayer2EntameIv,
          duelDetailElementPlayer2EntameLabel, duelDetailElementPlayer2PlayedGroup,
          duelDetailElementPlayer2Pseudo, duelDetailElementPlayer2Score,
          duelDetailElementPlayer2ScoreLabel, duelDetailElementPlayer2ShowIv,
          duelDetailElementPlayer2Tricks, duelDetailElementPlayer2TricksLabel,
          duelDetailElementPlayer2Unplayed, duelDetailElementPlayerPlayedContainer,
          duelDetailElementPlayerSeparator, duelDetailElementPlayerSeparatorBottom,
          duelDetailElementPlayerSeparatorBottomHeader, duelDetailElementPlayerSeparatorTopHeader,
          duelDetailElementPlayerUnplayedPlayer1Btn, duelDetailElementPlayerUnplayedPlayer1Tv,
          duelDetailElementPlayerUnplayedPlayer2Tv);
    }
    // getResourceName turns the saved int id into its full package:type/entry name, for example
    // one ending in id/duel_detail_element_player_2_score, so the message names the missing view;
    // it throws Resources.NotFoundException itself if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
