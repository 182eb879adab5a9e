/*
 * Holds direct references to the views of the fragment_iobc_home layout, so callers can reach them
 * without repeated id lookups. A caller either uses an inflate overload, which inflates the layout
 * and hands its root to bind, or calls bind on a root view it already has. bind looks up each id
 * beneath the root in a fixed order. It stops at the first required view that is missing and
 * throws with that id's resource name, while views allowed to be absent are stored as null. The
 * resulting object never changes: every field is final, set once by the private constructor, and
 * getRoot returns the ConstraintLayout the lookups were made against.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.bic.BicRankingQualificationsView;
import com.seldalin.funbridge.viewutils.bic.BicSubHeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding, whose only contract is getRoot; every child view is reached through the
 * public final fields below instead of through findViewById.
 */
public final class FragmentIobcHomeBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot, while its children are exposed as public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iobcHomeBackgroundIv;

  @Nullable
  public final ConstraintLayout iobcHomeComing;

  @Nullable
  public final Guideline iobcHomeComingGuideline;

  @Nullable
  public final NexaXBold iobcHomeComingPricesBtn;

  @Nullable
  public final NexaXBold iobcHomeComingRulesBtn;

  @Nullable
  public final ConstraintLayout iobcHomeComingRulesContainer;

  @Nullable
  public final ConstraintLayout iobcHomeComingRulesDescriptionContainer;

  @Nullable
  public final View iobcHomeComingRulesDescriptionSeparator;

  @Nullable
  public final NexaBold iobcHomeComingRulesDescriptionTv;

  @Nullable
  public final NexaRegular iobcHomeComingRulesMoreAboutTv;

  /**
   * The day-off group mixes required views with optional ones. This container, the four
   * congratulation views and the ranking view are required, while the guideline and the prices and
   * rules buttons may be null.
   */
  @NonNull
  public final ConstraintLayout iobcHomeDayOff;

  @NonNull
  public final ConstraintLayout iobcHomeDayOffCongratulationContainer;

  @NonNull
  public final ShapeableImageView iobcHomeDayOffCongratulationIv;

  @NonNull
  public final NexaXBold iobcHomeDayOffCongratulationLabelTv;

  @NonNull
  public final NexaBold iobcHomeDayOffCongratulationSubLabelTv;

  @Nullable
  public final Guideline iobcHomeDayOffGuideline;

  @Nullable
  public final NexaXBold iobcHomeDayOffPricesBtn;

  @NonNull
  public final BicRankingQualificationsView iobcHomeDayOffRankingQualificationView;

  @Nullable
  public final NexaXBold iobcHomeDayOffRulesBtn;

  /**
   * In the finale group the container, info container, both ranking views and the rules text are
   * required; only the guideline and the two buttons are optional.
   */
  @NonNull
  public final ConstraintLayout iobcHomeFinale;

  @Nullable
  public final Guideline iobcHomeFinaleGuideline;

  @NonNull
  public final LinearLayout iobcHomeFinaleInfoContainer;

  @Nullable
  public final NexaXBold iobcHomeFinalePricesBtn;

  /**
   * Two fields of the same BicRankingQualificationsView type sit in this group and are told apart
   * only by their ids. Swapping those ids in the layout would swap the fields with no error from
   * bind.
   */
  @NonNull
  public final BicRankingQualificationsView iobcHomeFinaleRankingFinaleView;

  @NonNull
  public final BicRankingQualificationsView iobcHomeFinaleRankingQualificationView;

  @Nullable
  public final NexaXBold iobcHomeFinaleRulesBtn;

  @NonNull
  public final NexaBold iobcHomeFinaleRulesTv;

  /**
   * Required, so header setup can use it directly without a null check.
   */
  @NonNull
  public final HeaderView iobcHomeHeaderView;

  @NonNull
  public final ImageView iobcHomePlayedTournamentsArrowIv;

  /**
   * Here the container, the two empty-state views and the RecyclerView are optional. The arrow,
   * icon, title, subtitle and the ContainerBtn layout are required, so code that fills the list
   * must handle a null RecyclerView.
   */
  @Nullable
  public final ConstraintLayout iobcHomePlayedTournamentsContainer;

  @NonNull
  public final ConstraintLayout iobcHomePlayedTournamentsContainerBtn;

  @Nullable
  public final NexaBoldButton iobcHomePlayedTournamentsEmptyBtn;

  @Nullable
  public final LinearLayout iobcHomePlayedTournamentsEmptyContainer;

  @NonNull
  public final ImageView iobcHomePlayedTournamentsIv;

  @Nullable
  public final RecyclerView iobcHomePlayedTournamentsRv;

  @NonNull
  public final NexaBold iobcHomePlayedTournamentsSubtitleTv;

  @NonNull
  public final NexaXBold iobcHomePlayedTournamentsTitleTv;

  /**
   * Optional, like every field named PricesBtn or RulesBtn in this class; bind checks none of
   * these buttons, so each click listener setup needs its own null check.
   */
  @Nullable
  public final NexaXBold iobcHomePricesBtn;

  /**
   * In the qualifiers group the container, info container, ranking view, rules container and its
   * four text views are required; the guideline and buttons are optional.
   */
  @NonNull
  public final ConstraintLayout iobcHomeQualifiers;

  /**
   * Every Guideline field in this class is optional and may be null.
   */
  @Nullable
  public final Guideline iobcHomeQualifiersGuideline;

  @NonNull
  public final LinearLayout iobcHomeQualifiersInfoContainer;

  @Nullable
  public final NexaXBold iobcHomeQualifiersPricesBtn;

  @NonNull
  public final BicRankingQualificationsView iobcHomeQualifiersRankingQualificationView;

  @Nullable
  public final NexaXBold iobcHomeQualifiersRulesBtn;

  /**
   * This container and the four text views that follow are required, so code setting the number,
   * percent, qualified and unqualified texts needs no null checks.
   */
  @NonNull
  public final LinearLayout iobcHomeQualifiersRulesContainer;

  @NonNull
  public final NexaBold iobcHomeQualifiersRulesNumberTv;

  @NonNull
  public final NexaBold iobcHomeQualifiersRulesPercentTv;

  @NonNull
  public final NexaBold iobcHomeQualifiersRulesQualifiedTv;

  @NonNull
  public final NexaBold iobcHomeQualifiersRulesUnqualifiedTv;

  @Nullable
  public final NexaXBold iobcHomeRulesBtn;

  /**
   * The last required field; its lookup is also the last check bind makes before constructing the
   * binding.
   */
  @NonNull
  public final BicSubHeaderView iobcHomeSubHeader;

  private FragmentIobcHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iobcHomeBackgroundIv, @Nullable ConstraintLayout iobcHomeComing,
      @Nullable Guideline iobcHomeComingGuideline, @Nullable NexaXBold iobcHomeComingPricesBtn,
      @Nullable NexaXBold iobcHomeComingRulesBtn,
      @Nullable ConstraintLayout iobcHomeComingRulesContainer,
      @Nullable ConstraintLayout iobcHomeComingRulesDescriptionContainer,
      @Nullable View iobcHomeComingRulesDescriptionSeparator,
      @Nullable NexaBold iobcHomeComingRulesDescriptionTv,
      @Nullable NexaRegular iobcHomeComingRulesMoreAboutTv, @NonNull ConstraintLayout iobcHomeDayOff,
      @NonNull ConstraintLayout iobcHomeDayOffCongratulationContainer,
      @NonNull ShapeableImageView iobcHomeDayOffCongratulationIv,
      @NonNull NexaXBold iobcHomeDayOffCongratulationLabelTv,
      @NonNull NexaBold iobcHomeDayOffCongratulationSubLabelTv,
      @Nullable Guideline iobcHomeDayOffGuideline, @Nullable NexaXBold iobcHomeDayOffPricesBtn,
      @NonNull BicRankingQualificationsView iobcHomeDayOffRankingQualificationView,
      @Nullable NexaXBold iobcHomeDayOffRulesBtn, @NonNull ConstraintLayout iobcHomeFinale,
      @Nullable Guideline iobcHomeFinaleGuideline,
      @NonNull LinearLayout iobcHomeFinaleInfoContainer,
      @Nullable NexaXBold iobcHomeFinalePricesBtn,
      @NonNull BicRankingQualificationsView iobcHomeFinaleRankingFinaleView,
      @NonNull BicRankingQualificationsView iobcHomeFinaleRankingQualificationView,
      @Nullable NexaXBold iobcHomeFinaleRulesBtn, @NonNull NexaBold iobcHomeFinaleRulesTv,
      @NonNull HeaderView iobcHomeHeaderView, @NonNull ImageView iobcHomePlayedTournamentsArrowIv,
      @Nullable ConstraintLayout iobcHomePlayedTournamentsContainer,
      @NonNull ConstraintLayout iobcHomePlayedTournamentsContainerBtn,
      @Nullable NexaBoldButton iobcHomePlayedTournamentsEmptyBtn,
      @Nullable LinearLayout iobcHomePlayedTournamentsEmptyContainer,
      @NonNull ImageView iobcHomePlayedTournamentsIv,
      @Nullable RecyclerView iobcHomePlayedTournamentsRv,
      @NonNull NexaBold iobcHomePlayedTournamentsSubtitleTv,
      @NonNull NexaXBold iobcHomePlayedTournamentsTitleTv, @Nullable NexaXBold iobcHomePricesBtn,
      @NonNull ConstraintLayout iobcHomeQualifiers, @Nullable Guideline iobcHomeQualifiersGuideline,
      @NonNull LinearLayout iobcHomeQualifiersInfoContainer,
      @Nullable NexaXBold iobcHomeQualifiersPricesBtn,
      @NonNull BicRankingQualificationsView iobcHomeQualifiersRankingQualificationView,
      @Nullable NexaXBold iobcHomeQualifiersRulesBtn,
      @NonNull LinearLayout iobcHomeQualifiersRulesContainer,
      @NonNull NexaBold iobcHomeQualifiersRulesNumberTv,
      @NonNull NexaBold iobcHomeQualifiersRulesPercentTv,
      @NonNull NexaBold iobcHomeQualifiersRulesQualifiedTv,
      @NonNull NexaBold iobcHomeQualifiersRulesUnqualifiedTv,
      @Nullable NexaXBold iobcHomeRulesBtn, @NonNull BicSubHeaderView iobcHomeSubHeader) {
    // Assignments follow the parameter order. When a view is added, the field, the parameter, this
    // assignment and the argument in bind's call must all go at the same position. Otherwise two
    // same-typed views, such as the two finale ranking views, could swap without any compile
    // error.
    this.rootView = rootView;
    this.iobcHomeBackgroundIv = iobcHomeBackgroundIv;
    this.iobcHomeComing = iobcHomeComing;
    this.iobcHomeComingGuideline = iobcHomeComingGuideline;
    this.iobcHomeComingPricesBtn = iobcHomeComingPricesBtn;
    this.iobcHomeComingRulesBtn = iobcHomeComingRulesBtn;
    this.iobcHomeComingRulesContainer = iobcHomeComingRulesContainer;
    this.iobcHomeComingRulesDescriptionContainer = iobcHomeComingRulesDescriptionContainer;
    this.iobcHomeComingRulesDescriptionSeparator = iobcHomeComingRulesDescriptionSeparator;
    this.iobcHomeComingRulesDescriptionTv = iobcHomeComingRulesDescriptionTv;
    this.iobcHomeComingRulesMoreAboutTv = iobcHomeComingRulesMoreAboutTv;
    this.iobcHomeDayOff = iobcHomeDayOff;
    this.iobcHomeDayOffCongratulationContainer = iobcHomeDayOffCongratulationContainer;
    this.iobcHomeDayOffCongratulationIv = iobcHomeDayOffCongratulationIv;
    this.iobcHomeDayOffCongratulationLabelTv = iobcHomeDayOffCongratulationLabelTv;
    this.iobcHomeDayOffCongratulationSubLabelTv = iobcHomeDayOffCongratulationSubLabelTv;
    this.iobcHomeDayOffGuideline = iobcHomeDayOffGuideline;
    this.iobcHomeDayOffPricesBtn = iobcHomeDayOffPricesBtn;
    this.iobcHomeDayOffRankingQualificationView = iobcHomeDayOffRankingQualificationView;
    this.iobcHomeDayOffRulesBtn = iobcHomeDayOffRulesBtn;
    this.iobcHomeFinale = iobcHomeFinale;
    this.iobcHomeFinaleGuideline = iobcHomeFinaleGuideline;
    this.iobcHomeFinaleInfoContainer = iobcHomeFinaleInfoContainer;
    this.iobcHomeFinalePricesBtn = iobcHomeFinalePricesBtn;
    this.iobcHomeFinaleRankingFinaleView = iobcHomeFinaleRankingFinaleView;
    this.iobcHomeFinaleRankingQualificationView = iobcHomeFinaleRankingQualificationView;
    this.iobcHomeFinaleRulesBtn = iobcHomeFinaleRulesBtn;
    this.iobcHomeFinaleRulesTv = iobcHomeFinaleRulesTv;
    this.iobcHomeHeaderView = iobcHomeHeaderView;
    this.iobcHomePlayedTournamentsArrowIv = iobcHomePlayedTournamentsArrowIv;
    this.iobcHomePlayedTournamentsContainer = iobcHomePlayedTournamentsContainer;
    this.iobcHomePlayedTournamentsContainerBtn = iobcHomePlayedTournamentsContainerBtn;
    this.iobcHomePlayedTournamentsEmptyBtn = iobcHomePlayedTournamentsEmptyBtn;
    this.iobcHomePlayedTournamentsEmptyContainer = iobcHomePlayedTournamentsEmptyContainer;
    this.iobcHomePlayedTournamentsIv = iobcHomePlayedTournamentsIv;
    this.iobcHomePlayedTournamentsRv = iobcHomePlayedTournamentsRv;
    this.iobcHomePlayedTournamentsSubtitleTv = iobcHomePlayedTournamentsSubtitleTv;
    this.iobcHomePlayedTournamentsTitleTv = iobcHomePlayedTournamentsTitleTv;
    this.iobcHomePricesBtn = iobcHomePricesBtn;
    this.iobcHomeQualifiers = iobcHomeQualifiers;
    this.iobcHomeQualifiersGuideline = iobcHomeQualifiersGuideline;
    this.iobcHomeQualifiersInfoContainer = iobcHomeQualifiersInfoContainer;
    this.iobcHomeQualifiersPricesBtn = iobcHomeQualifiersPricesBtn;
    this.iobcHomeQualifiersRankingQualificationView = iobcHomeQualifiersRankingQualificationView;
    this.iobcHomeQualifiersRulesBtn = iobcHomeQualifiersRulesBtn;
    this.iobcHomeQualifiersRulesContainer = iobcHomeQualifiersRulesContainer;
    this.iobcHomeQualifiersRulesNumberTv = iobcHomeQualifiersRulesNumberTv;
    this.iobcHomeQualifiersRulesPercentTv = iobcHomeQualifiersRulesPercentTv;
    this.iobcHomeQualifiersRulesQualifiedTv = iobcHomeQualifiersRulesQualifiedTv;
    this.iobcHomeQualifiersRulesUnqualifiedTv = iobcHomeQualifiersRulesUnqualifiedTv;
    this.iobcHomeRulesBtn = iobcHomeRulesBtn;
    this.iobcHomeSubHeader = iobcHomeSubHeader;
  }

  /**
   * Returns the same root given to bind, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have no parent to
   * resolve against. Use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentIobcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself afterwards. LayoutInflater
   * returns the parent rather than the layout root when it attaches, and bind needs the layout
   * root. A non-null parent still supplies layout params during inflation.
   */
  @NonNull
  public static FragmentIobcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_iobc_home, parent, false);
    // A true flag needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here. When attachToParent was true, the root has already been added to
    // parent by that point.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout's ids, not only one produced by inflate. The
   * root must be a ConstraintLayout, or the cast at construction throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static FragmentIobcHomeBinding bind(@NonNull View rootView) {
    // Views that are absent from some layout variants are looked up without a null check.
    int id;
    // The labeled block gives one exit for every missing required view: break skips the return and
    // falls through to the throw below, with id still holding the id that failed.
    missingId: {
      // Only required lookups assign id; optional ones pass their R.id directly. So at the break,
      // id always names the required check that just failed. Example: if iobc_home_day_off is
      // absent, id equals R.id.iobc_home_day_off at the break and the message names that resource.
      id = R.id.iobc_home_background_iv;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // check below depends on that null.
      ImageView iobcHomeBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeBackgroundIv == null) {
        break missingId;
      }

      // Optional lookups can never end bind, so their place in the sequence only matters for
      // keeping the code in field order.
      ConstraintLayout iobcHomeComing = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming);

      Guideline iobcHomeComingGuideline = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_guideline);

      NexaXBold iobcHomeComingPricesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_prices_btn);

      NexaXBold iobcHomeComingRulesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_btn);

      ConstraintLayout iobcHomeComingRulesContainer = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_container);

      ConstraintLayout iobcHomeComingRulesDescriptionContainer = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_description_container);

      View iobcHomeComingRulesDescriptionSeparator = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_description_separator);

      NexaBold iobcHomeComingRulesDescriptionTv = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_description_tv);

      NexaRegular iobcHomeComingRulesMoreAboutTv = ViewBindings.findChildViewById(rootView, R.id.iobc_home_coming_rules_more_about_tv);

      // Required views are checked one at a time in field order, so when several are missing only
      // the first one in this order is reported.
      id = R.id.iobc_home_day_off;
      ConstraintLayout iobcHomeDayOff = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOff == null) {
        break missingId;
      }

      id = R.id.iobc_home_day_off_congratulation_container;
      ConstraintLayout iobcHomeDayOffCongratulationContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOffCongratulationContainer == null) {
        break missingId;
      }

      id = R.id.iobc_home_day_off_congratulation_iv;
      ShapeableImageView iobcHomeDayOffCongratulationIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOffCongratulationIv == null) {
        break missingId;
      }

      id = R.id.iobc_home_day_off_congratulation_label_tv;
      NexaXBold iobcHomeDayOffCongratulationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOffCongratulationLabelTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_day_off_congratulation_sub_label_tv;
      NexaBold iobcHomeDayOffCongratulationSubLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOffCongratulationSubLabelTv == null) {
        break missingId;
      }

      Guideline iobcHomeDayOffGuideline = ViewBindings.findChildViewById(rootView, R.id.iobc_home_day_off_guideline);

      NexaXBold iobcHomeDayOffPricesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_day_off_prices_btn);

      // The result type is taken from the variable. A view with this id but of a different class
      // fails here with ClassCastException instead of going through the null check.
      id = R.id.iobc_home_day_off_ranking_qualification_view;
      BicRankingQualificationsView iobcHomeDayOffRankingQualificationView = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeDayOffRankingQualificationView == null) {
        break missingId;
      }

      NexaXBold iobcHomeDayOffRulesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_day_off_rules_btn);

      id = R.id.iobc_home_finale;
      ConstraintLayout iobcHomeFinale = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeFinale == null) {
        break missingId;
      }

      Guideline iobcHomeFinaleGuideline = ViewBindings.findChildViewById(rootView, R.id.iobc_home_finale_guideline);

      id = R.id.iobc_home_finale_info_container;
      LinearLayout iobcHomeFinaleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeFinaleInfoContainer == null) {
        break missingId;
      }

      NexaXBold iobcHomeFinalePricesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_finale_prices_btn);

      // Both finale ranking views are checked separately, so a layout holding only one of the two
      // ids still fails on the other.
      id = R.id.iobc_home_finale_ranking_finale_view;
      BicRankingQualificationsView iobcHomeFinaleRankingFinaleView = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeFinaleRankingFinaleView == null) {
        break missingId;
      }

      id = R.id.iobc_home_finale_ranking_qualification_view;
      BicRankingQualificationsView iobcHomeFinaleRankingQualificationView = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeFinaleRankingQualificationView == null) {
        break missingId;
      }

      NexaXBold iobcHomeFinaleRulesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_finale_rules_btn);

      id = R.id.iobc_home_finale_rules_tv;
      NexaBold iobcHomeFinaleRulesTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeFinaleRulesTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_header_view;
      HeaderView iobcHomeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeHeaderView == null) {
        break missingId;
      }

      id = R.id.iobc_home_played_tournaments_arrow_iv;
      ImageView iobcHomePlayedTournamentsArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomePlayedTournamentsArrowIv == null) {
        break missingId;
      }

      // Assigned without a check, as the container may be absent while the required ContainerBtn
      // layout below must be present.
      ConstraintLayout iobcHomePlayedTournamentsContainer = ViewBindings.findChildViewById(rootView, R.id.iobc_home_played_tournaments_container);

      id = R.id.iobc_home_played_tournaments_container_btn;
      ConstraintLayout iobcHomePlayedTournamentsContainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomePlayedTournamentsContainerBtn == null) {
        break missingId;
      }

      NexaBoldButton iobcHomePlayedTournamentsEmptyBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_played_tournaments_empty_btn);

      LinearLayout iobcHomePlayedTournamentsEmptyContainer = ViewBindings.findChildViewById(rootView, R.id.iobc_home_played_tournaments_empty_container);

      id = R.id.iobc_home_played_tournaments_iv;
      ImageView iobcHomePlayedTournamentsIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomePlayedTournamentsIv == null) {
        break missingId;
      }

      // May be null. Callers must not set an adapter or layout manager on it without checking.
      RecyclerView iobcHomePlayedTournamentsRv = ViewBindings.findChildViewById(rootView, R.id.iobc_home_played_tournaments_rv);

      id = R.id.iobc_home_played_tournaments_subtitle_tv;
      NexaBold iobcHomePlayedTournamentsSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomePlayedTournamentsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_played_tournaments_title_tv;
      NexaXBold iobcHomePlayedTournamentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomePlayedTournamentsTitleTv == null) {
        break missingId;
      }

      NexaXBold iobcHomePricesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_prices_btn);

      id = R.id.iobc_home_qualifiers;
      ConstraintLayout iobcHomeQualifiers = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiers == null) {
        break missingId;
      }

      Guideline iobcHomeQualifiersGuideline = ViewBindings.findChildViewById(rootView, R.id.iobc_home_qualifiers_guideline);

      id = R.id.iobc_home_qualifiers_info_container;
      LinearLayout iobcHomeQualifiersInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersInfoContainer == null) {
        break missingId;
      }

      NexaXBold iobcHomeQualifiersPricesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_qualifiers_prices_btn);

      id = R.id.iobc_home_qualifiers_ranking_qualification_view;
      BicRankingQualificationsView iobcHomeQualifiersRankingQualificationView = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRankingQualificationView == null) {
        break missingId;
      }

      NexaXBold iobcHomeQualifiersRulesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_qualifiers_rules_btn);

      id = R.id.iobc_home_qualifiers_rules_container;
      LinearLayout iobcHomeQualifiersRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRulesContainer == null) {
        break missingId;
      }

      id = R.id.iobc_home_qualifiers_rules_number_tv;
      NexaBold iobcHomeQualifiersRulesNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRulesNumberTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_qualifiers_rules_percent_tv;
      NexaBold iobcHomeQualifiersRulesPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRulesPercentTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_qualifiers_rules_qualified_tv;
      NexaBold iobcHomeQualifiersRulesQualifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRulesQualifiedTv == null) {
        break missingId;
      }

      id = R.id.iobc_home_qualifiers_rules_unqualified_tv;
      NexaBold iobcHomeQualifiersRulesUnqualifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeQualifiersRulesUnqualifiedTv == null) {
        break missingId;
      }

      NexaXBold iobcHomeRulesBtn = ViewBindings.findChildViewById(rootView, R.id.iobc_home_rules_btn);

      // Last required check. Reaching the return below means every @NonNull argument is non-null.
      id = R.id.iobc_home_sub_header;
      BicSubHeaderView iobcHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (iobcHomeSubHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a root of another
      // type still runs every lookup before failing.
      return new FragmentIobcHomeBinding((ConstraintLayout) rootView, iobcHomeBackgroundIv,
          iobcHomeComing, iobcHomeComingGuideline, iobcHomeComingPricesBtn, iobcHomeComingRulesBtn,
          iobcHomeComingRulesContainer, iobcHomeComingRulesDescriptionContainer,
          iobcHomeComingRulesDescriptionSeparator, iobcHomeComingRulesDescriptionTv,
          iobcHomeComingRulesMoreAboutTv, iobcHomeDayOff, iobcHomeDayOffCongratulationContainer,
          iobcHomeDayOffCongratulationIv, iobcHomeDayOffCongratulationLabelTv,
          iobcHomeDayOffCongratulationSubLabelTv, iobcHomeDayOffGuideline,
          iobcHomeDayOffPricesBtn, iobcHomeDayOffRankingQualificationView, iobcHomeDayOffRulesBtn,
          iobcHomeFinale, iobcHomeFinaleGuideline, iobcHomeFinaleInfoContainer,
          iobcHomeFinalePricesBtn, iobcHomeFinaleRankingFinaleView,
          iobcHomeFinaleRankingQualificationView, iobcHomeFinaleRulesBtn, iobcHomeFinaleRulesTv,
          iobcHomeHeaderView, iobcHomePlayedTournamentsArrowIv,
          iobcHomePlayedTournamentsContainer, iobcHomePlayedTournamentsContainerBtn,
          iobcHomePlayedTournamentsEmptyBtn, iobcHomePlayedTournamentsEmptyContainer,
          iobcHomePlayedTournamentsIv, iobcHomePlayedTournamentsRv,
          iobcHomePlayedTournamentsSubtitleTv, iobcHomePlayedTournamentsTitleTv, iobcHomePricesBtn,
          iobcHomeQualifiers, iobcHomeQualifiersGuideline, iobcHomeQualifiersInfoContainer,
          iobcHomeQualifiersPricesBtn, iobcHomeQualifiersRankingQualificationView,
          iobcHomeQualifiersRulesBtn, iobcHomeQualifiersRulesContainer,
          iobcHomeQualifiersRulesNumberTv, iobcHomeQualifiersRulesPercentTv,
          iobcHomeQualifiersRulesQualifiedTv, iobcHomeQualifiersRulesUnqualifiedTv,
          iobcHomeRulesBtn, iobcHomeSubHeader);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the missing view rather than showing a raw integer. It throws
    // Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a partly filled binding. No
    // instance exists unless every required view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
