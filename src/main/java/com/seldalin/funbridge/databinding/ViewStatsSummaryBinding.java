/*
 * Binds the views of the view_stats_summary layout so callers reach each child through a typed
 * public field instead of repeated id lookups. inflate adds the layout's children straight into a
 * caller-supplied parent and then hands that parent to bind. bind searches the parent for every
 * id, stops at the first required one that is absent, and otherwise passes all found views to the
 * private constructor. Twenty child views are required and one guideline is optional. The
 * resulting object only holds references and adds no behaviour beyond getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.stats.PieChartView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * A view binding object class for the layout file R.layout.view_stats_summary.
 */
public final class ViewStatsSummaryBinding implements ViewBinding {
  /**
   * The view returned by getRoot. When the binding is built through inflate, this is the parent
   * passed in, not a view created from the layout, which is why it is typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView viewStatMyAvatar;

  @NonNull
  public final AvatarView viewStatMyAvatarOther;

  @NonNull
  public final View viewStatsAttackRepartitionCircle;

  @NonNull
  public final View viewStatsAttackSuccessRateCircle;

  @NonNull
  public final View viewStatsBottomSeparator;

  @NonNull
  public final NexaBoldButton viewStatsCompareToBtn;

  @NonNull
  public final View viewStatsDefenseRepartitionCircle;

  @NonNull
  public final View viewStatsDefenseSuccessRateCircle;

  /**
   * The only field that may be null. bind stores whatever the lookup for view_stats_guideline
   * returns without checking it, so code reading this field must handle null.
   */
  @Nullable
  public final Guideline viewStatsGuideline;

  @NonNull
  public final View viewStatsPassCircle;

  @NonNull
  public final PieChartView viewStatsPie;

  @NonNull
  public final PieChartView viewStatsPieOther;

  @NonNull
  public final View viewStatsSeparator;

  @NonNull
  public final NexaBold viewStatsSubtitle;

  @NonNull
  public final NexaBold viewStatsSubtitleOther;

  @NonNull
  public final NexaXBold viewStatsTitle;

  @NonNull
  public final View viewStatsTitleCirclePurple100;

  @NonNull
  public final View viewStatsTitleCirclePurple200;

  @NonNull
  public final View viewStatsTitleCircleRed100;

  @NonNull
  public final View viewStatsTitleCircleRed200;

  @NonNull
  public final ImageView viewStatsTitleIcon;

  private ViewStatsSummaryBinding(@NonNull View rootView, @NonNull AvatarView viewStatMyAvatar,
      @NonNull AvatarView viewStatMyAvatarOther, @NonNull View viewStatsAttackRepartitionCircle,
      @NonNull View viewStatsAttackSuccessRateCircle, @NonNull View viewStatsBottomSeparator,
      @NonNull NexaBoldButton viewStatsCompareToBtn,
      @NonNull View viewStatsDefenseRepartitionCircle,
      @NonNull View viewStatsDefenseSuccessRateCircle, @Nullable Guideline viewStatsGuideline,
      @NonNull View viewStatsPassCircle, @NonNull PieChartView viewStatsPie,
      @NonNull PieChartView viewStatsPieOther, @NonNull View viewStatsSeparator,
      @NonNull NexaBold viewStatsSubtitle, @NonNull NexaBold viewStatsSubtitleOther,
      @NonNull NexaXBold viewStatsTitle, @NonNull View viewStatsTitleCirclePurple100,
      @NonNull View viewStatsTitleCirclePurple200, @NonNull View viewStatsTitleCircleRed100,
      @NonNull View viewStatsTitleCircleRed200, @NonNull ImageView viewStatsTitleIcon) {
    this.rootView = rootView;
    this.viewStatMyAvatar = viewStatMyAvatar;
    this.viewStatMyAvatarOther = viewStatMyAvatarOther;
    this.viewStatsAttackRepartitionCircle = viewStatsAttackRepartitionCircle;
    this.viewStatsAttackSuccessRateCircle = viewStatsAttackSuccessRateCircle;
    this.viewStatsBottomSeparator = viewStatsBottomSeparator;
    this.viewStatsCompareToBtn = viewStatsCompareToBtn;
    this.viewStatsDefenseRepartitionCircle = viewStatsDefenseRepartitionCircle;
    this.viewStatsDefenseSuccessRateCircle = viewStatsDefenseSuccessRateCircle;
    this.viewStatsGuideline = viewStatsGuideline;
    this.viewStatsPassCircle = viewStatsPassCircle;
    this.viewStatsPie = viewStatsPie;
    this.viewStatsPieOther = viewStatsPieOther;
    this.viewStatsSeparator = viewStatsSeparator;
    this.viewStatsSubtitle = viewStatsSubtitle;
    this.viewStatsSubtitleOther = viewStatsSubtitleOther;
    this.viewStatsTitle = viewStatsTitle;
    this.viewStatsTitleCirclePurple100 = viewStatsTitleCirclePurple100;
    this.viewStatsTitleCirclePurple200 = viewStatsTitleCirclePurple200;
    this.viewStatsTitleCircleRed100 = viewStatsTitleCircleRed100;
    this.viewStatsTitleCircleRed200 = viewStatsTitleCircleRed200;
    this.viewStatsTitleIcon = viewStatsTitleIcon;
  }

