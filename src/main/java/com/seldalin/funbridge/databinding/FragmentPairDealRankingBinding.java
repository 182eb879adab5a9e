/*
 * Holds typed references to the views of the pair deal ranking layout, so callers reach them as
 * fields instead of looking each one up by id. Both inflate methods build the view tree from
 * R.layout.fragment_pair_deal_ranking and pass its root to bind. bind finds every required child
 * by id and stops with a NullPointerException naming the first one it cannot find. When all are
 * present, bind passes them to the private constructor. Every field is final and set once, so a
 * binding always reflects the one tree it was built from, whose top ConstraintLayout getRoot
 * returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every public field is non-null after construction, because bind builds no instance while any of
 * these views is missing.
 */
public final class FragmentPairDealRankingBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier pairDealRankingBarrier;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, not just
   * to the Group itself.
   */
  @NonNull
  public final Group pairDealRankingContractGroup;

  /**
   * One of two RecyclerViews in this layout, the other being pairDealRankingRecycler, so an
   * adapter set on one has no effect on the other.
   */
  @NonNull
  public final RecyclerView pairDealRankingContractRecycler;

  @NonNull
  public final HeaderView pairDealRankingHeader;

  /**
   * Typed only as View, so any view class with this id passes the lookup, and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View pairDealRankingIndicator;

  @NonNull
  public final NexaXBold pairDealRankingLabelContract;

  @NonNull
  public final NexaXBold pairDealRankingLabelDeclarer;

  @NonNull
  public final NexaXBold pairDealRankingLabelEntame;

  @NonNull
  public final NexaXBold pairDealRankingLabelPlayers;

  @NonNull
  public final NexaXBold pairDealRankingLabelRank;

  @NonNull
  public final NexaXBold pairDealRankingLabelResult;

  @NonNull
  public final NexaXBold pairDealRankingLabelScore;

  @NonNull
  public final NexaXBold pairDealRankingLabelTrick;

  /**
   * Also typed as plain View, like pairDealRankingLegend2 below; only View methods are available
   * on it.
   */
  @NonNull
  public final View pairDealRankingLegend;

  @NonNull
  public final View pairDealRankingLegend2;

  @NonNull
  public final NexaXBold pairDealRankingLegendAvatar;

  @NonNull
  public final NexaXBold pairDealRankingLegendContract;

  @NonNull
  public final NexaXBold pairDealRankingLegendDeclarer;

  /**
   * The only LinearLayout among the fields; its children are not bound here unless they have their
   * own ids listed in bind.
   */
  @NonNull
  public final LinearLayout pairDealRankingLegendDeclarerEntame;

  @NonNull
  public final NexaXBold pairDealRankingLegendEntame;

  @NonNull
  public final NexaXBold pairDealRankingLegendPair;

  @NonNull
  public final NexaXBold pairDealRankingLegendRank;

  @NonNull
  public final NexaXBold pairDealRankingLegendResult;

  @NonNull
  public final NexaXBold pairDealRankingLegendTrick;

  /**
   * Second Group in the layout; like pairDealRankingContractGroup, its visibility carries over to
   * the views it references.
   */
  @NonNull
  public final Group pairDealRankingParticipantGroup;

  @NonNull
  public final RecyclerView pairDealRankingRecycler;

  @NonNull
  public final NexaXBold pairDealRankingTabContract;

  @NonNull
  public final NexaXBold pairDealRankingTabParticipant;

  @NonNull
  public final TabLayout pairDealRankingTablayout;

  /**
   * Private so that instances come only from bind, after every reference has passed a null check;
   * it stores the arguments as given, with no checks of its own.
   */
  private FragmentPairDealRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier pairDealRankingBarrier, @NonNull Group pairDealRankingContractGroup,
      @NonNull RecyclerView pairDealRankingContractRecycler,
      @NonNull HeaderView pairDealRankingHeader, @NonNull View pairDealRankingIndicator,
      @NonNull NexaXBold pairDealRankingLabelContract,
      @NonNull NexaXBold pairDealRankingLabelDeclarer,
      @NonNull NexaXBold pairDealRankingLabelEntame,
      @NonNull NexaXBold pairDealRankingLabelPlayers, @NonNull NexaXBold pairDealRankingLabelRank,
      @NonNull NexaXBold pairDealRankingLabelResult, @NonNull NexaXBold pairDealRankingLabelScore,
      @NonNull NexaXBold pairDealRankingLabelTrick, @NonNull View pairDealRankingLegend,
      @NonNull View pairDealRankingLegend2, @NonNull NexaXBold pairDealRankingLegendAvatar,
      @NonNull NexaXBold pairDealRankingLegendContract,
      @NonNull NexaXBold pairDealRankingLegendDeclarer,
      @NonNull LinearLayout pairDealRankingLegendDeclarerEntame,
      @NonNull NexaXBold pairDealRankingLegendEntame, @NonNull NexaXBold pairDealRankingLegendPair,
      @NonNull NexaXBold pairDealRankingLegendRank, @NonNull NexaXBold pairDealRankingLegendResult,
      @NonNull NexaXBold pairDealRankingLegendTrick,
      @NonNull Group pairDealRankingParticipantGroup,
      @NonNull RecyclerView pairDealRankingRecycler,
      @NonNull NexaXBold pairDealRankingTabContract,
      @NonNull NexaXBold pairDealRankingTabParticipant, @NonNull TabLayout pairDealRankingTablayout) {
    this.rootView = rootView;
    this.pairDealRankingBarrier = pairDealRankingBarrier;
    this.pairDealRankingContractGroup = pairDealRankingContractGroup;
    this.pairDealRankingContractRecycler = pairDealRankingContractRecycler;
    this.pairDealRankingHeader = pairDealRankingHeader;
    this.pairDealRankingIndicator = pairDealRankingIndicator;
    this.pairDealRankingLabelContract = pairDealRankingLabelContract;
    this.pairDealRankingLabelDeclarer = pairDealRankingLabelDeclarer;
    this.pairDealRankingLabelEntame = pairDealRankingLabelEntame;
    this.pairDealRankingLabelPlayers = pairDealRankingLabelPlayers;
    this.pairDealRankingLabelRank = pairDealRankingLabelRank;
    this.pairDealRankingLabelResult = pairDealRankingLabelResult;
    this.pairDealRankingLabelScore = pairDealRankingLabelScore;
    this.pairDealRankingLabelTrick = pairDealRankingLabelTrick;
    this.pairDealRankingLegend = pairDealRankingLegend;
    this.pairDealRankingLegend2 = pairDealRankingLegend2;
    this.pairDealRankingLegendAvatar = pairDealRankingLegendAvatar;
    this.pairDealRankingLegendContract = pairDealRankingLegendContract;
    this.pairDealRankingLegendDeclarer = pairDealRankingLegendDeclarer;
    this.pairDealRankingLegendDeclarerEntame = pairDealRankingLegendDeclarerEntame;
    this.pairDealRankingLegendEntame = pairDealRankingLegendEntame;
    this.pairDealRankingLegendPair = pairDealRankingLegendPair;
    this.pairDealRankingLegendRank = pairDealRankingLegendRank;
    this.pairDealRankingLegendResult = pairDealRankingLegendResult;
    this.pairDealRankingLegendTrick = pairDealRankingLegendTrick;
    this.pairDealRankingParticipantGroup = pairDealRankingParticipantGroup;
    this.pairDealRankingRecycler = pairDealRankingRecycler;
    this.pairDealRankingTabContract = pairDealRankingTabContract;
    this.pairDealRankingTabParticipant = pairDealRankingTabParticipant;
    this.pairDealRankingTablayout = pairDealRankingTablayout;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so it is the top of the tree
   * that all fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, because
   * LayoutInflater has no container to create them; the tree stays detached.
   */
  @NonNull
  public static FragmentPairDealRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentPairDealRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than parent;
    // a non-null parent only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pair_deal_ranking, parent, false);
    if (attachToParent) {
      // Attaching after inflation still leaves root pointing at the layout's top view, which is
      // what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, whether or not it was inflated here; rootView must
   * itself be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentPairDealRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup skip the constructor call and go straight to the
    // error code after it; the block cannot end normally, because its last statement is a return.
    missingId: {
      // id is assigned before each lookup, so it still holds the failing id when a break happens.
      // For example, if the barrier, the contract group and the contract recycler are found but
      // the header is absent, id stays at R.id.pair_deal_ranking_header, and that name goes into
      // the message.
      id = R.id.pair_deal_ranking_barrier;
      // findChildViewById searches below rootView and casts through its generic return type. A
      // view with the right id but another class therefore fails with ClassCastException here
      // instead of taking the break.
      Barrier pairDealRankingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingBarrier == null) {
        break missingId;
      }

      // Lookups run in a fixed order, alphabetical by id name, and stop at the first miss; when
      // several views are missing, only the earliest in this sequence is reported.
      id = R.id.pair_deal_ranking_contract_group;
      Group pairDealRankingContractGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingContractGroup == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_contract_recycler;
      RecyclerView pairDealRankingContractRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingContractRecycler == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_header;
      HeaderView pairDealRankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingHeader == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_indicator;
      // Declared as plain View, so only the id, not the class, has to match.
      View pairDealRankingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingIndicator == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_contract;
      NexaXBold pairDealRankingLabelContract = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelContract == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_declarer;
      NexaXBold pairDealRankingLabelDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelDeclarer == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_entame;
      NexaXBold pairDealRankingLabelEntame = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelEntame == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_players;
      NexaXBold pairDealRankingLabelPlayers = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelPlayers == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_rank;
      NexaXBold pairDealRankingLabelRank = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelRank == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_result;
      NexaXBold pairDealRankingLabelResult = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelResult == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_score;
      NexaXBold pairDealRankingLabelScore = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelScore == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_label_trick;
      NexaXBold pairDealRankingLabelTrick = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLabelTrick == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend;
      View pairDealRankingLegend = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegend == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend2;
      View pairDealRankingLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegend2 == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_avatar;
      NexaXBold pairDealRankingLegendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendAvatar == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_contract;
      NexaXBold pairDealRankingLegendContract = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendContract == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_declarer;
      NexaXBold pairDealRankingLegendDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendDeclarer == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_declarer_entame;
      // Cast to LinearLayout; the layout must declare this id on a LinearLayout or a subclass of
      // it.
      LinearLayout pairDealRankingLegendDeclarerEntame = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendDeclarerEntame == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_entame;
      NexaXBold pairDealRankingLegendEntame = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendEntame == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_pair;
      NexaXBold pairDealRankingLegendPair = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendPair == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_rank;
      NexaXBold pairDealRankingLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendRank == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_result;
      NexaXBold pairDealRankingLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendResult == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_legend_trick;
      NexaXBold pairDealRankingLegendTrick = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingLegendTrick == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_participant_group;
      Group pairDealRankingParticipantGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingParticipantGroup == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_recycler;
      RecyclerView pairDealRankingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingRecycler == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_tab_contract;
      NexaXBold pairDealRankingTabContract = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingTabContract == null) {
        break missingId;
      }

      id = R.id.pair_deal_ranking_tab_participant;
      NexaXBold pairDealRankingTabParticipant = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingTabParticipant == null) {
        break missingId;
      }

      // Last of the twenty-nine required lookups; passing it means every field of the binding can
      // be filled.
      id = R.id.pair_deal_ranking_tablayout;
      TabLayout pairDealRankingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDealRankingTablayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbouring
      // parameters share the NexaXBold type, so a swap would still compile but would bind the
      // wrong views.
      return new FragmentPairDealRankingBinding((ConstraintLayout) rootView, pairDealRankingBarrier,
          pairDealRankingContractGroup, pairDealRankingContractRecycler, pairDealRankingHeader,
          pairDealRankingIndicator, pairDealRankingLabelContract, pairDealRankingLabelDeclarer,
          pairDealRankingLabelEntame, pairDealRankingLabelPlayers, pairDealRankingLabelRank,
          pairDealRankingLabelResult, pairDealRankingLabelScore, pairDealRankingLabelTrick,
          pairDealRankingLegend, pairDealRankingLegend2, pairDealRankingLegendAvatar,
          pairDealRankingLegendContract, pairDealRankingLegendDeclarer,
          pairDealRankingLegendDeclarerEntame, pairDealRankingLegendEntame,
          pairDealRankingLegendPair, pairDealRankingLegendRank, pairDealRankingLegendResult,
          pairDealRankingLegendTrick, pairDealRankingParticipantGroup, pairDealRankingRecycler,
          pairDealRankingTabContract, pairDealRankingTabParticipant, pairDealRankingTablayout);
    }
    // getResourceName returns the full name, in the form package:id/entry, so the message points
    // to the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is created on this path, so callers never receive an instance with some
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
