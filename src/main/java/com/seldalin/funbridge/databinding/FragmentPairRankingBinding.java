/*
 * Binds the pair ranking layout, R.layout.fragment_pair_ranking, to typed fields: inflate creates
 * the tree, and bind collects the header, the legend texts and the recycler by id. The two legend
 * barriers are looked up without a null check, so the binding is built whether or not the layout
 * contains them, and their fields may hold null. A missing required view stops bind with a
 * NullPointerException naming its id. A root that is not a ConstraintLayout fails on the final
 * cast.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentPairRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView pairRankingHeader;

  @NonNull
  public final View pairRankingLegend;

  @NonNull
  public final NexaXBold pairRankingLegendAvatar;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Barrier pairRankingLegendBotBarrier;

  @NonNull
  public final NexaXBold pairRankingLegendPair;

  @NonNull
  public final NexaXBold pairRankingLegendPoint;

  @NonNull
  public final NexaXBold pairRankingLegendRank;

  @NonNull
  public final NexaXBold pairRankingLegendResult;

  /**
   * Same rule as the bottom barrier: set only if the layout contains this id, otherwise null.
   */
  @Nullable
  public final Barrier pairRankingLegendTopBarrier;

  @NonNull
  public final RecyclerView pairRankingRecycler;

  /**
   * Accepts null only for the two barrier parameters; every other argument comes from a lookup
   * that already passed its null check.
   */
  private FragmentPairRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView pairRankingHeader, @NonNull View pairRankingLegend,
      @NonNull NexaXBold pairRankingLegendAvatar, @Nullable Barrier pairRankingLegendBotBarrier,
      @NonNull NexaXBold pairRankingLegendPair, @NonNull NexaXBold pairRankingLegendPoint,
      @NonNull NexaXBold pairRankingLegendRank, @NonNull NexaXBold pairRankingLegendResult,
      @Nullable Barrier pairRankingLegendTopBarrier, @NonNull RecyclerView pairRankingRecycler) {
    this.rootView = rootView;
    this.pairRankingHeader = pairRankingHeader;
    this.pairRankingLegend = pairRankingLegend;
    this.pairRankingLegendAvatar = pairRankingLegendAvatar;
    this.pairRankingLegendBotBarrier = pairRankingLegendBotBarrier;
    this.pairRankingLegendPair = pairRankingLegendPair;
    this.pairRankingLegendPoint = pairRankingLegendPoint;
    this.pairRankingLegendRank = pairRankingLegendRank;
    this.pairRankingLegendResult = pairRankingLegendResult;
    this.pairRankingLegendTopBarrier = pairRankingLegendTopBarrier;
    this.pairRankingRecycler = pairRankingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; a null parent combined with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_pair_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the two barriers are optional.
    int id;
    missingId: {
      id = R.id.pair_ranking_header;
      HeaderView pairRankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingHeader == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend;
      View pairRankingLegend = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegend == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_avatar;
      NexaXBold pairRankingLegendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegendAvatar == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_bot_barrier;
      // No break follows: a null result is kept and passed to the constructor unchanged.
      Barrier pairRankingLegendBotBarrier = ViewBindings.findChildViewById(rootView, id);

      // id is reassigned before the next required check, so the barrier's id never reaches the
      // error message. For example, with both barriers absent and pair_ranking_legend_point
      // missing, the message names pair_ranking_legend_point.
      id = R.id.pair_ranking_legend_pair;
      NexaXBold pairRankingLegendPair = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegendPair == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_point;
      NexaXBold pairRankingLegendPoint = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegendPoint == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_rank;
      NexaXBold pairRankingLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegendRank == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_result;
      NexaXBold pairRankingLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingLegendResult == null) {
        break missingId;
      }

      id = R.id.pair_ranking_legend_top_barrier;
      // Optional like the bottom barrier; if it is absent and the recycler is missing too, id
      // moves on to pair_ranking_recycler, and that is the name reported.
      Barrier pairRankingLegendTopBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_ranking_recycler;
      RecyclerView pairRankingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairRankingRecycler == null) {
        break missingId;
      }

      // Reached once all eight required views were found; either barrier argument may still be
      // null.
      return new FragmentPairRankingBinding((ConstraintLayout) rootView, pairRankingHeader,
          pairRankingLegend, pairRankingLegendAvatar, pairRankingLegendBotBarrier,
          pairRankingLegendPair, pairRankingLegendPoint, pairRankingLegendRank,
          pairRankingLegendResult, pairRankingLegendTopBarrier, pairRankingRecycler);
    }
    // Only a required id can be here, since each break follows the id assignment for a view that
    // is null-checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
