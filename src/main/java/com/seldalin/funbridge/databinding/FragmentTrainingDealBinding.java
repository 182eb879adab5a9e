/*
 * Holds typed references to the root ConstraintLayout of the fragment_training_deal layout and 24
 * views inside it. Both inflate overloads build the view tree and pass its root to bind. Bind
 * looks up every required id in a fixed order and creates a binding only when all 24 are found.
 * Otherwise it throws, naming the first id it could not find. Callers that already have the
 * inflated root can call bind on it directly. Every field is final and set once by the private
 * constructor, so a binding never changes after bind returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing the
 * concrete layout.
 */
public final class FragmentTrainingDealBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to ConstraintLayout; bind throws
   * ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position comes from the views it references; it
   * is found and stored here like any other view.
   */
  @NonNull
  public final Barrier practiceDealBarrier;

  @NonNull
  public final NexaBold practiceDealCardAverage;

  @NonNull
  public final NexaBold practiceDealCardCumul;

  @NonNull
  public final MaterialCardView practiceDealCardImp;

  @NonNull
  public final NexaBold practiceDealCardImpDeal;

  @NonNull
  public final NexaXBold practiceDealCardImpLabel;

  @NonNull
  public final NexaXButton practiceDealCardImpPlay;

  @NonNull
  public final NexaXBold practiceDealCardImpScore;

  @NonNull
  public final MaterialCardView practiceDealCardPair;

  @NonNull
  public final NexaBold practiceDealCardPairDeal;

  @NonNull
  public final NexaXBold practiceDealCardPairLabel;

  @NonNull
  public final NexaXButton practiceDealCardPairPlay;

  @NonNull
  public final NexaXBold practiceDealCardPairScore;

  @NonNull
  public final HeaderView practiceDealHeader;

  @NonNull
  public final ImageView practiceDealHelp;

  @NonNull
  public final ImageView practiceDealLastTourIcon;

  @NonNull
  public final NexaXBold practiceDealLastTourLabel;

  @NonNull
  public final NexaXBold practiceDealNoDeal;

  /**
   * Bind only finds the list; no adapter or layout manager is attached here, so the caller must
   * set both before the list shows items.
   */
  @NonNull
  public final RecyclerView practiceDealRecycler;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout declares for this
   * id.
   */
  @NonNull
  public final View practiceDealTourLegendBack;

  @NonNull
  public final NexaXBold practiceDealTourLegendDate;

  @NonNull
  public final NexaXBold practiceDealTourLegendRank;

  @NonNull
  public final NexaXBold practiceDealTourLegendResult;

  @NonNull
  public final ImageView practiceDealTrash;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after all
   * 24 lookups returned non-null; every field is therefore non-null for the life of the binding.
   */
  private FragmentTrainingDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier practiceDealBarrier, @NonNull NexaBold practiceDealCardAverage,
      @NonNull NexaBold practiceDealCardCumul, @NonNull MaterialCardView practiceDealCardImp,
      @NonNull NexaBold practiceDealCardImpDeal, @NonNull NexaXBold practiceDealCardImpLabel,
      @NonNull NexaXButton practiceDealCardImpPlay, @NonNull NexaXBold practiceDealCardImpScore,
      @NonNull MaterialCardView practiceDealCardPair, @NonNull NexaBold practiceDealCardPairDeal,
      @NonNull NexaXBold practiceDealCardPairLabel, @NonNull NexaXButton practiceDealCardPairPlay,
      @NonNull NexaXBold practiceDealCardPairScore, @NonNull HeaderView practiceDealHeader,
      @NonNull ImageView practiceDealHelp, @NonNull ImageView practiceDealLastTourIcon,
      @NonNull NexaXBold practiceDealLastTourLabel, @NonNull NexaXBold practiceDealNoDeal,
      @NonNull RecyclerView practiceDealRecycler, @NonNull View practiceDealTourLegendBack,
      @NonNull NexaXBold practiceDealTourLegendDate, @NonNull NexaXBold practiceDealTourLegendRank,
      @NonNull NexaXBold practiceDealTourLegendResult, @NonNull ImageView practiceDealTrash) {
    this.rootView = rootView;
    this.practiceDealBarrier = practiceDealBarrier;
    this.practiceDealCardAverage = practiceDealCardAverage;
    this.practiceDealCardCumul = practiceDealCardCumul;
    this.practiceDealCardImp = practiceDealCardImp;
    this.practiceDealCardImpDeal = practiceDealCardImpDeal;
    this.practiceDealCardImpLabel = practiceDealCardImpLabel;
    this.practiceDealCardImpPlay = practiceDealCardImpPlay;
    this.practiceDealCardImpScore = practiceDealCardImpScore;
    this.practiceDealCardPair = practiceDealCardPair;
    this.practiceDealCardPairDeal = practiceDealCardPairDeal;
    this.practiceDealCardPairLabel = practiceDealCardPairLabel;
    this.practiceDealCardPairPlay = practiceDealCardPairPlay;
    this.practiceDealCardPairScore = practiceDealCardPairScore;
    this.practiceDealHeader = practiceDealHeader;
    this.practiceDealHelp = practiceDealHelp;
    this.practiceDealLastTourIcon = practiceDealLastTourIcon;
    this.practiceDealLastTourLabel = practiceDealLastTourLabel;
    this.practiceDealNoDeal = practiceDealNoDeal;
    this.practiceDealRecycler = practiceDealRecycler;
    this.practiceDealTourLegendBack = practiceDealTourLegendBack;
    this.practiceDealTourLegendDate = practiceDealTourLegendDate;
    this.practiceDealTourLegendRank = practiceDealTourLegendRank;
    this.practiceDealTourLegendResult = practiceDealTourLegendResult;
    this.practiceDealTrash = practiceDealTrash;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the LayoutInflater has no parent to build LayoutParams from, so
   * the layout_ attributes on the layout's root are not applied until the caller adds the view to
   * a container.
   */
  @NonNull
  public static FragmentTrainingDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new layout root rather than the
    // parent, which bind needs; the parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_training_deal, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingDealBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the last id
    // that was tried.
    int id;
    // Each step stores its id before the lookup and leaves the block with break on null. The id is
    // left holding the first missing one. Example: if practice_deal_help is absent, the first 14
    // lookups succeed, id holds R.id.practice_deal_help, and the break skips the return and
    // reaches the throw below.
    missingId: {
      id = R.id.practice_deal_barrier;
      // findChildViewById returns a generic type that is fixed by the variable it is assigned to;
      // if the view with this id has another class, the assignment throws ClassCastException
      // rather than returning null.
      Barrier practiceDealBarrier = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealBarrier == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_average;
      NexaBold practiceDealCardAverage = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardAverage == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_cumul;
      NexaBold practiceDealCardCumul = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardCumul == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_imp;
      MaterialCardView practiceDealCardImp = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardImp == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_imp_deal;
      NexaBold practiceDealCardImpDeal = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardImpDeal == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_imp_label;
      NexaXBold practiceDealCardImpLabel = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardImpLabel == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_imp_play;
      NexaXButton practiceDealCardImpPlay = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardImpPlay == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_imp_score;
      NexaXBold practiceDealCardImpScore = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardImpScore == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_pair;
      MaterialCardView practiceDealCardPair = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardPair == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_pair_deal;
      NexaBold practiceDealCardPairDeal = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardPairDeal == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_pair_label;
      NexaXBold practiceDealCardPairLabel = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardPairLabel == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_pair_play;
      NexaXButton practiceDealCardPairPlay = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardPairPlay == null) {
        break missingId;
      }

      id = R.id.practice_deal_card_pair_score;
      NexaXBold practiceDealCardPairScore = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealCardPairScore == null) {
        break missingId;
      }

      id = R.id.practice_deal_header;
      HeaderView practiceDealHeader = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealHeader == null) {
        break missingId;
      }

      id = R.id.practice_deal_help;
      ImageView practiceDealHelp = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealHelp == null) {
        break missingId;
      }

      id = R.id.practice_deal_last_tour_icon;
      ImageView practiceDealLastTourIcon = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealLastTourIcon == null) {
        break missingId;
      }

      id = R.id.practice_deal_last_tour_label;
      NexaXBold practiceDealLastTourLabel = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealLastTourLabel == null) {
        break missingId;
      }

      id = R.id.practice_deal_no_deal;
      NexaXBold practiceDealNoDeal = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealNoDeal == null) {
        break missingId;
      }

      id = R.id.practice_deal_recycler;
      RecyclerView practiceDealRecycler = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealRecycler == null) {
        break missingId;
      }

      id = R.id.practice_deal_tour_legend_back;
      View practiceDealTourLegendBack = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealTourLegendBack == null) {
        break missingId;
      }

      id = R.id.practice_deal_tour_legend_date;
      NexaXBold practiceDealTourLegendDate = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealTourLegendDate == null) {
        break missingId;
      }

      id = R.id.practice_deal_tour_legend_rank;
      NexaXBold practiceDealTourLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealTourLegendRank == null) {
        break missingId;
      }

      id = R.id.practice_deal_tour_legend_result;
      NexaXBold practiceDealTourLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealTourLegendResult == null) {
        break missingId;
      }

      id = R.id.practice_deal_trash;
      ImageView practiceDealTrash = ViewBindings.findChildViewById(rootView, id);
      if (practiceDealTrash == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the arguments must stay in the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new FragmentTrainingDealBinding((ConstraintLayout) rootView, practiceDealBarrier,
          practiceDealCardAverage, practiceDealCardCumul, practiceDealCardImp, practiceDealCardImpDeal,
          practiceDealCardImpLabel, practiceDealCardImpPlay, practiceDealCardImpScore,
          practiceDealCardPair, practiceDealCardPairDeal, practiceDealCardPairLabel,
          practiceDealCardPairPlay, practiceDealCardPairScore, practiceDealHeader, practiceDealHelp,
          practiceDealLastTourIcon, practiceDealLastTourLabel, practiceDealNoDeal,
          practiceDealRecycler, practiceDealTourLegendBack, practiceDealTourLegendDate,
          practiceDealTourLegendRank, practiceDealTourLegendResult, practiceDealTrash);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing view so the failure surfaces at bind time, not
    // later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
