/*
 * Gives typed access to the eight child views of the federation_trnmt_over_view layout, whose root
 * is a MaterialCardView. inflate creates the tree and passes its root to bind. bind looks up each
 * child by id, breaks out at the first one missing and otherwise builds the binding, so every
 * field of a constructed instance is non-null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FederationTrnmtOverViewBinding implements ViewBinding {
  /**
   * Top-level card returned by getRoot; bind casts its argument to MaterialCardView, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NexaBold federationTrnmtOverRankBtn;

  @NonNull
  public final NexaXBold federationTrnmtOverRankLabel;

  @NonNull
  public final NexaXBold federationTrnmtOverRankValue;

  @NonNull
  public final NexaXBold federationTrnmtOverResultLabel;

  @NonNull
  public final NexaXBold federationTrnmtOverResultValue;

  /**
   * Both separators are typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View federationTrnmtOverSeparator2;

  @NonNull
  public final NexaXBold federationTrnmtOverTitle;

  @NonNull
  public final View federationTrnmtOverTitleSeparator;

  /**
   * Called only from bind, once all eight lookups have returned non-null.
   */
  private FederationTrnmtOverViewBinding(@NonNull MaterialCardView rootView,
      @NonNull NexaBold federationTrnmtOverRankBtn,
      @NonNull NexaXBold federationTrnmtOverRankLabel,
      @NonNull NexaXBold federationTrnmtOverRankValue,
      @NonNull NexaXBold federationTrnmtOverResultLabel,
      @NonNull NexaXBold federationTrnmtOverResultValue, @NonNull View federationTrnmtOverSeparator2,
      @NonNull NexaXBold federationTrnmtOverTitle, @NonNull View federationTrnmtOverTitleSeparator) {
    this.rootView = rootView;
    this.federationTrnmtOverRankBtn = federationTrnmtOverRankBtn;
    this.federationTrnmtOverRankLabel = federationTrnmtOverRankLabel;
    this.federationTrnmtOverRankValue = federationTrnmtOverRankValue;
    this.federationTrnmtOverResultLabel = federationTrnmtOverResultLabel;
    this.federationTrnmtOverResultValue = federationTrnmtOverResultValue;
    this.federationTrnmtOverSeparator2 = federationTrnmtOverSeparator2;
    this.federationTrnmtOverTitle = federationTrnmtOverTitle;
    this.federationTrnmtOverTitleSeparator = federationTrnmtOverTitleSeparator;
  }

  /**
   * Returns the card that bind received; the caller adds it to a parent when inflate did not.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent, so the card gets no parent-derived layout params until the caller adds it.
   */
  @NonNull
  public static FederationTrnmtOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FederationTrnmtOverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself, while a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.federation_trnmt_over_view, parent, false);
    // A true attachToParent requires a non-null parent; the card is added before bind runs, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree rooted at a MaterialCardView that holds all eight ids.
   */
  @NonNull
  public static FederationTrnmtOverViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; a missing one breaks out with its id.
    int id;
    // A null lookup breaks out with id holding the missing view's id. Lookups run in declaration
    // order, so only the first absent view is reported.
    missingId: {
      id = R.id.federation_trnmt_over_rank_btn;
      NexaBold federationTrnmtOverRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverRankBtn == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_rank_label;
      NexaXBold federationTrnmtOverRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverRankLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_rank_value;
      NexaXBold federationTrnmtOverRankValue = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverRankValue == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_result_label;
      NexaXBold federationTrnmtOverResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverResultLabel == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_result_value;
      NexaXBold federationTrnmtOverResultValue = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverResultValue == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_separator2;
      View federationTrnmtOverSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverSeparator2 == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_title;
      NexaXBold federationTrnmtOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverTitle == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_over_title_separator;
      View federationTrnmtOverTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtOverTitleSeparator == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new FederationTrnmtOverViewBinding((MaterialCardView) rootView,
          federationTrnmtOverRankBtn, federationTrnmtOverRankLabel, federationTrnmtOverRankValue,
          federationTrnmtOverResultLabel, federationTrnmtOverResultValue,
          federationTrnmtOverSeparator2, federationTrnmtOverTitle, federationTrnmtOverTitleSeparator);
    }
    // Converts the failed id to its package:type/entry name. For example, a missing title gives a
    // name ending in id/federation_trnmt_over_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
