/*
 * Holds typed references to the child views of the cell_federation_trnmt layout, so callers reach
 * each one through a final field instead of repeated lookups. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up 25 child ids one after another and throws on the
 * first one that is absent. Only when all are found does it call the private constructor. The
 * fields are set once at construction, and getRoot hands back the ConstraintLayout that contains
 * every bound view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellFederationTrnmtBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBoldButton cellFederationTrnmtBtnTv;

  @NonNull
  public final BebasNeueBold cellFederationTrnmtCost;

  @NonNull
  public final NexaBold cellFederationTrnmtDealsTv;

  @NonNull
  public final BebasNeueBold cellFederationTrnmtHeaderCountTv;

  @NonNull
  public final NexaHeavy cellFederationTrnmtHeaderFeaturedTv;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility and elevation are applied to
   * every view it references, so a set of views can be shown or hidden in one call.
   */
  @NonNull
  public final Group cellFederationTrnmtHeaderGroup;

  @NonNull
  public final ImageView cellFederationTrnmtHeaderIv;

  /**
   * Declared as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View cellFederationTrnmtHeaderSeparator;

  @NonNull
  public final NexaHeavy cellFederationTrnmtHeaderTitleTv;

  /**
   * A ConstraintLayout Barrier is an invisible guide whose position follows the farthest edge of
   * the views it references; views constrained to it move as those views change size.
   */
  @NonNull
  public final Barrier cellFederationTrnmtLeftBarrier;

  /**
   * Also a Group, so it controls the visibility of its referenced views rather than being shown
   * itself.
   */
  @NonNull
  public final Group cellFederationTrnmtPlayGroup;

  @NonNull
  public final BebasNeueBold cellFederationTrnmtRegistered;

  @NonNull
  public final BebasNeueBold cellFederationTrnmtRegistered2;

  @NonNull
  public final View cellFederationTrnmtSeparatorBottom;

  @NonNull
  public final NexaBold cellFederationTrnmtShowDetailTv;

  @NonNull
  public final NexaBold cellFederationTrnmtSpecialDescriptionTv;

  @NonNull
  public final ImageView cellFederationTrnmtSpecialIv;

  @NonNull
  public final NexaXBold cellFederationTrnmtSpecialTitleTv;

  @NonNull
  public final NexaBold cellFederationTrnmtSubscriberCountTv;

  @NonNull
  public final NexaBold cellFederationTrnmtTimeInProgressTv;

  @NonNull
  public final NexaBold cellFederationTrnmtTimeTv;

  @NonNull
  public final NexaBold cellFederationTrnmtTitleTv;

  /**
   * Like the left barrier, it is positioned by its referenced views and has no content to set.
   */
  @NonNull
  public final Barrier cellFederationTrnmtTopBarrier;

  @NonNull
  public final Group cellFederationTrnmtUnsubscribeGroup;

  @NonNull
  public final NexaBold cellFederationTrnmtUnsubscribeTv;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Many
   * parameters share a type, such as the NexaBold and BebasNeueBold ones. Reordering the arguments
   * in bind's call would therefore still compile but store the wrong view in a field.
   */
  private CellFederationTrnmtBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBoldButton cellFederationTrnmtBtnTv,
      @NonNull BebasNeueBold cellFederationTrnmtCost, @NonNull NexaBold cellFederationTrnmtDealsTv,
      @NonNull BebasNeueBold cellFederationTrnmtHeaderCountTv,
      @NonNull NexaHeavy cellFederationTrnmtHeaderFeaturedTv,
      @NonNull Group cellFederationTrnmtHeaderGroup, @NonNull ImageView cellFederationTrnmtHeaderIv,
      @NonNull View cellFederationTrnmtHeaderSeparator,
      @NonNull NexaHeavy cellFederationTrnmtHeaderTitleTv,
      @NonNull Barrier cellFederationTrnmtLeftBarrier, @NonNull Group cellFederationTrnmtPlayGroup,
      @NonNull BebasNeueBold cellFederationTrnmtRegistered,
      @NonNull BebasNeueBold cellFederationTrnmtRegistered2,
      @NonNull View cellFederationTrnmtSeparatorBottom,
      @NonNull NexaBold cellFederationTrnmtShowDetailTv,
      @NonNull NexaBold cellFederationTrnmtSpecialDescriptionTv,
      @NonNull ImageView cellFederationTrnmtSpecialIv,
      @NonNull NexaXBold cellFederationTrnmtSpecialTitleTv,
      @NonNull NexaBold cellFederationTrnmtSubscriberCountTv,
      @NonNull NexaBold cellFederationTrnmtTimeInProgressTv,
      @NonNull NexaBold cellFederationTrnmtTimeTv, @NonNull NexaBold cellFederationTrnmtTitleTv,
      @NonNull Barrier cellFederationTrnmtTopBarrier,
      @NonNull Group cellFederationTrnmtUnsubscribeGroup,
      @NonNull NexaBold cellFederationTrnmtUnsubscribeTv) {
    this.rootView = rootView;
    this.cellFederationTrnmtBtnTv = cellFederationTrnmtBtnTv;
    this.cellFederationTrnmtCost = cellFederationTrnmtCost;
    this.cellFederationTrnmtDealsTv = cellFederationTrnmtDealsTv;
    this.cellFederationTrnmtHeaderCountTv = cellFederationTrnmtHeaderCountTv;
    this.cellFederationTrnmtHeaderFeaturedTv = cellFederationTrnmtHeaderFeaturedTv;
    this.cellFederationTrnmtHeaderGroup = cellFederationTrnmtHeaderGroup;
    this.cellFederationTrnmtHeaderIv = cellFederationTrnmtHeaderIv;
    this.cellFederationTrnmtHeaderSeparator = cellFederationTrnmtHeaderSeparator;
    this.cellFederationTrnmtHeaderTitleTv = cellFederationTrnmtHeaderTitleTv;
    this.cellFederationTrnmtLeftBarrier = cellFederationTrnmtLeftBarrier;
    this.cellFederationTrnmtPlayGroup = cellFederationTrnmtPlayGroup;
    this.cellFederationTrnmtRegistered = cellFederationTrnmtRegistered;
    this.cellFederationTrnmtRegistered2 = cellFederationTrnmtRegistered2;
    this.cellFederationTrnmtSeparatorBottom = cellFederationTrnmtSeparatorBottom;
    this.cellFederationTrnmtShowDetailTv = cellFederationTrnmtShowDetailTv;
    this.cellFederationTrnmtSpecialDescriptionTv = cellFederationTrnmtSpecialDescriptionTv;
    this.cellFederationTrnmtSpecialIv = cellFederationTrnmtSpecialIv;
    this.cellFederationTrnmtSpecialTitleTv = cellFederationTrnmtSpecialTitleTv;
    this.cellFederationTrnmtSubscriberCountTv = cellFederationTrnmtSubscriberCountTv;
    this.cellFederationTrnmtTimeInProgressTv = cellFederationTrnmtTimeInProgressTv;
    this.cellFederationTrnmtTimeTv = cellFederationTrnmtTimeTv;
    this.cellFederationTrnmtTitleTv = cellFederationTrnmtTitleTv;
    this.cellFederationTrnmtTopBarrier = cellFederationTrnmtTopBarrier;
    this.cellFederationTrnmtUnsubscribeGroup = cellFederationTrnmtUnsubscribeGroup;
    this.cellFederationTrnmtUnsubscribeTv = cellFederationTrnmtUnsubscribeTv;
  }

  /**
   * Returns the root stored at construction. The return type narrows the interface's View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root gets no layout parameters from
   * a parent and is left detached for the caller to add.
   */
  @NonNull
  public static CellFederationTrnmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent only supplies layout parameters during inflation. When attachToParent
   * is true it must be non-null, because addView is then called on it.
   */
  @NonNull
  public static CellFederationTrnmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, and the root is
    // the view bind needs. Attaching happens separately just below.
    View root = inflater.inflate(R.layout.cell_federation_trnmt, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children, keeping the layout
      // parameters built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a view inflated by any means, provided it is a ConstraintLayout containing all 25
   * ids. A missing id ends in a NullPointerException that names it, and a root of another type
   * ends in a ClassCastException at the final cast.
   */
  @NonNull
  public static CellFederationTrnmtBinding bind(@NonNull View rootView) {
    // After any break, id still holds the id just tried, so the error below names exactly the view
    // that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. The block
    // can only be left normally through its closing return.
    missingId: {
      id = R.id.cell_federation_trnmt_btn_tv;
      // findChildViewById returns null when no view below rootView carries this id. The assignment
      // casts the result, so a view of another class under this id throws ClassCastException here
      // instead of yielding null.
      NexaBoldButton cellFederationTrnmtBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtBtnTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_cost;
      BebasNeueBold cellFederationTrnmtCost = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtCost == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_deals_tv;
      NexaBold cellFederationTrnmtDealsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtDealsTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_header_count_tv;
      BebasNeueBold cellFederationTrnmtHeaderCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderCountTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_header_featured_tv;
      NexaHeavy cellFederationTrnmtHeaderFeaturedTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderFeaturedTv == null) {
        break missingId;
      }

      // Helpers such as Group and Barrier are found by id the same way as drawn views, and a
      // missing helper fails bind just as a missing text view does.
      id = R.id.cell_federation_trnmt_header_group;
      Group cellFederationTrnmtHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderGroup == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_header_iv;
      ImageView cellFederationTrnmtHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderIv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_header_separator;
      View cellFederationTrnmtHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_header_title_tv;
      NexaHeavy cellFederationTrnmtHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_left_barrier;
      Barrier cellFederationTrnmtLeftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtLeftBarrier == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_play_group;
      Group cellFederationTrnmtPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtPlayGroup == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_registered;
      BebasNeueBold cellFederationTrnmtRegistered = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtRegistered == null) {
        break missingId;
      }

      // This id is separate from the one above, so both views must exist in the layout for bind to
      // succeed.
      id = R.id.cell_federation_trnmt_registered2;
      BebasNeueBold cellFederationTrnmtRegistered2 = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtRegistered2 == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_separator_bottom;
      View cellFederationTrnmtSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_show_detail_tv;
      NexaBold cellFederationTrnmtShowDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtShowDetailTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_special_description_tv;
      NexaBold cellFederationTrnmtSpecialDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtSpecialDescriptionTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_special_iv;
      ImageView cellFederationTrnmtSpecialIv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtSpecialIv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_special_title_tv;
      NexaXBold cellFederationTrnmtSpecialTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtSpecialTitleTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_subscriber_count_tv;
      NexaBold cellFederationTrnmtSubscriberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtSubscriberCountTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_time_in_progress_tv;
      NexaBold cellFederationTrnmtTimeInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtTimeInProgressTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_time_tv;
      NexaBold cellFederationTrnmtTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtTimeTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_title_tv;
      NexaBold cellFederationTrnmtTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtTitleTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_top_barrier;
      Barrier cellFederationTrnmtTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtTopBarrier == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_unsubscribe_group;
      Group cellFederationTrnmtUnsubscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtUnsubscribeGroup == null) {
        break missingId;
      }

      // Last of the 25 lookups; passing this check means every required view was found.
      id = R.id.cell_federation_trnmt_unsubscribe_tv;
      NexaBold cellFederationTrnmtUnsubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtUnsubscribeTv == null) {
        break missingId;
      }

      // The cast is checked only at run time, so this is where a root of a type other than
      // ConstraintLayout fails.
      return new CellFederationTrnmtBinding((ConstraintLayout) rootView, cellFederationTrnmtBtnTv,
          cellFederationTrnmtCost, cellFederationTrnmtDealsTv, cellFederationTrnmtHeaderCountTv,
          cellFederationTrnmtHeaderFeaturedTv, cellFederationTrnmtHeaderGroup,
          cellFederationTrnmtHeaderIv, cellFederationTrnmtHeaderSeparator,
          cellFederationTrnmtHeaderTitleTv, cellFederationTrnmtLeftBarrier,
          cellFederationTrnmtPlayGroup, cellFederationTrnmtRegistered,
          cellFederationTrnmtRegistered2, cellFederationTrnmtSeparatorBottom,
          cellFederationTrnmtShowDetailTv, cellFederationTrnmtSpecialDescriptionTv,
          cellFederationTrnmtSpecialIv, cellFederationTrnmtSpecialTitleTv,
          cellFederationTrnmtSubscriberCountTv, cellFederationTrnmtTimeInProgressTv,
          cellFederationTrnmtTimeTv, cellFederationTrnmtTitleTv, cellFederationTrnmtTopBarrier,
          cellFederationTrnmtUnsubscribeGroup, cellFederationTrnmtUnsubscribeTv);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, which
    // is readable in the exception message where the raw number is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cell_federation_trnmt_deals_tv is absent, the button and cost lookups succeed
    // and the third one breaks with id still holding that view's id. The message then ends with
    // that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