  /**
   * Returns the stored root, which for this layout is the container the children were inflated
   * into.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a real parent: the layout's views are added directly into it, and the parent itself
   * becomes the binding root.
   */
  @NonNull
  public static ViewStatsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here, with the message "parent", rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so after this call the
    // children live inside parent and can be found from it.
    inflater.inflate(R.layout.view_stats_summary, parent);
    // Binding against parent rather than a separately inflated root is what lets bind find the
    // children just added.
    return bind(parent);
  }

  /**
   * Can be called on any view that already contains these ids beneath it, such as a parent filled
   * by inflate. The checks run in field order, and that order decides which id the exception names
   * when several views are missing.
   */
  @NonNull
  public static ViewStatsSummaryBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // falls through to the error path below, with id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names exactly the view that was
      // not found.
      id = R.id.view_stat_my_avatar;
      AvatarView viewStatMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatMyAvatar == null) {
        break missingId;
      }

      id = R.id.view_stat_my_avatar_other;
      AvatarView viewStatMyAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (viewStatMyAvatarOther == null) {
        break missingId;
      }

      id = R.id.view_stats_attack_repartition_circle;
      View viewStatsAttackRepartitionCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsAttackRepartitionCircle == null) {
        break missingId;
      }

      id = R.id.view_stats_attack_success_rate_circle;
      View viewStatsAttackSuccessRateCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsAttackSuccessRateCircle == null) {
        break missingId;
      }

      id = R.id.view_stats_bottom_separator;
      View viewStatsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_stats_compare_to_btn;
      NexaBoldButton viewStatsCompareToBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsCompareToBtn == null) {
        break missingId;
      }

      id = R.id.view_stats_defense_repartition_circle;
      View viewStatsDefenseRepartitionCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsDefenseRepartitionCircle == null) {
        break missingId;
      }

      id = R.id.view_stats_defense_success_rate_circle;
      View viewStatsDefenseSuccessRateCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsDefenseSuccessRateCircle == null) {
        break missingId;
      }

      // The guideline is optional in this layout.
      Guideline viewStatsGuideline = ViewBindings.findChildViewById(rootView,
          R.id.view_stats_guideline);

      // The required checks resume here. The guideline lookup just before this did not touch id
      // and cannot break, so a missing guideline never raises the exception.
      id = R.id.view_stats_pass_circle;
      View viewStatsPassCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsPassCircle == null) {
        break missingId;
      }

      id = R.id.view_stats_pie;
      // Example: if view_stats_pie is absent, id equals R.id.view_stats_pie when the break
      // happens, all remaining lookups are skipped, and the thrown message ends in
      // id/view_stats_pie.
      PieChartView viewStatsPie = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsPie == null) {
        break missingId;
      }

      id = R.id.view_stats_pie_other;
      PieChartView viewStatsPieOther = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsPieOther == null) {
        break missingId;
      }

      id = R.id.view_stats_separator;
      View viewStatsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsSeparator == null) {
        break missingId;
      }

      id = R.id.view_stats_subtitle;
      NexaBold viewStatsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsSubtitle == null) {
        break missingId;
      }

      id = R.id.view_stats_subtitle_other;
      NexaBold viewStatsSubtitleOther = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsSubtitleOther == null) {
        break missingId;
      }

      id = R.id.view_stats_title;
      NexaXBold viewStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitle == null) {
        break missingId;
      }

      id = R.id.view_stats_title_circle_purple100;
      View viewStatsTitleCirclePurple100 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitleCirclePurple100 == null) {
        break missingId;
      }

      id = R.id.view_stats_title_circle_purple200;
      View viewStatsTitleCirclePurple200 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitleCirclePurple200 == null) {
        break missingId;
      }

      id = R.id.view_stats_title_circle_red100;
      View viewStatsTitleCircleRed100 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitleCircleRed100 == null) {
        break missingId;
      }

      id = R.id.view_stats_title_circle_red200;
      View viewStatsTitleCircleRed200 = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitleCircleRed200 == null) {
        break missingId;
      }

      id = R.id.view_stats_title_icon;
      ImageView viewStatsTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsTitleIcon == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The argument order must match the
      // constructor's parameter order, because many parameters share the type View and a swap
      // would still compile.
      return new ViewStatsSummaryBinding(rootView, viewStatMyAvatar, viewStatMyAvatarOther,
          viewStatsAttackRepartitionCircle, viewStatsAttackSuccessRateCircle,
          viewStatsBottomSeparator, viewStatsCompareToBtn, viewStatsDefenseRepartitionCircle,
          viewStatsDefenseSuccessRateCircle, viewStatsGuideline, viewStatsPassCircle, viewStatsPie,
          viewStatsPieOther, viewStatsSeparator, viewStatsSubtitle, viewStatsSubtitleOther,
          viewStatsTitle, viewStatsTitleCirclePurple100, viewStatsTitleCirclePurple200,
          viewStatsTitleCircleRed100, viewStatsTitleCircleRed200, viewStatsTitleIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows a
    // readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that catch other exception types
    // will not intercept a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
