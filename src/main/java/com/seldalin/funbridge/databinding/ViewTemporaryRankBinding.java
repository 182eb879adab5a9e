/*
 * Binds the view_temporary_rank layout, rooted at a MaterialCardView, and exposes its twelve
 * required children as typed fields. These are two separators, three images and seven text views.
 * inflate builds the layout detached from any parent, optionally adds it with addView, and passes
 * the new card to bind. bind checks every child id in a fixed order and reports the first absent
 * one with a NullPointerException that carries its resource name. Only after all checks pass does
 * bind cast the root and call the private constructor.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * A view binding object class for the layout file R.layout.view_temporary_rank.
 */
public final class ViewTemporaryRankBinding implements ViewBinding {
  /**
   * Kept as MaterialCardView so getRoot returns the card type without a cast at call sites. The
   * cast in bind enforces that the layout root really is one.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Both separators are bound as plain View, so only View methods are available on them without
   * casting.
   */
  @NonNull
  public final View seriesTemporaryRankFirstSeparator;

  @NonNull
  public final ImageView seriesTemporaryRankPrevisionEndIv;

  @NonNull
  public final NexaBold seriesTemporaryRankPrevisionLabel;

  @NonNull
  public final ImageView seriesTemporaryRankPrevisionProjectionIv;

  @NonNull
  public final ImageView seriesTemporaryRankPrevisionStartIv;

  @NonNull
  public final NexaBold seriesTemporaryRankRankLabel;

  @NonNull
  public final NexaXBold seriesTemporaryRankRankTv;

  @NonNull
  public final NexaBold seriesTemporaryRankResultLabel;

  @NonNull
  public final NexaXBold seriesTemporaryRankResultTv;

  @NonNull
  public final View seriesTemporaryRankSecondSeparator;

  @NonNull
  public final NexaBold seriesTemporaryRankShowAll;

  @NonNull
  public final NexaXBold seriesTemporaryRankTv;

  /**
   * Private, so only bind calls it, after every reference has been found non-null. It stores the
   * references unchanged.
   */
  private ViewTemporaryRankBinding(@NonNull MaterialCardView rootView,
      @NonNull View seriesTemporaryRankFirstSeparator,
      @NonNull ImageView seriesTemporaryRankPrevisionEndIv,
      @NonNull NexaBold seriesTemporaryRankPrevisionLabel,
      @NonNull ImageView seriesTemporaryRankPrevisionProjectionIv,
      @NonNull ImageView seriesTemporaryRankPrevisionStartIv,
      @NonNull NexaBold seriesTemporaryRankRankLabel, @NonNull NexaXBold seriesTemporaryRankRankTv,
      @NonNull NexaBold seriesTemporaryRankResultLabel,
      @NonNull NexaXBold seriesTemporaryRankResultTv,
      @NonNull View seriesTemporaryRankSecondSeparator,
      @NonNull NexaBold seriesTemporaryRankShowAll, @NonNull NexaXBold seriesTemporaryRankTv) {
    this.rootView = rootView;
    this.seriesTemporaryRankFirstSeparator = seriesTemporaryRankFirstSeparator;
    this.seriesTemporaryRankPrevisionEndIv = seriesTemporaryRankPrevisionEndIv;
    this.seriesTemporaryRankPrevisionLabel = seriesTemporaryRankPrevisionLabel;
    this.seriesTemporaryRankPrevisionProjectionIv = seriesTemporaryRankPrevisionProjectionIv;
    this.seriesTemporaryRankPrevisionStartIv = seriesTemporaryRankPrevisionStartIv;
    this.seriesTemporaryRankRankLabel = seriesTemporaryRankRankLabel;
    this.seriesTemporaryRankRankTv = seriesTemporaryRankRankTv;
    this.seriesTemporaryRankResultLabel = seriesTemporaryRankResultLabel;
    this.seriesTemporaryRankResultTv = seriesTemporaryRankResultTv;
    this.seriesTemporaryRankSecondSeparator = seriesTemporaryRankSecondSeparator;
    this.seriesTemporaryRankShowAll = seriesTemporaryRankShowAll;
    this.seriesTemporaryRankTv = seriesTemporaryRankTv;
  }

  /**
   * Returns the card itself, which is the view inflate adds to the parent when attachment is
   * requested.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemporaryRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the card is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemporaryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false resolves the card's layout attributes against parent, while
    // the code below decides whether to attach.
    View root = inflater.inflate(R.layout.view_temporary_rank, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated card in both branches, so the binding is the same whether
    // or not the card was attached.
    return bind(root);
  }

  /**
   * Accepts any view holding these ids beneath it, such as a card inflated elsewhere. The root
   * must be a MaterialCardView, or the cast at construction fails after all lookups have
   * succeeded.
   */
  @NonNull
  public static ViewTemporaryRankBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Each lookup below sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.series_temporary_rank_first_separator;
      View seriesTemporaryRankFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankFirstSeparator == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_prevision_end_iv;
      ImageView seriesTemporaryRankPrevisionEndIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankPrevisionEndIv == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_prevision_label;
      NexaBold seriesTemporaryRankPrevisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankPrevisionLabel == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_prevision_projection_iv;
      ImageView seriesTemporaryRankPrevisionProjectionIv = ViewBindings.findChildViewById(rootView,
          id);
      if (seriesTemporaryRankPrevisionProjectionIv == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_prevision_start_iv;
      ImageView seriesTemporaryRankPrevisionStartIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankPrevisionStartIv == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_rank_label;
      NexaBold seriesTemporaryRankRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankRankLabel == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_rank_tv;
      NexaXBold seriesTemporaryRankRankTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankRankTv == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_result_label;
      NexaBold seriesTemporaryRankResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankResultLabel == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_result_tv;
      NexaXBold seriesTemporaryRankResultTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankResultTv == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_second_separator;
      View seriesTemporaryRankSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankSecondSeparator == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank_show_all;
      NexaBold seriesTemporaryRankShowAll = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankShowAll == null) {
        break missingId;
      }

      // Example: if only series_temporary_rank_tv is absent, the eleven lookups above succeed, id
      // ends as R.id.series_temporary_rank_tv, and that id is the one named in the message.
      id = R.id.series_temporary_rank_tv;
      NexaXBold seriesTemporaryRankTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRankTv == null) {
        break missingId;
      }

      // The argument order must match the constructor. Several parameters share the types
      // NexaBold, NexaXBold and ImageView, so a swap would still compile.
      return new ViewTemporaryRankBinding((MaterialCardView) rootView,
          seriesTemporaryRankFirstSeparator, seriesTemporaryRankPrevisionEndIv,
          seriesTemporaryRankPrevisionLabel, seriesTemporaryRankPrevisionProjectionIv,
          seriesTemporaryRankPrevisionStartIv, seriesTemporaryRankRankLabel,
          seriesTemporaryRankRankTv, seriesTemporaryRankResultLabel, seriesTemporaryRankResultTv,
          seriesTemporaryRankSecondSeparator, seriesTemporaryRankShowAll, seriesTemporaryRankTv);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required child is reported as a NullPointerException, not as a resource
    // or state error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
