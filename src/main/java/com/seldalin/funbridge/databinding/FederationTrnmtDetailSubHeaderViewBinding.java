/*
 * Gives typed access to the views of the federation_trnmt_detail_sub_header_view layout. Each
 * inflate overload builds the view tree and passes its root to bind. bind looks up every child by
 * id and hands the references to the private constructor, so a binding exists only once all
 * required views were found. Five fields may be null because bind accepts their absence. The
 * others are checked, and the first one missing ends in a NullPointerException naming its id.
 * Callers use getRoot to place the tree and the public fields to fill it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Holds one inflated tree: the root and all child references are final and set once, so binding a
 * different tree means calling bind or inflate again.
 */
public final class FederationTrnmtDetailSubHeaderViewBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the given root to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional: bind does not null-check this lookup, so it is null when the tree has no view with
   * this id, and callers must test it before use. The same holds for the cost tag, the button
   * text, the right container and the unsubscribe text.
   */
  @Nullable
  public final ConstraintLayoutButton federationTrnmtSubHeaderBtn;

  @Nullable
  public final PriceTagView federationTrnmtSubHeaderBtnCost;

  @Nullable
  public final NexaBold federationTrnmtSubHeaderBtnTv;

  /**
   * From here on, a field marked NonNull is one that bind refuses to build without, so it is never
   * null once the binding exists.
   */
  @NonNull
  public final BebasNeueBold federationTrnmtSubHeaderCost;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderDealsTv;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderDiamondsTv;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderEndedTv;

  @NonNull
  public final HistoryAvatarListView federationTrnmtSubHeaderFriendLayout;

  @NonNull
  public final ConstraintLayout federationTrnmtSubHeaderLeftContainer;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderPointsTv;

  @NonNull
  public final BebasNeueBold federationTrnmtSubHeaderRegistered;

  /**
   * May be null, unlike the left container, which bind requires.
   */
  @Nullable
  public final ConstraintLayout federationTrnmtSubHeaderRightContainer;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderSubscriberCountTv;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderTimeInProgressTv;

  @NonNull
  public final NexaBold federationTrnmtSubHeaderTimeTv;

  @Nullable
  public final NexaBold federationTrnmtSubHeaderUnsubscribeTv;

  /**
   * Only bind calls this, and only after every required lookup has passed; it stores each
   * reference as given and makes no checks of its own.
   */
  private FederationTrnmtDetailSubHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayoutButton federationTrnmtSubHeaderBtn,
      @Nullable PriceTagView federationTrnmtSubHeaderBtnCost,
      @Nullable NexaBold federationTrnmtSubHeaderBtnTv,
      @NonNull BebasNeueBold federationTrnmtSubHeaderCost,
      @NonNull NexaBold federationTrnmtSubHeaderDealsTv,
      @NonNull NexaBold federationTrnmtSubHeaderDiamondsTv,
      @NonNull NexaBold federationTrnmtSubHeaderEndedTv,
      @NonNull HistoryAvatarListView federationTrnmtSubHeaderFriendLayout,
      @NonNull ConstraintLayout federationTrnmtSubHeaderLeftContainer,
      @NonNull NexaBold federationTrnmtSubHeaderPointsTv,
      @NonNull BebasNeueBold federationTrnmtSubHeaderRegistered,
      @Nullable ConstraintLayout federationTrnmtSubHeaderRightContainer,
      @NonNull NexaBold federationTrnmtSubHeaderSubscriberCountTv,
      @NonNull NexaBold federationTrnmtSubHeaderTimeInProgressTv,
      @NonNull NexaBold federationTrnmtSubHeaderTimeTv,
      @Nullable NexaBold federationTrnmtSubHeaderUnsubscribeTv) {
    this.rootView = rootView;
    this.federationTrnmtSubHeaderBtn = federationTrnmtSubHeaderBtn;
    this.federationTrnmtSubHeaderBtnCost = federationTrnmtSubHeaderBtnCost;
    this.federationTrnmtSubHeaderBtnTv = federationTrnmtSubHeaderBtnTv;
    this.federationTrnmtSubHeaderCost = federationTrnmtSubHeaderCost;
    this.federationTrnmtSubHeaderDealsTv = federationTrnmtSubHeaderDealsTv;
    this.federationTrnmtSubHeaderDiamondsTv = federationTrnmtSubHeaderDiamondsTv;
    this.federationTrnmtSubHeaderEndedTv = federationTrnmtSubHeaderEndedTv;
    this.federationTrnmtSubHeaderFriendLayout = federationTrnmtSubHeaderFriendLayout;
    this.federationTrnmtSubHeaderLeftContainer = federationTrnmtSubHeaderLeftContainer;
    this.federationTrnmtSubHeaderPointsTv = federationTrnmtSubHeaderPointsTv;
    this.federationTrnmtSubHeaderRegistered = federationTrnmtSubHeaderRegistered;
    this.federationTrnmtSubHeaderRightContainer = federationTrnmtSubHeaderRightContainer;
    this.federationTrnmtSubHeaderSubscriberCountTv = federationTrnmtSubHeaderSubscriberCountTv;
    this.federationTrnmtSubHeaderTimeInProgressTv = federationTrnmtSubHeaderTimeInProgressTv;
    this.federationTrnmtSubHeaderTimeTv = federationTrnmtSubHeaderTimeTv;
    this.federationTrnmtSubHeaderUnsubscribeTv = federationTrnmtSubHeaderUnsubscribeTv;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind; add it to a parent yourself when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FederationTrnmtDetailSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FederationTrnmtDetailSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.federation_trnmt_detail_sub_header_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout and the
   * required ids are present below it.
   */
  @NonNull
  public static FederationTrnmtDetailSubHeaderViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; a missing one breaks out with its id.
    int id;
    // Labelled block: a required lookup that returns null breaks out, skipping the return. id
    // still holds the id just tried, and the code after the block turns it into the error.
    missingId: {
      // The first three lookups have no null check, so a missing button, cost tag or button text
      // just leaves that field null.
      id = R.id.federation_trnmt_sub_header_btn;
      ConstraintLayoutButton federationTrnmtSubHeaderBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.federation_trnmt_sub_header_btn_cost;
      PriceTagView federationTrnmtSubHeaderBtnCost = ViewBindings.findChildViewById(rootView, id);

      id = R.id.federation_trnmt_sub_header_btn_tv;
      NexaBold federationTrnmtSubHeaderBtnTv = ViewBindings.findChildViewById(rootView, id);

      // First required check. Once one is missing no later lookup runs, so only the first missing
      // view in this order is reported.
      id = R.id.federation_trnmt_sub_header_cost;
      BebasNeueBold federationTrnmtSubHeaderCost = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderCost == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_deals_tv;
      NexaBold federationTrnmtSubHeaderDealsTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderDealsTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_diamonds_tv;
      NexaBold federationTrnmtSubHeaderDiamondsTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderDiamondsTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_ended_tv;
      NexaBold federationTrnmtSubHeaderEndedTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderEndedTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_friend_layout;
      HistoryAvatarListView federationTrnmtSubHeaderFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderFriendLayout == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_left_container;
      ConstraintLayout federationTrnmtSubHeaderLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderLeftContainer == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_points_tv;
      NexaBold federationTrnmtSubHeaderPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderPointsTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_registered;
      BebasNeueBold federationTrnmtSubHeaderRegistered = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderRegistered == null) {
        break missingId;
      }

      // Optional lookup. The next required lookup overwrites id before any break can happen, so
      // the error never names an optional view.
      id = R.id.federation_trnmt_sub_header_right_container;
      ConstraintLayout federationTrnmtSubHeaderRightContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.federation_trnmt_sub_header_subscriber_count_tv;
      NexaBold federationTrnmtSubHeaderSubscriberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderSubscriberCountTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_time_in_progress_tv;
      NexaBold federationTrnmtSubHeaderTimeInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderTimeInProgressTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_sub_header_time_tv;
      NexaBold federationTrnmtSubHeaderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtSubHeaderTimeTv == null) {
        break missingId;
      }

      // The last lookup is optional and is followed directly by the return, so its id never
      // reaches the error path.
      id = R.id.federation_trnmt_sub_header_unsubscribe_tv;
      NexaBold federationTrnmtSubHeaderUnsubscribeTv = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded.
      return new FederationTrnmtDetailSubHeaderViewBinding((ConstraintLayout) rootView,
          federationTrnmtSubHeaderBtn, federationTrnmtSubHeaderBtnCost,
          federationTrnmtSubHeaderBtnTv, federationTrnmtSubHeaderCost,
          federationTrnmtSubHeaderDealsTv, federationTrnmtSubHeaderDiamondsTv,
          federationTrnmtSubHeaderEndedTv, federationTrnmtSubHeaderFriendLayout,
          federationTrnmtSubHeaderLeftContainer, federationTrnmtSubHeaderPointsTv,
          federationTrnmtSubHeaderRegistered, federationTrnmtSubHeaderRightContainer,
          federationTrnmtSubHeaderSubscriberCountTv, federationTrnmtSubHeaderTimeInProgressTv,
          federationTrnmtSubHeaderTimeTv, federationTrnmtSubHeaderUnsubscribeTv);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing diamonds text gives a name ending in id/federation_trnmt_sub_header_diamonds_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result; the message names the first
    // absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
