/*
 * Turns an inflated holder_pair_contract_ranking layout into a typed handle on its
 * ConstraintLayout root and nine child views: an ImageView, a LinearLayout and seven NexaBold
 * views. Either inflate method builds the view tree and passes it to bind. bind finds each child
 * by ID and calls the private constructor only when every one was found. The handle holds nothing
 * but these final references, so it stays tied to the one view tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Instances are made only through bind, so every public field is non-null once the object is
 * returned, and callers read the views directly instead of repeating lookups.
 */
public final class HolderPairContractRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderPairContractRankingContract;

  @NonNull
  public final NexaBold holderPairContractRankingDeclarer;

  @NonNull
  public final NexaBold holderPairContractRankingEntame;

  @NonNull
  public final NexaBold holderPairContractRankingLev;

  @NonNull
  public final NexaBold holderPairContractRankingPlayers;

  /**
   * Typed as LinearLayout, so a view with this ID of any other class makes the assignment in bind
   * throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout holderPairContractRankingPlayersLayout;

  @NonNull
  public final NexaBold holderPairContractRankingPosition;

  @NonNull
  public final NexaBold holderPairContractRankingResult;

  @NonNull
  public final NexaBold holderPairContractRankingScore;

  private HolderPairContractRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderPairContractRankingContract,
      @NonNull NexaBold holderPairContractRankingDeclarer,
      @NonNull NexaBold holderPairContractRankingEntame, @NonNull NexaBold holderPairContractRankingLev,
      @NonNull NexaBold holderPairContractRankingPlayers,
      @NonNull LinearLayout holderPairContractRankingPlayersLayout,
      @NonNull NexaBold holderPairContractRankingPosition,
      @NonNull NexaBold holderPairContractRankingResult,
      @NonNull NexaBold holderPairContractRankingScore) {
    this.rootView = rootView;
    this.holderPairContractRankingContract = holderPairContractRankingContract;
    this.holderPairContractRankingDeclarer = holderPairContractRankingDeclarer;
    this.holderPairContractRankingEntame = holderPairContractRankingEntame;
    this.holderPairContractRankingLev = holderPairContractRankingLev;
    this.holderPairContractRankingPlayers = holderPairContractRankingPlayers;
    this.holderPairContractRankingPlayersLayout = holderPairContractRankingPlayersLayout;
    this.holderPairContractRankingPosition = holderPairContractRankingPosition;
    this.holderPairContractRankingResult = holderPairContractRankingResult;
    this.holderPairContractRankingScore = holderPairContractRankingScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairContractRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairContractRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches by itself. Layout params
    // are still taken from parent when it is not null, and attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.holder_pair_contract_ranking, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same checks as a view inflated elsewhere, so a layout lacking
    // any required ID fails here.
    return bind(root);
  }

  @NonNull
  public static HolderPairContractRankingBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still holds the ID that was not found;
    // the exception below reports that one.
    int id;
    // Lookups run in alphabetical order of ID name, and the first absent view ends the block. For
    // example, if both lev and score are missing, only lev is reported.
    missingId: {
      id = R.id.holder_pair_contract_ranking_contract;
      ImageView holderPairContractRankingContract = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingContract == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_declarer;
      NexaBold holderPairContractRankingDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_entame;
      NexaBold holderPairContractRankingEntame = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingEntame == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_lev;
      NexaBold holderPairContractRankingLev = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingLev == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_players;
      NexaBold holderPairContractRankingPlayers = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingPlayers == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_players_layout;
      LinearLayout holderPairContractRankingPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingPlayersLayout == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_position;
      NexaBold holderPairContractRankingPosition = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingPosition == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_result;
      NexaBold holderPairContractRankingResult = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingResult == null) {
        break missingId;
      }

      id = R.id.holder_pair_contract_ranking_score;
      NexaBold holderPairContractRankingScore = ViewBindings.findChildViewById(rootView, id);
      if (holderPairContractRankingScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new HolderPairContractRankingBinding((ConstraintLayout) rootView,
          holderPairContractRankingContract, holderPairContractRankingDeclarer,
          holderPairContractRankingEntame, holderPairContractRankingLev,
          holderPairContractRankingPlayers, holderPairContractRankingPlayersLayout,
          holderPairContractRankingPosition, holderPairContractRankingResult,
          holderPairContractRankingScore);
    }
    // Turns the failing ID into its resource name, of the form package:id/entry, and puts it in
    // the NullPointerException message. For example, when the entame view is absent the message
    // ends in id/holder_pair_contract_ranking_entame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
